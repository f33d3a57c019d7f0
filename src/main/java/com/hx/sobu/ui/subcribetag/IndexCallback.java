/*
 * Callback that reports a selection as a group index and a child index.
 */
package com.hx.sobu.ui.subcribetag;

public interface IndexCallback {
    void onSelect(int group, int child);
}
