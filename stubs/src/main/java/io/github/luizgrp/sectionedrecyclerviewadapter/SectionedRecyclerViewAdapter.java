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

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0;
    private static final int FOOTER = 1;
    private static final int ITEM = 2;

    private final Map<String, d_2> sections = new LinkedHashMap<>();

    /** addSection */
    public void a(String tag, d_2 section) {
        sections.put(tag, section);
    }

    /** removeAllSections */
    public void b() {
        sections.clear();
    }

    /** removeSection */
    public void b(String tag) {
        sections.remove(tag);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (d_2 section : sections.values()) {
            count += section.rows();
        }
        return count;
    }

    /** Section index * 3 + row kind. */
    @Override
    public int getItemViewType(int position) {
        int index = 0;
        for (d_2 section : sections.values()) {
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
        d_2 section = new ArrayList<>(sections.values()).get(viewType / 3);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType % 3) {
            case HEADER:
                return section.b(inflater.inflate(section.headerResId, parent, false));
            case FOOTER:
                return section.c(inflater.inflate(section.footerResId, parent, false));
            default:
                return section.a(inflater.inflate(section.itemResId, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (d_2 section : sections.values()) {
            int rows = section.rows();
            if (position < rows) {
                switch (kind(section, position)) {
                    case HEADER:
                        section.a(holder);
                        break;
                    case FOOTER:
                        section.b(holder);
                        break;
                    default:
                        section.a(holder, position - (section.headerResId != null ? 1 : 0));
                        break;
                }
                return;
            }
            position -= rows;
        }
    }

    private static int kind(d_2 section, int row) {
        if (section.headerResId != null && row == 0) {
            return HEADER;
        }
        if (section.footerResId != null && row == section.rows() - 1) {
            return FOOTER;
        }
        return ITEM;
    }
}
