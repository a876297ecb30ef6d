package pagination.scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for the next page when the list is scrolled to within visibleThreshold items of its end.
 * After a request it waits until the item count grows before asking again. When the item count
 * drops (the list was cleared for a new query) it starts over from the first page.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final int visibleThreshold;
    public final LinearLayoutManager layoutManager;
    /**
     * Page of the last request; the first load is page 1, so the first call asks for page 2.
     */
    public int currentPage = 1;
    public int previousTotalItemCount;
    public boolean loading = true;

    public EndlessScrollListener(int visibleThreshold, LinearLayoutManager layoutManager) {
        this.visibleThreshold = visibleThreshold;
        this.layoutManager = layoutManager;
    }

    /**
     * Loads the given page and appends it to the list.
     */
    public abstract void onLoadMore(int page);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        int totalItemCount = this.layoutManager.getItemCount();
        int lastVisibleItemPosition = this.layoutManager.findLastVisibleItemPosition();

        if (totalItemCount < this.previousTotalItemCount) {
            this.currentPage = 1;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }

        if (this.loading && totalItemCount > this.previousTotalItemCount) {
            this.loading = false;
            this.previousTotalItemCount = totalItemCount;
        }

        if (!this.loading && lastVisibleItemPosition + this.visibleThreshold >= totalItemCount) {
            this.currentPage++;
            this.loading = true;
            onLoadMore(this.currentPage);
        }
    }
}
