package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of sections. Each section takes its header row, when it has
 * one, followed by its item rows. The view type is the section index times VIEW_TYPE_QTY plus the
 * row kind, so every section inflates its own layouts.
 */
public class SectionManager extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_QTY = 2;

    private final List<SectionAdapter> sections = new ArrayList<>();

    public final void addSection(SectionAdapter section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SectionAdapter section : sections) {
            count += section.getTotalCount();
        }
        return count;
    }

    /**
     * {section index, row within the section} for an adapter position; the header, when there is
     * one, is row 0.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int index = 0; index < sections.size(); index++) {
            int count = sections.get(index).getTotalCount();
            if (position < start + count) {
                return new int[]{index, position - start};
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        boolean isHeader = sections.get(at[0]).hasHeader && at[1] == 0;
        return at[0] * VIEW_TYPE_QTY + (isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SectionAdapter section = sections.get(viewType / VIEW_TYPE_QTY);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType % VIEW_TYPE_QTY == VIEW_TYPE_HEADER) {
            View headerView = inflater.inflate(section.headerResourceId, parent, false);
            return section.createHeaderViewHolder(headerView);
        }
        View itemView = inflater.inflate(section.itemResourceId, parent, false);
        return section.createItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        SectionAdapter section = sections.get(at[0]);
        // The header row (-1 here) has nothing to bind; item positions start after it.
        int itemPosition = section.hasHeader ? at[1] - 1 : at[1];
        if (itemPosition >= 0) {
            section.bindItemViewHolder(holder, itemPosition);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        sections.get(holder.getItemViewType() / VIEW_TYPE_QTY).onViewHolderRecycled(holder);
    }
}
