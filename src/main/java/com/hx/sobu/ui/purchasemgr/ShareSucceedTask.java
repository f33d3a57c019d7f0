/*
 * Runnable that, each time it runs, calls dismissIfForeground on the ShareSucceedFragment given to
 * wrap.
 */
package com.hx.sobu.ui.purchasemgr;


final class ShareSucceedTask implements Runnable {
    private final PurchaseDetailPage.ShareSucceedFragment fragment;

    private ShareSucceedTask(PurchaseDetailPage.ShareSucceedFragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable wrap(PurchaseDetailPage.ShareSucceedFragment fragment) {
        return new ShareSucceedTask(fragment);
    }

    @Override
    public void run() {
        this.fragment.dismissIfForeground();
    }
}
