/*
 * Acts on an item picked from the privacy screen's menu by its enum position. Position 0 opens the
 * terms page in a browser, and 1 asks the screen to request the user's privacy data. Position 2
 * opens the user-rights page, and any other position does nothing.
 */
package app.ui.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import caltanor.fgl.com.caltanor.activities.PrivacyActivity;
import caltanor.fgl.com.caltanor.enums.PrivacyMenuItem;

public final class PrivacyMenuCallback extends Lambda<Unit> implements Function1<PrivacyMenuItem, Unit> {
    public final PrivacyActivity activity;

    @Override
    public Unit invoke(PrivacyMenuItem item) {
        // Dispatch depends on declaration order in PrivacyMenuItem, so reordering that enum
        // changes which action runs.
        int ordinal = item.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal == 2) {
                    Activity context = this.activity;
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://conteudo.app.example/exercicio-de-direitos-dos-usuarios")));
                }
            } else {
                this.activity.requestPrivacyData();
            }
        } else {
            Activity context = this.activity;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.app.example/termos")));
        }
        return Unit.INSTANCE;
    }

    public PrivacyMenuCallback(PrivacyActivity activity) {
        super(1);
        this.activity = activity;
    }
}
