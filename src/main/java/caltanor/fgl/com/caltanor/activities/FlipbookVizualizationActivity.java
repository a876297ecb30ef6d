/*
 * Shows the pages of one flipbook in a swipeable pager. onCreate reads the Flipbook passed under
 * the chosen extra, builds FlipbookPagesAdapter from its image list and attaches it to the pager.
 * voltarEncartes just closes the screen.
 */
package caltanor.fgl.com.caltanor.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import app.adapters.FlipbookPagesAdapter;

import java.util.HashMap;
import java.util.List;

import caltanor.fgl.com.caltanor.model.Flipbook;
import caltanor.fgl.com.vasconcelos.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.appcompat.app.AppCompatActivity;

public final class FlipbookVizualizationActivity extends AppCompatActivity {
    public HashMap viewCache;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.flipbook_vizualization_activity);
        Intent intent = this.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // Without the chosen extra, the pager is left with no adapter.
        if (extras != null && extras.containsKey("chosen")) {
            Flipbook flipbook = (Flipbook) extras.getSerializable("chosen");
            List images;
            // A null flipbook or a null image list gives an empty pager instead of failing.
            if (flipbook == null || (images = flipbook.getImages()) == null) {
                images = CollectionsKt.emptyList();

            }

            FlipbookPagesAdapter adapter = new FlipbookPagesAdapter(images);
            // The same lazy id-to-view cache as findViewCached in the other activities, written
            // inline here.
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
            }

            View view = (View) this.viewCache.get(R.id.view_pager_encarte);
            if (view == null) {
                view = this.findViewById(R.id.view_pager_encarte);
                this.viewCache.put(R.id.view_pager_encarte, view);
            }

            ViewPager2 pager = (ViewPager2) view;
            Intrinsics.checkNotNullExpressionValue(pager, "view_pager_encarte");
            pager.setAdapter(adapter);
        }
    }

    public final void voltarEncartes(final View view) {
        this.finish();
    }
}
