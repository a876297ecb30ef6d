package app.api.callbacks;

/**
 * Uses only the third argument, attaching MixesParser and EmptyErrorHandler to it. The first two
 * arguments are otherwise unused.
 */
public final class TaskBinderSix extends o0.r.c.j
        implements o0.r.b.q<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>, o0.m> {
    public final o0.r.b.p callback;

    @Override
    public Object a(Object first, Object second, Object third) {
        c0.k.b.a.b.y_2 firstArg = (c0.k.b.a.b.y_2) first;
        c0.k.b.a.b.c0_2 secondArg = (c0.k.b.a.b.c0_2) second;
        c0.k.b.b.a result = (c0.k.b.b.a) third;
        o0.r.c.i.e(firstArg, "<anonymous parameter 0>");
        o0.r.c.i.e(secondArg, "<anonymous parameter 1>");
        o0.r.c.i.e(result, "result");
        c0.j.a.a.g.x0(result, new MixesParser(this));
        c0.j.a.a.g.J(result, new EmptyErrorHandler(this));
        return o0.m.a;
    }

    public TaskBinderSix(o0.r.b.p callback) {
        super(3);
        this.callback = callback;
    }
}
