/*
 * Shows a list of reviews, one text row each, by inflating the item_comentario_relevante layout
 * into ReviewViewHolder and binding each review's text.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import caltanor.fgl.com.caltanor.model.Review;
import caltanor.fgl.com.vasconcelos.R;

public final class ReviewAdapter extends RecyclerView.Adapter {
    public final List<Review> reviews;

    @Override
    public int getItemCount() {
        return this.reviews.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_comentario_relevante, viewGroup, false);
        return new ReviewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ReviewViewHolder reviewViewHolder = (ReviewViewHolder) holder;
        Review review = this.reviews.get(i);
        View view = reviewViewHolder.customView;
        TextView textView = (TextView) view.findViewById(R.id.textView);
        // Only the review text is bound; any other fields of the review do not appear in the row.
        textView.setText(review.getText());
    }

    public ReviewAdapter(List<Review> list) {
        this.reviews = list;
    }
}
