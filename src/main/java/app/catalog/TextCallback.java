/*
 * Receives the text a dialog's input field held when a button was clicked.
 */
package app.catalog;

public interface TextCallback {
    void onTextEntered(final String p0);
}
