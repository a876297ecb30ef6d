/*
 * Shows a list of Flipbook entries in a RecyclerView, one item_encarte row each with the entry's
 * first image and name. onCreateViewHolder inflates the row and hands the click callback to a
 * FlipbookViewHolder. onBindViewHolder fills that row for a position and attaches a
 * FlipbookClickListener built from the holder and the bound flipbook. The list is held by
 * reference and read on every count and bind.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import caltanor.fgl.com.caltanor.CaltanorApplication;
import caltanor.fgl.com.caltanor.model.Flipbook;
import caltanor.fgl.com.vasconcelos.R;

public final class FlipbookAdapter extends RecyclerView.Adapter {
    public final List<Flipbook> flipbooks;
    public final Function1<Flipbook, Unit> onFlipbookClick;

    public FlipbookAdapter(List<Flipbook> mFlipbooks, Function1<? super Flipbook, Unit> onFlipbookClick) {
        this.flipbooks = mFlipbooks;
        // The wildcard type is narrowed so it fits the field; a callback that accepts a supertype
        // of Flipbook still accepts a Flipbook.
        this.onFlipbookClick = (Function1<Flipbook, Unit>) onFlipbookClick;
    }

    @Override
    public int getItemCount() {
        return flipbooks.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_encarte, viewGroup, false);
        return new FlipbookViewHolder(view, onFlipbookClick);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FlipbookViewHolder flipbookViewHolder = (FlipbookViewHolder) holder;

        Flipbook flipbook = flipbooks.get(i);

        // Glide is given the application context rather than the row's context, so the load is not
        // tied to an activity's lifecycle.
        Glide.with(CaltanorApplication.Companion.getAppContext()).load(flipbook.getFirstImage()).into((ImageView) flipbookViewHolder.view.findViewById(R.id.ivEncartePic));
        TextView textView = (TextView) flipbookViewHolder.view.findViewById(R.id.tvEncarteNome);
        textView.setText(flipbook.getName());
        ((ConstraintLayout) flipbookViewHolder.view.findViewById(R.id.containerEncarte)).setOnClickListener(
                new FlipbookClickListener(flipbookViewHolder, flipbook));

    }
}
