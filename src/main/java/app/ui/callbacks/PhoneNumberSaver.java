/*
 * Stateless singleton callback that adds a labelled line with the entered phone number to the
 * free-text preferences of the Client singleton, keeping the earlier text in front of it.
 */
package app.ui.callbacks;

import kotlin.text.StringsKt;

import app.cart.Client;
import app.catalog.AlertDialogs;

// Appends the Meliuz phone number to the client's preferences
public final class PhoneNumberSaver implements AlertDialogs.Callback {
    public static final PhoneNumberSaver INSTANCE = new PhoneNumberSaver();

    @Override
    public final void onResult(String telefone) {
        Client.Companion companion = Client.companion;
        Client client = companion.getInstance();
        StringBuilder builder = new StringBuilder();
        String preferences = companion.getInstance().preferences;
        // Null preferences count as empty; trimIndent then drops the leading blank line, so empty
        // preferences plus 5555 leave only the labelled line with 5555.
        client.preferences = StringsKt.trimIndent(builder.append(preferences == null ? "" : preferences)
                .append("\nN\u00famero Meliuz: ").append(telefone).toString());
    }
}
