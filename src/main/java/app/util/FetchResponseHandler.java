package app.util;

import c0.k.b.a.b.c0_2;
import c0.k.b.a.b.y_2;

/**
 * Takes a request, its response and a result, and passes all three, with this handler, first to a
 * string handler and then to a token-error retry handler.
 */
public final class FetchResponseHandler extends o0.r.c.j implements o0.r.b.q<y_2, c0_2, c0.k.b.b.a<? extends String, ? extends c0.k.b.a.b.q>, o0.m> {
    public final o0.r.b.q callback;
    public final y_2 request;

    public FetchResponseHandler(y_2 yVar, o0.r.b.q qVar) {
        // Arity 3 matches the three arguments of a.
        super(3);
        this.request = yVar;
        this.callback = qVar;
    }

    @Override
    public o0.m a(y_2 yVar, c0_2 c0Var, c0.k.b.b.a<? extends String, ? extends c0.k.b.a.b.q> aVar) {
        o0.r.c.i.e(yVar, "request");
        o0.r.c.i.e(c0Var, "response");
        o0.r.c.i.e(aVar, "result");
        c0.j.a.a.g.x0(aVar, new StringResponseHandler(this, yVar, c0Var, aVar));
        c0.j.a.a.g.J(aVar, new TokenErrorRetryHandler(this, yVar, c0Var, aVar));
        return o0.m.a;
    }
}
