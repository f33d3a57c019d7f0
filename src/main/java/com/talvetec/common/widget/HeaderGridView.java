package com.talvetec.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * GridView with full-width header rows above the cells and footer rows below them. Each header or
 * footer takes a whole row of the grid: its first slot holds the view stretched to the grid's
 * width, the other slots of the row stay empty. Item clicks report the grid's position, the
 * header rows' slots counted; clicks on headers and footers are not reported.
 */
public class HeaderGridView extends GridView {
    private final ArrayList<View> headers = new ArrayList<View>();
    private final ArrayList<View> footers = new ArrayList<View>();
    private WrapperAdapter wrapper;

    public HeaderGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headers.add(fullWidth(view));
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    public void addFooterView(View view) {
        footers.add(fullWidth(view));
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    /** The row's first slot for a header or footer: one holder per view, handed out on every call for its slot. */
    private View fullWidth(View view) {
        FullWidthLayout container = new FullWidthLayout(getContext());
        container.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return container;
    }

    private int columns() {
        int columns = getNumColumns();
        return columns > 0 ? columns : 1;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (wrapper != null) {
            wrapper.inner.unregisterDataSetObserver(wrapper.observer);
        }
        wrapper = adapter == null ? null : new WrapperAdapter(adapter);
        super.setAdapter(wrapper);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int inner = wrapper == null ? -1 : wrapper.innerPosition(position);
                if (inner >= 0) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
    }

    /** Lays its child out at the grid's full width, whatever width the cell offers. */
    private class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = HeaderGridView.this.getMeasuredWidth() - HeaderGridView.this.getPaddingLeft()
                    - HeaderGridView.this.getPaddingRight();
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
            // the empty slots of its row take its height, so they are measured again after it
            for (int i = 0; i < HeaderGridView.this.getChildCount(); i++) {
                if (HeaderGridView.this.getChildAt(i) instanceof EmptySlot) {
                    HeaderGridView.this.getChildAt(i).forceLayout();
                }
            }
        }
    }

    /**
     * An empty slot of a row, as tall as the row's views before it: GridView starts the next row
     * below the last view of a row.
     */
    private class EmptySlot extends View {
        private final int column;

        EmptySlot(Context context, int column) {
            super(context);
            this.column = column;
            setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            int at = HeaderGridView.this.indexOfChild(this);
            for (int i = Math.max(0, at - column); i < at; i++) {
                height = Math.max(height, HeaderGridView.this.getChildAt(i).getMeasuredHeight());
            }
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }
    }

    private class WrapperAdapter extends BaseAdapter {
        private final ListAdapter inner;
        private DataSetObserver observer;

        WrapperAdapter(ListAdapter inner) {
            this.inner = inner;
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
            inner.registerDataSetObserver(observer);
        }

        private int headerSlots() {
            return headers.size() * columns();
        }

        private int innerSlots() {
            int count = inner.getCount();
            int columns = columns();
            // The last row of cells is padded so the footers start on a row of their own.
            return footers.isEmpty() ? count : (count + columns - 1) / columns * columns;
        }

        int innerPosition(int position) {
            int p = position - headerSlots();
            return p >= 0 && p < inner.getCount() ? p : -1;
        }

        @Override
        public int getCount() {
            return headerSlots() + innerSlots() + footers.size() * columns();
        }

        @Override
        public Object getItem(int position) {
            int p = innerPosition(position);
            return p >= 0 ? inner.getItem(p) : null;
        }

        @Override
        public long getItemId(int position) {
            int p = innerPosition(position);
            return p >= 0 ? inner.getItemId(p) : -1;
        }

        @Override
        public boolean hasStableIds() {
            return inner.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return inner.getViewTypeCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            int p = innerPosition(position);
            return p >= 0 ? inner.getItemViewType(p) : IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            int p = innerPosition(position);
            return p >= 0 && inner.isEnabled(p);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int p = innerPosition(position);
            if (p >= 0) {
                return inner.getView(p, convertView, parent);
            }
            int columns = columns();
            int headerSlots = headerSlots();
            View fixed = null;
            int row;
            if (position < headerSlots) {
                row = position / columns;
                if (position % columns == 0) {
                    fixed = headers.get(row);
                }
            } else {
                int footerSlot = position - headerSlots - innerSlots();
                if (footerSlot >= 0 && footerSlot % columns == 0) {
                    fixed = footers.get(footerSlot / columns);
                }
            }
            if (fixed == null) {
                // An empty slot of a header row, or padding after the last cell.
                return new EmptySlot(parent.getContext(), position % columns);
            }
            return fixed;
        }
    }
}
