/*
 * Runs on a background thread to turn a failed payment authorization into a message for the
 * caller. It prefers the message field of the server's JSON body and keeps the FuelError's
 * localized message when the body is empty. The callback is always reached on the UI thread
 * through the application context. If reading or parsing throws, a long Toast is shown first, and
 * the localized message is then passed to the callback.
 */
package app.api.callbacks;

import com.github.kittinunf.fuel.core.FuelError;
import kotlin.Unit;
import org.jetbrains.anko.AsyncKt;
import org.jetbrains.anko.AnkoAsyncContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

import android.content.Context;
import android.widget.Toast;

import java.nio.charset.Charset;

import caltanor.fgl.com.caltanor.CaltanorApplication;

import org.json.JSONException;
import org.json.JSONObject;

public final class ErrorMessageParser extends Lambda<Unit> implements Function1<AnkoAsyncContext<PaymentAuthorizer>, Unit> {
    public final AuthorizeStartHandler owner;
    public final FuelError error;

    public ErrorMessageParser(AuthorizeStartHandler authorizeStartHandler, FuelError error) {
        super(1);
        this.owner = authorizeStartHandler;
        this.error = error;
    }

    @Override
    public Unit invoke(AnkoAsyncContext<PaymentAuthorizer> receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        try {
            // This is the default kept for an empty body; a body of {"message":"Declined"} would
            // replace it with Declined.
            String localizedMessage = this.error.getLocalizedMessage();
            Charset charset = Charsets.UTF_8;
            // Prefer the server's message when the response has a body
            if (!(new String(this.error.getResponse().getData(), charset).length() == 0)) {
                // getString throws JSONException when the body is not an object or lacks message,
                // and that sends control to the catch below.
                localizedMessage = new JSONObject(new String(this.error.getResponse().getData(), charset)).getString("message");
            }
            // Copied into a final local so the UI-thread lambda can capture it.
            final String message = localizedMessage;
            CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
            AsyncKt.runOnUiThread(CaltanorApplication.Accessors.getAppContext(), contextArg -> {
                Context context = (Context) contextArg;
                Intrinsics.checkNotNullParameter(context, "$receiver");
                this.owner.parent.callback.invoke(null, message);
                return Unit.INSTANCE;
            });
        } catch (Exception e) {
            CaltanorApplication.Accessors accessors = CaltanorApplication.Companion;
            AsyncKt.runOnUiThread(CaltanorApplication.Accessors.getAppContext(), contextArg -> {
                Context context = (Context) contextArg;
                Intrinsics.checkNotNullParameter(context, "$receiver");
                String text;
                // A JSON problem shows the parser's own message after a fixed prefix; any other
                // exception shows a generic text.
                if (e instanceof JSONException) {
                    StringBuilder builder = new StringBuilder("Something went wrong parsing\n");
                    builder.append(e.getMessage());
                    text = builder.toString();
                } else {
                    text = "Error unexpected";
                }
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
                // The callback still runs after the Toast, so the caller gets a message even when
                // parsing fails.
                this.owner.parent.callback.invoke(null, this.error.getLocalizedMessage());
                return Unit.INSTANCE;
            });
        }
        return Unit.INSTANCE;
    }
}
