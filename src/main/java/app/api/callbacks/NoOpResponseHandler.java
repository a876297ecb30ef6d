package app.api.callbacks;

/**
 * Takes a byte result and ignores it; the single shared instance is enough because it holds no
 * state.
 */
public final class NoOpResponseHandler extends o0.r.c.j
        implements o0.r.b.q<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends byte[], ? extends c0.k.b.a.b.q>, o0.m> {
    public static final NoOpResponseHandler instance = new NoOpResponseHandler();

    public NoOpResponseHandler() {
        super(3);
    }

    @Override
    public o0.m a(c0.k.b.a.b.y_2 request, c0.k.b.a.b.c0_2 response,
            c0.k.b.b.a<? extends byte[], ? extends c0.k.b.a.b.q> result) {
        o0.r.c.i.e(request, "<anonymous parameter 0>");
        o0.r.c.i.e(response, "<anonymous parameter 1>");
        o0.r.c.i.e(result, "<anonymous parameter 2>");
        // The arguments are only null-checked; nothing is reported to anyone.
        return o0.m.a;
    }
}
