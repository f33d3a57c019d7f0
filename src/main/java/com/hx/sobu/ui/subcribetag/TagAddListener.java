/*
 * Callback that AddTagDialog invokes after the server accepts a custom tag.
 */
package com.hx.sobu.ui.subcribetag;

public interface TagAddListener {
    void onTagAdded();
}
