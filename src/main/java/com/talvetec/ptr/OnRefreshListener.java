package com.talvetec.ptr;

/**
 * Refresh handler that pages override by either name: onRefreshBegin or onRefresh.
 */
public abstract class OnRefreshListener implements PtrHandler {

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefresh(frame);
    }

    public void onRefresh(PtrFrameLayout frame) {
    }
}
