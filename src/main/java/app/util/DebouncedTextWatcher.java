package app.util;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Calls afterTextChanged with the field's text on the main thread once typing pauses for
 * DELAY_MS. Each new change cancels the call still waiting, so a fast typist gets one call with
 * the final text.
 */
public final class DebouncedTextWatcher implements TextWatcher {
    public static final long DELAY_MS = 400;

    private final Function1<? super String, Unit> afterTextChanged;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public DebouncedTextWatcher(Function1<? super String, Unit> afterTextChanged) {
        this.afterTextChanged = afterTextChanged;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        String text = editable.toString();
        pending = () -> afterTextChanged.invoke(text);
        handler.postDelayed(pending, DELAY_MS);
    }
}
