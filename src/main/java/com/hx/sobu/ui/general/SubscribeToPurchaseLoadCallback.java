package com.hx.sobu.ui.general;

import com.hx.sobu.data.request.GetBuySubscribeTagListReq;

/**
 * Adapts SubscribeToPurchasePage to the tag-list request's callback. When the tags finish loading,
 * it calls reloadTags on the page given to create. The page is held in a final field for this
 * object's whole life.
 */
final class SubscribeToPurchaseLoadCallback implements GetBuySubscribeTagListReq.TagListCallback {
    private final SubscribeToPurchasePage page;

    private SubscribeToPurchaseLoadCallback(SubscribeToPurchasePage subscribeToPurchasePage) {
        this.page = subscribeToPurchasePage;
    }

    public static GetBuySubscribeTagListReq.TagListCallback create(SubscribeToPurchasePage page) {
        return new SubscribeToPurchaseLoadCallback(page);
    }

    @Override
    public void onTagsLoaded() {
        this.page.reloadTags();
    }
}
