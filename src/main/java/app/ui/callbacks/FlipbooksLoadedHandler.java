package app.ui.callbacks;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.List;

import app.api.callbacks.ToastHolder;
import caltanor.fgl.com.caltanor.activities.FlipbookVizualizationActivity;
import caltanor.fgl.com.caltanor.activities.FlipbooksActivity;
import caltanor.fgl.com.caltanor.model.Flipbook;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the flipbooks of FlipbooksActivity's request. The list is refilled in place, because
 * the adapter was built on it, and kept in FLIPBOOKS_JSON2 so the screen reads it from there next
 * time. When the screen was opened for a banner's flipbook (bannerFlipbookId), that flipbook is
 * opened in the viewer. An error only shows a toast.
 */
public final class FlipbooksLoadedHandler extends Lambda<Unit> implements Function2<List<? extends Flipbook>, String, Unit> {
    public final FlipbooksActivity activity;

    public FlipbooksLoadedHandler(FlipbooksActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public Unit invoke(List<? extends Flipbook> flipbooks, String error) {
        if (error == null && flipbooks != null) {
            this.activity.flipbooks.clear();
            this.activity.flipbooks.addAll(flipbooks);
            if (this.activity.flipbookAdapter != null) {
                this.activity.flipbookAdapter.notifyDataSetChanged();
            }
            this.activity.preferences.putString("FLIPBOOKS_JSON2", new Gson().toJson(flipbooks));

            if (this.activity.bannerFlipbookId != 0) {
                for (Flipbook flipbook : flipbooks) {
                    if (flipbook.getId() == this.activity.bannerFlipbookId) {
                        Intent intent = new Intent(this.activity, FlipbookVizualizationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("chosen", flipbook);
                        intent.putExtras(bundle);
                        this.activity.startActivity(intent);
                        break;
                    }
                }
            }
        } else {
            // Only one toast at a time: the previous one is cancelled first.
            Toast previous = ToastHolder.toast;
            if (previous != null) {
                previous.cancel();
            }
            ToastHolder.toast = null;
            Toast toast = Toast.makeText(this.activity, "Ocorreram erros ao carregar os encartes (" + error + ")", Toast.LENGTH_LONG);
            ToastHolder.toast = toast;
            if (toast != null) {
                toast.show();
            }
        }
        return Unit.INSTANCE;
    }
}
