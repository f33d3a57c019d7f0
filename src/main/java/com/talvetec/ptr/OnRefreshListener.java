package com.talvetec.ptr;

/**
 * Refresh handler that pages override by either name: onRefreshBegin or onRefresh.
 */
public abstract class OnRefreshListener implements a_2 {

    @Override
    public void a(PtrFrameLayout frame) {
        onRefreshBegin(frame);
    }

    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh(frame);
    }

    public void onRefresh(PtrFrameLayout frame) {
    }
}
