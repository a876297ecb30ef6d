/*
 * Drives the voice search button and the search field from speech recognition events. Speech start
 * and end set the activity's isRecording flag. They also swap the button between a listening label
 * with the recording icon and an empty label with the mic icon. A final result writes the top
 * transcript into the search field. Other recognizer events are ignored, and onError does not
 * touch the button.
 */
package app.ui.callbacks;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.widget.Button;
import android.widget.EditText;

import java.util.ArrayList;

import caltanor.fgl.com.caltanor.activities.ProductsSearchActivity;
import caltanor.fgl.com.vasconcelos.R;

public final class VoiceSearchListener implements RecognitionListener {
    public final ProductsSearchActivity activity;

    public VoiceSearchListener(ProductsSearchActivity productsSearchActivity) {
        this.activity = productsSearchActivity;
    }

    @Override
    public void onBeginningOfSpeech() {
        this.activity.isRecording = true;
        ((Button)this.activity.findCachedView(R.id.voiceSearchButton)).setText((CharSequence)"Escutando...");
        Drawable drawable = this.activity.getDrawable(R.drawable.ic_recordaudio);
        ((Button)this.activity.findCachedView(R.id.voiceSearchButton)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void onBufferReceived(byte[] byArray) {
    }

    @Override
    public void onEndOfSpeech() {
        this.activity.isRecording = false;
        ((Button)this.activity.findCachedView(R.id.voiceSearchButton)).setText((CharSequence)"");
        Drawable drawable = this.activity.getDrawable(R.drawable.ic_mic);
        ((Button)this.activity.findCachedView(R.id.voiceSearchButton)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    @Override
    public void onError(int n) {
    }

    @Override
    public void onEvent(int n, Bundle bundle) {
    }

    @Override
    public void onPartialResults(Bundle bundle) {
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {
    }

    @Override
    public void onResults(Bundle bundle) {
        // A null bundle or a missing list leaves the search field unchanged.
        if (bundle != null) {
            // results_recognition is the recognizer's result key, and its list is ordered best
            // first, so index 0 is the top match.
            ArrayList<String> results = bundle.getStringArrayList("results_recognition");
            if (results != null) {
                ((EditText)this.activity.findCachedView(R.id.searchEditText)).setText((CharSequence)results.get(0));
            }
        }
    }

    @Override
    public void onRmsChanged(float f) {
    }
}
