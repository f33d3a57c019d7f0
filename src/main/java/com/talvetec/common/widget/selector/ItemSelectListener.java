package com.talvetec.common.widget.selector;

public interface ItemSelectListener {
    /** level is the tab the item was picked on, from 0; position its place in that list. */
    void onItemSelected(Selector selector, SelectorItem item, int level, int position);
}
