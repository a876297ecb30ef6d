// Stand-in for the sectioned RecyclerView adapter library (not served): shows its visible sections one after another.
// View type = sectionIndex * VIEW_TYPE_QTY + kind, so every header's view type is a multiple of 6.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int VIEW_TYPE_HEADER = 0;
    public static final int VIEW_TYPE_ITEM_LOADED = 2;
    public static final int VIEW_TYPE_QTY = 6;

    private final List<Section> sections = new ArrayList<>();

    /** Adds the section after the others and returns its tag (its index as text). */
    public String addSection(Section section) {
        sections.add(section);
        return String.valueOf(sections.size() - 1);
    }

    public void removeAllSections() {
        sections.clear();
    }

    public List<Section> getSectionsList() {
        return sections;
    }

    /** The visible section shown at this adapter position. */
    public Section getSectionForPosition(int position) {
        return sections.get(locate(position)[0]);
    }

    /** The position relative to the section's first content item (-1 for its header). */
    public int getPositionInSection(int position) {
        return locate(position)[1];
    }

    /** {section index, position in section} for an adapter position. */
    private int[] locate(int position) {
        int offset = position;
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            if (!section.isVisible()) {
                continue;
            }
            if (offset < section.getSectionItemsTotal()) {
                return new int[]{i, section.hasHeader() ? offset - 1 : offset};
            }
            offset -= section.getSectionItemsTotal();
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections) {
            if (section.isVisible()) {
                count += section.getSectionItemsTotal();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[0] * VIEW_TYPE_QTY + (at[1] < 0 ? VIEW_TYPE_HEADER : VIEW_TYPE_ITEM_LOADED);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / VIEW_TYPE_QTY);
        boolean header = viewType % VIEW_TYPE_QTY == VIEW_TYPE_HEADER;
        int layout = header ? section.getHeaderResourceId() : section.getItemResourceId();
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            sections.get(at[0]).onBindHeaderViewHolder(holder);
        } else {
            sections.get(at[0]).onBindItemViewHolder(holder, at[1]);
        }
    }
}
