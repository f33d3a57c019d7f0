// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter): a RecyclerView adapter
// made of tagged sections laid end to end; each row is a section's header, item or footer.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Each section's rows are found by walking the sections in insertion order, and view types pack
 * the section index with one of three row kinds; unlike the library, there are no loading, failed
 * or empty section states, so every section's rows are its header, items and footer.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0;
    private static final int FOOTER = 1;
    private static final int ITEM = 2;

    private final Map<String, StatelessSection> sections = new LinkedHashMap<>();

    public void addSection(String tag, StatelessSection section) {
        sections.put(tag, section);
    }

    public void removeAllSections() {
        sections.clear();
    }

    public void removeSection(String tag) {
        sections.remove(tag);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (StatelessSection section : sections.values()) {
            count += section.rows();
        }
        return count;
    }

    /** Section index * 3 + row kind. */
    @Override
    public int getItemViewType(int position) {
        int index = 0;
        for (StatelessSection section : sections.values()) {
            int rows = section.rows();
            if (position < rows) {
                return index * 3 + kind(section, position);
            }
            position -= rows;
            index++;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatelessSection section = new ArrayList<>(sections.values()).get(viewType / 3);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % 3) {
            case HEADER:
                return section.getHeaderViewHolder(inflater.inflate(section.headerResId, parent, false));
            case FOOTER:
                return section.getFooterViewHolder(inflater.inflate(section.footerResId, parent, false));
            default:
                return section.getItemViewHolder(inflater.inflate(section.itemResId, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (StatelessSection section : sections.values()) {
            int rows = section.rows();
            if (position < rows) {
                switch (kind(section, position)) {
                    case HEADER:
                        section.onBindHeaderViewHolder(holder);
                        break;
                    case FOOTER:
                        section.onBindFooterViewHolder(holder);
                        break;
                    default:
                        section.onBindItemViewHolder(holder, position - (section.headerResId != null ? 1 : 0));
                        break;
                }
                return;
            }
            position -= rows;
        }
    }

    private static int kind(StatelessSection section, int row) {
        if (section.headerResId != null && row == 0) {
            return HEADER;
        }
        if (section.footerResId != null && row == section.rows() - 1) {
            return FOOTER;
        }
        return ITEM;
    }
}
