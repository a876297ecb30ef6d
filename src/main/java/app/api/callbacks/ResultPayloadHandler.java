package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Same shape as the other result handlers, but holding a four-argument callback. The request and
 * response are only null-checked, never used.
 */
public final class ResultPayloadHandler extends Lambda implements Function3<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>, Unit> {
    public final Function4 $callback;

    public ResultPayloadHandler(Function4 function4) {
        super(3);
        this.$callback = function4;
    }

    @Override
    public Unit invoke(c0.k.b.a.b.y_2 request, c0.k.b.a.b.c0_2 response, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q> result) {
        // The cast only narrows the wildcard on the first type argument; the object passed is the
        // same.
        invoke2(request, response, (c0.k.b.b.a<c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>) result);
        return Unit.INSTANCE;
    }

    public final void invoke2(c0.k.b.a.b.y_2 request, c0.k.b.a.b.c0_2 response, c0.k.b.b.a<c0.k.b.a.c.a, ? extends c0.k.b.a.b.q> result) {
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        // Both calls see the same result, and each wrapper gets this handler to reach $callback.
        c0.j.a.a.g.x0(result, new ResultPayloadSuccessCallback(this));
        c0.j.a.a.g.J(result, new ResultPayloadErrorCallback(this));
    }
}
