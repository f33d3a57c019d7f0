package com.talvetec.ptr;

/**
 * The handler a PtrFrameLayout calls when a pull has gone far enough: a(frame) starts the
 * refresh, and the page calls frame.refreshComplete() when its data is in.
 */
public interface a_2 {
    void a(PtrFrameLayout frame);
}
