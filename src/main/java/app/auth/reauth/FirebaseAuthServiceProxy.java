/*
 * Client-side binder proxy for a remote auth service. Each AuthService method gets a parcel
 * already stamped with the interface token, writes its arguments in the declared order, and passes
 * it to transact with a method-specific code. Strings are written with writeString, request
 * objects go to w0.c, and the callbacks always go last to w0.b. transact makes a synchronous call,
 * rethrows any exception carried in the reply, and recycles both parcels. The order of writes and
 * the code must match what the remote side reads, because a binder parcel is read in sequence.
 */
package app.auth.reauth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import c0.l.a.d.g.f.d2;
import c0.l.a.d.g.f.w0;
import c0.l.a.d.g.f.z1;

public final class FirebaseAuthServiceProxy implements AuthService, IInterface {
    /**
     * The remote service's binder. Every transaction goes through it, and asBinder hands it out
     * unchanged.
     */
    public final IBinder binder;
    /**
     * Interface token written at the head of every parcel. It must match the descriptor the remote
     * side checks, or the call is rejected there.
     */
    public final String descriptor;

    public FirebaseAuthServiceProxy(IBinder iBinder) {
        this.binder = iBinder;
        this.descriptor = "com.google.firebase.auth.api.internal.IFirebaseAuthService";
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    /**
     * Every outgoing parcel must start with the interface token, so the methods below get their
     * parcels here and not from Parcel.obtain directly.
     */
    public final Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(this.descriptor);
        return parcel;
    }

    /**
     * Takes ownership of parcel and recycles it in the finally block whether the call succeeds or
     * throws, so a caller must not touch it afterwards. Flags of 0 make the call synchronous, so
     * the reply is filled in by the time binder.transact returns.
     */
    public final void transact(int code, Parcel parcel) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                this.binder.transact(code, parcel, reply, 0);
                // readException rethrows an exception the remote side wrote into the reply.
                // Without it, remote failures would pass unnoticed and the method would appear to
                // succeed.
                reply.readException();
            } finally {
                parcel.recycle();
                reply.recycle();
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a RemoteException from the binder, is rethrown as the same
            // object without wrapping. The RuntimeException return type only lets this be written
            // as a throw statement.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void fetchProvidersByEmail(String value, AuthCallbacks callbacks) throws RemoteException {
        // Layout: one string, then the callbacks.
        Parcel parcel = obtainParcel();
        parcel.writeString(value);
        w0.b(parcel, callbacks);
        transact(19, parcel);
    }

    @Override
    public final void sendSignInLink(String first, String second, String third, AuthCallbacks callbacks) throws RemoteException {
        // Three strings in this order, then the callbacks. Reordering first, second and third
        // changes which value the remote reads in each slot.
        Parcel parcel = obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        parcel.writeString(third);
        w0.b(parcel, callbacks);
        transact(11, parcel);
    }

    @Override
    public final void reauthenticateWithPassword(c0.l.a.d.g.f.d0 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(107, parcel);
    }

    @Override
    public final void signInWithCustomToken(c0.l.a.d.g.f.j0 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(111, parcel);
    }

    @Override
    public final void sendEmailVerification(c0.l.a.d.g.f.v0_2 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(116, parcel);
    }

    @Override
    public final void deleteAccount(String value, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(value);
        w0.b(parcel, callbacks);
        transact(27, parcel);
    }

    @Override
    public final void sendPasswordResetWithSettings(String value, c0.l.b.k.a request, AuthCallbacks callbacks) throws RemoteException {
        // The string is written before the request object. Swapping the two writes would misalign
        // everything the remote side reads.
        Parcel parcel = obtainParcel();
        parcel.writeString(value);
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(28, parcel);
    }

    @Override
    public final void reauthenticateWithCredential(c0.l.b.k.e request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(29, parcel);
    }

    @Override
    public final void signInWithEmailCredential(c0.l.a.d.g.f.a1 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(108, parcel);
    }

    @Override
    public final void signInWithEmailAndPassword(String first, String second, AuthCallbacks callbacks) throws RemoteException {
        // Same two-string layout as signInWithPassword, but sent under code 8 rather than 7, so
        // only the code tells the two calls apart.
        Parcel parcel = obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        w0.b(parcel, callbacks);
        transact(8, parcel);
    }

    @Override
    public final void updateProfile(z1 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(22, parcel);
    }

    @Override
    public final void verifyPhoneNumber(c0.l.a.d.g.f.t0_2 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(127, parcel);
    }

    @Override
    public final void signInAnonymously(c0.l.a.d.g.f.f0 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(101, parcel);
    }

    @Override
    public final void reauthenticateWithEmailLink(c0.l.a.d.g.f.c1_2 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(129, parcel);
    }

    @Override
    public final void updateEmail(d2 request, AuthCallbacks callbacks) throws RemoteException {
        // Same request type as updateEmailWithDetails, which adds a leading string and uses code
        // 12 instead of 3.
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(3, parcel);
    }

    @Override
    public final void getAccountInfo(c0.l.a.d.g.f.y0_2 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(103, parcel);
    }

    @Override
    public final void signInWithGoogle(c0.l.a.d.g.f.b0_2 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(119, parcel);
    }

    @Override
    public final void signInWithIdpCredential(c0.l.a.d.g.f.r0_2 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(122, parcel);
    }

    @Override
    public final void getRecaptchaConfig(c0.l.a.d.g.f.p0_2 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(128, parcel);
    }

    @Override
    public final void linkWithCredential(String value, c0.l.b.k.u request, AuthCallbacks callbacks) throws RemoteException {
        // Takes the same request type as reauthenticate, with a string written first and code 24
        // instead of 23.
        Parcel parcel = obtainParcel();
        parcel.writeString(value);
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(24, parcel);
    }

    @Override
    public final void createUser(c0.l.a.d.g.f.g1 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(104, parcel);
    }

    @Override
    public final void updateCustomToken(c0.l.a.d.g.f.n0 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(124, parcel);
    }

    @Override
    public final void sendEmailLinkWithSettings(String value, c0.l.b.k.a0 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        // The string precedes the request object here as well, and the callbacks still come last.
        parcel.writeString(value);
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(4, parcel);
    }

    @Override
    public final void updateEmailWithDetails(String value, d2 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(value);
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(12, parcel);
    }

    @Override
    public final void signInWithPassword(String first, String second, AuthCallbacks callbacks) throws RemoteException {
        // Parameter order is kept as given: first is written before second.
        Parcel parcel = obtainParcel();
        parcel.writeString(first);
        parcel.writeString(second);
        w0.b(parcel, callbacks);
        transact(7, parcel);
    }

    @Override
    public final void sendPasswordReset(String value, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(value);
        w0.b(parcel, callbacks);
        transact(1, parcel);
    }

    @Override
    public final void getProjectConfig(c0.l.a.d.g.f.h0 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(109, parcel);
    }

    @Override
    public final void checkEmailRegistered(String value, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        parcel.writeString(value);
        w0.b(parcel, callbacks);
        transact(9, parcel);
    }

    @Override
    public final void reauthenticateWithPhoneCredential(c0.l.a.d.g.f.e1 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(123, parcel);
    }

    @Override
    public final void sendVerificationCode(c0.l.a.d.g.f.l0 request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(112, parcel);
    }

    @Override
    public final void signOut(AuthCallbacks callbacks) throws RemoteException {
        // The only payload after the interface token is the callbacks.
        Parcel parcel = obtainParcel();
        w0.b(parcel, callbacks);
        transact(16, parcel);
    }

    @Override
    public final void reauthenticate(c0.l.b.k.u request, AuthCallbacks callbacks) throws RemoteException {
        Parcel parcel = obtainParcel();
        // Request type shared with linkWithCredential, but with no leading string.
        w0.c(parcel, request);
        w0.b(parcel, callbacks);
        transact(23, parcel);
    }

    // Rethrows a checked exception from the binder call without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so nothing is checked at runtime and the original
        // Throwable propagates as it is. This method never returns normally.
        throw (T) thrown;
    }
}
