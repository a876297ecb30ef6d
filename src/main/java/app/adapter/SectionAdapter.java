package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One section of a list, made up of its items plus an optional header that takes one extra row.
 */
public abstract class SectionAdapter {

    public int selectedPosition = 2;

    public final Integer itemResourceId;
    public final Integer headerResourceId;

    public boolean hasHeader;


    public SectionAdapter(ItemConfig config) {
        this.itemResourceId = config.itemResourceId;
        this.headerResourceId = config.headerResourceId;

        // Set once, here. With a header resource, subclasses must override createHeaderViewHolder.
        hasHeader = headerResourceId != null;
    }


    /**
     * @return the item count plus one when a header is set
     */
    public final int getTotalCount() {
        // For example, 5 items with a header gives 6, and without one gives 5.
        int count = 0;
        count += getItemCount();
        if (hasHeader) {
            count++;
        }
        return count;
    }


    /**
     * @return the count for this section
     */
    public abstract int getItemCount();

    public void onViewHolderRecycled(RecyclerView.ViewHolder holder) {
    }

    /**
     * Creates the header view holder; must be overridden when a header resource is set.
     */
    public RecyclerView.ViewHolder createHeaderViewHolder(View headerView) {
        throw new UnsupportedOperationException("You need to implement getHeaderViewHolder() if you set headerResourceId");
    }

    /**
     * Creates the item view holder for the given item view.
     */
    public abstract RecyclerView.ViewHolder createItemViewHolder(View itemView);

    public abstract void bindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position);


}
