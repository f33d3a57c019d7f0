package com.hx.sobu.event;

/**
 * What an Event posted on the EventBus is about.
 */
public enum EventType {
    UPDATA_USER_TAB,
    UPDATA_USER_MAINTAGS,
    UPDATE_SUBCRIBE_BTN,
    WAKEUP_SERVICE_FINISH,
    PURCHASE_COMMENT,
    SET_AUTO_REPLY,
    ORDER_QUICK_RECEIPTED,
    SUPPLIER_TAB_SHOP_MSG,
    REFRESH_INDUSTRY_DYNAMIC,
    UPDATE_MARQUEE
}
