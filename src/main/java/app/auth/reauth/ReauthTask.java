/*
 * Contract for an operation that supplies its call object and a name string.
 */
package app.auth.reauth;

public interface ReauthTask<A extends c0.l.a.d.c.m.a.b, ResultT> {
    c0.l.a.d.c.m.m.s<A, ResultT> buildCall();

    String getOperationName();
}
