package app.api.callbacks;

import android.content.Context;
import android.widget.Toast;

import java.nio.charset.Charset;

import caltanor.fgl.com.caltanor.CaltanorApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports an authorize error, preferring the server's own message over the library text.
 */
public final class ErrorMessageParser extends o0.r.c.j implements o0.r.b.l<z0.b.a.a<PaymentAuthorizer>, o0.m> {
    public final AuthorizeStartHandler owner;
    public final c0.k.b.a.b.q error;

    public ErrorMessageParser(AuthorizeStartHandler authorizeStartHandler, c0.k.b.a.b.q error) {
        super(1);
        this.owner = authorizeStartHandler;
        this.error = error;
    }

    @Override
    public o0.m d(z0.b.a.a<PaymentAuthorizer> receiver) {
        o0.r.c.i.e(receiver, "$receiver");
        try {
            String localizedMessage = this.error.getLocalizedMessage();
            Charset charset = o0.x.a.a;
            // Prefer the server's message when the response has a body
            if (!(new String(this.error.d.a(), charset).length() == 0)) {
                // A body that is not JSON, or has no "message" key, throws JSONException and goes
                // to the catch.
                localizedMessage = new JSONObject(new String(this.error.d.a(), charset)).getString("message");
            }
            final String message = localizedMessage;
            CaltanorApplication.Accessors accessors = CaltanorApplication.accessors;
            z0.b.a.b.b(CaltanorApplication.Accessors.getAppContext(), contextArg -> {
                Context context = (Context) contextArg;
                o0.r.c.i.e(context, "$receiver");
                this.owner.parent.callback.b(null, message);
                return o0.m.a;
            });
        } catch (Exception e) {
            CaltanorApplication.Accessors accessors = CaltanorApplication.accessors;
            z0.b.a.b.b(CaltanorApplication.Accessors.getAppContext(), contextArg -> {
                Context context = (Context) contextArg;
                o0.r.c.i.e(context, "$receiver");
                String text;
                // Only JSONException gets the parse text; every other exception shows a fixed
                // message.
                if (e instanceof JSONException) {
                    StringBuilder builder = new StringBuilder("Something went wrong parsing\n");
                    builder.append(e.getStackTrace());
                    text = builder.toString();
                } else {
                    text = "Error unexpected";
                }
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                return o0.m.a;
            });
        }
        return o0.m.a;
    }
}
