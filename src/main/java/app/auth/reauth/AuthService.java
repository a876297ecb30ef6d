/*
 * Remote interface that the three reauthentication callers in this package reach through
 * ReauthClient.getService(). Every method takes an AuthCallbacks as its last argument and declares
 * RemoteException, so a failing remote end surfaces as a checked exception at the call site. The
 * sixteen methods not marked deprecated each take exactly one request object before the callbacks.
 * Each caller uses a deprecated method when its operation's isPrimary flag is set and a
 * request-object method otherwise.
 */
package app.auth.reauth;

import android.os.IInterface;
import android.os.RemoteException;

import c0.l.a.d.g.f.d2;
import c0.l.a.d.g.f.z1;

public interface AuthService extends IInterface {
    /**
     * Deprecated methods like this one take plain values; checkEmailRegistered, deleteAccount and
     * fetchProvidersByEmail each take just one string plus the callbacks.
     */
    @Deprecated
    void checkEmailRegistered(String value, AuthCallbacks callbacks) throws RemoteException;

    void createUser(c0.l.a.d.g.f.g1 request, AuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void deleteAccount(String value, AuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void fetchProvidersByEmail(String value, AuthCallbacks callbacks) throws RemoteException;

    void getAccountInfo(c0.l.a.d.g.f.y0_2 request, AuthCallbacks callbacks) throws RemoteException;

    void getProjectConfig(c0.l.a.d.g.f.h0 request, AuthCallbacks callbacks) throws RemoteException;

    void getRecaptchaConfig(c0.l.a.d.g.f.p0_2 request, AuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void linkWithCredential(String value, c0.l.b.k.u credential, AuthCallbacks callbacks) throws RemoteException;

    /**
     * PhoneReauthCaller sends its whole request here when isPrimary is false; when it is true it
     * calls reauthenticate below with the request's c field instead.
     */
    void reauthenticateWithPhoneCredential(c0.l.a.d.g.f.e1 request, AuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void reauthenticate(c0.l.b.k.u credential, AuthCallbacks callbacks) throws RemoteException;

    /**
     * EmailLinkReauthCaller's primary path calls this with its request's c field, pairing it with
     * reauthenticateWithEmailLink.
     */
    @Deprecated
    void reauthenticateWithCredential(c0.l.b.k.e credential, AuthCallbacks callbacks) throws RemoteException;

    void reauthenticateWithEmailLink(c0.l.a.d.g.f.c1_2 request, AuthCallbacks callbacks) throws RemoteException;

    void reauthenticateWithPassword(c0.l.a.d.g.f.d0 request, AuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void sendEmailLinkWithSettings(String value, c0.l.b.k.a0 request, AuthCallbacks callbacks) throws RemoteException;

    void sendEmailVerification(c0.l.a.d.g.f.v0_2 request, AuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void sendPasswordReset(String value, AuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void sendPasswordResetWithSettings(String value, c0.l.b.k.a settings, AuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void sendSignInLink(String first, String second, String third, AuthCallbacks callbacks) throws RemoteException;

    void sendVerificationCode(c0.l.a.d.g.f.l0 request, AuthCallbacks callbacks) throws RemoteException;

    void signInAnonymously(c0.l.a.d.g.f.f0 request, AuthCallbacks callbacks) throws RemoteException;

    void signInWithCustomToken(c0.l.a.d.g.f.j0 request, AuthCallbacks callbacks) throws RemoteException;

    /**
     * EmailPasswordReauthCaller's primary path passes two string fields of its request here.
     */
    @Deprecated
    void signInWithEmailAndPassword(String first, String second, AuthCallbacks callbacks) throws RemoteException;

    /**
     * EmailPasswordReauthCaller's non-primary path sends its whole request here.
     */
    void signInWithEmailCredential(c0.l.a.d.g.f.a1 request, AuthCallbacks callbacks) throws RemoteException;

    void signInWithGoogle(c0.l.a.d.g.f.b0_2 request, AuthCallbacks callbacks) throws RemoteException;

    void signInWithIdpCredential(c0.l.a.d.g.f.r0_2 request, AuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void signInWithPassword(String first, String second, AuthCallbacks callbacks) throws RemoteException;

    /**
     * signOut is the only method taking nothing but the callbacks.
     */
    @Deprecated
    void signOut(AuthCallbacks callbacks) throws RemoteException;

    void updateCustomToken(c0.l.a.d.g.f.n0 request, AuthCallbacks callbacks) throws RemoteException;

    /**
     * Deprecated methods such as updateEmail and updateProfile also take a single object, so
     * argument shape alone does not mark a method as current.
     */
    @Deprecated
    void updateEmail(d2 request, AuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void updateEmailWithDetails(String value, d2 request, AuthCallbacks callbacks) throws RemoteException;

    @Deprecated
    void updateProfile(z1 request, AuthCallbacks callbacks) throws RemoteException;

    void verifyPhoneNumber(c0.l.a.d.g.f.t0_2 request, AuthCallbacks callbacks) throws RemoteException;
}
