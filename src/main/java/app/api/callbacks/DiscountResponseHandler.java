package app.api.callbacks;

import java.util.Objects;

import caltanor.fgl.com.caltanor.utils.DiscountManager;

import org.json.JSONObject;

/**
 * Parses the response body into a DiscountManager and reports it to the callback, or reports only
 * its error message when one is set.
 */
public final class DiscountResponseHandler extends o0.r.c.j implements o0.r.b.l<c0.k.b.a.c.a, o0.m> {
    public final TaskBinderSeven callback;

    @Override
    public Object d(Object obj) {
        c0.k.b.a.c.a body = (c0.k.b.a.c.a) obj;
        o0.r.c.i.e(body, "it");
        JSONObject json = body.b();

        Objects.requireNonNull(DiscountManager.Companion);
        o0.r.c.i.e(json, "json");
        DiscountManager discountManager = (DiscountManager) new c0.l.c.k().c(json.toString(), DiscountManager.class);
        o0.r.c.i.d(discountManager, "gson.fromJson(json.toStr…countManager::class.java)");

        String errorMessage = discountManager.getErrorMessage();
        // A parsed object that carries an error message is never passed on; the callback gets null
        // and the message instead.
        if (errorMessage != null) {
            this.callback.callback.b((Object) null, errorMessage);
        } else {
            this.callback.callback.b(discountManager, (Object) null);
        }
        return o0.m.a;
    }

    public DiscountResponseHandler(TaskBinderSeven taskBinderSeven) {
        super(1);
        this.callback = taskBinderSeven;
    }
}
