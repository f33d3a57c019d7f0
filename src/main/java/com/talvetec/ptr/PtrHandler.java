package com.talvetec.ptr;

/**
 * The handler a PtrFrameLayout calls when a pull has gone far enough: onRefreshBegin(frame) starts the
 * refresh, and the page calls frame.refreshComplete() when its data is in.
 */
public interface PtrHandler {
    void onRefreshBegin(PtrFrameLayout frame);
}
