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

    public final List<SectionAdapter> getSections() {
        return sections;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (SectionAdapter section : sections) {
            count += section.getTotalCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int start = 0;
        for (int index = 0; index < sections.size(); index++) {
            SectionAdapter section = sections.get(index);
            int count = section.getTotalCount();
            if (position < start + count) {
                boolean isHeader = section.hasHeader && position == start;
                return index * VIEW_TYPE_QTY + (isHeader ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM);
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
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
        int start = 0;
        for (SectionAdapter section : sections) {
            int count = section.getTotalCount();
            if (position < start + count) {
                int sectionPosition = position - start;
                // The header row has nothing to bind; item positions start after it.
                if (section.hasHeader) {
                    if (sectionPosition == 0) {
                        return;
                    }
                    sectionPosition--;
                }
                section.bindItemViewHolder(holder, sectionPosition);
                return;
            }
            start += count;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        sections.get(holder.getItemViewType() / VIEW_TYPE_QTY).onViewHolderRecycled(holder);
    }
}
