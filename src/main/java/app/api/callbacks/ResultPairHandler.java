package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Three-argument result handler that only null-checks the first two arguments and otherwise
 * ignores them; the result alone is forwarded.
 */
public final class ResultPairHandler extends Lambda implements Function3<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>, Unit> {
    public final Function1 $callback;

    public ResultPairHandler(Function1 function1) {
        super(3);
        this.$callback = function1;
    }

    @Override
    public Unit invoke(c0.k.b.a.b.y_2 request, c0.k.b.a.b.c0_2 response, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q> result) {
        // The cast only narrows the wildcard on the first type argument so invoke2 accepts it; no
        // conversion takes place.
        invoke2(request, response, (c0.k.b.b.a<c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>) result);
        return Unit.INSTANCE;
    }

    public final void invoke2(c0.k.b.a.b.y_2 request, c0.k.b.a.b.c0_2 response, c0.k.b.b.a<c0.k.b.a.c.a, ? extends c0.k.b.a.b.q> result) {
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        // Both calls get the same result. Each wrapper receives this handler, whose $callback
        // field is public.
        c0.j.a.a.g.x0(result, new ResultPairSuccessCallback(this));
        c0.j.a.a.g.J(result, new ResultPairErrorCallback(this));
    }
}
