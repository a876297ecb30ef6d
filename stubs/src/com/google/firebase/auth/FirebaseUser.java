// Stand-in for Firebase Auth (com.google.firebase:firebase-auth, not served): a signed-in user. Tests subclass it.
package com.google.firebase.auth;

public abstract class FirebaseUser {
    public abstract String getUid();

    /** The verified phone number in E.164 form (e.g. +5585912345678), or null. */
    public abstract String getPhoneNumber();
}
