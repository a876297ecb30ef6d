package app.api.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Three-argument result handler holding a two-argument callback. The request and response are only
 * null-checked, never used.
 */
public final class ItemsFetchCallback extends Lambda implements Function3<c0.k.b.a.b.y_2, c0.k.b.a.b.c0_2, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>, Unit> {
    public final Function2 $callback;

    public ItemsFetchCallback(Function2 function2) {
        super(3);
        this.$callback = function2;
    }

    @Override
    public Unit invoke(c0.k.b.a.b.y_2 request, c0.k.b.a.b.c0_2 response, c0.k.b.b.a<? extends c0.k.b.a.c.a, ? extends c0.k.b.a.b.q> result) {
        // The cast only narrows the first type argument's wildcard; the same object is passed on.
        invoke2(request, response, (c0.k.b.b.a<c0.k.b.a.c.a, ? extends c0.k.b.a.b.q>) result);
        return Unit.INSTANCE;
    }

    public final void invoke2(c0.k.b.a.b.y_2 request, c0.k.b.a.b.c0_2 response, c0.k.b.b.a<c0.k.b.a.c.a, ? extends c0.k.b.a.b.q> result) {
        Intrinsics.checkNotNullParameter(request, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(response, "<anonymous parameter 1>");
        Intrinsics.checkNotNullParameter(result, "result");
        // Both calls receive the same result. Each wrapper gets this handler so it can reach the
        // public $callback field.
        c0.j.a.a.g.x0(result, new ItemsFetchSuccessCallback(this));
        c0.j.a.a.g.J(result, new ItemsFetchErrorCallback(this));
    }
}
