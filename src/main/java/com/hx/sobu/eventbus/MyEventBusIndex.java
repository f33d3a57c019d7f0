/*
 * Precomputed EventBus subscriber index telling EventBus, for fifteen UI classes, which method
 * receives which event type, on which thread and at what priority, so subscriber methods are found
 * from this table. A static block fills one shared map once on class load through putIndex, and
 * getSubscriberInfo only reads it. Every entry allows superclass checking and names one method;
 * all but MySettingPage subscribe to Event.
 */
package com.hx.sobu.eventbus;

import com.hx.sobu.event.Event;
import com.hx.sobu.data.StringPair;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by subscriber class; written only during static initialisation, then only read.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // A SubscriberMethodInfo without a ThreadMode takes EventBus defaults: POSTING thread,
        // priority 0, not sticky; MyStoreView, OrderListSellPage and HomePage are registered this
        // way.
        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.productmgr.MyStoreView.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class),
        }));

        // ThreadMode.MAIN delivers on the Android main thread, so the handler may touch views even
        // when the event is posted from a background thread.
        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.purchasemgr.MyPurchaseListPage.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.order.OrderListSellPage.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.settings.AutoReplySettingPage.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.purchasemgr.PurchaseDetailPage.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.general.HomePage.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class),
        }));

        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.productmgr.ProductView.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.quote.NewOfferDetailPage.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.purchasemgr.MyPurchaseView.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class, ThreadMode.MAIN),
        }));

        // MySettingPage is the one subscriber for StringPair, through onEvent, instead of Event.
        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.settings.MySettingPage.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("onEvent", StringPair.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.user.MyInfoView.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class, ThreadMode.MAIN),
        }));

        // Priority 2 is the highest here: among POSTING subscribers to Event this runs before
        // ProductHomeFragment (priority 1) and the default-priority ones.
        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.general.SubscribeToPurchasePage.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class, ThreadMode.POSTING, 2, false),
        }));

        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.purchasemgr.PurchaseHomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.quote.OfferListPage.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class, ThreadMode.MAIN),
        }));

        // Priority 1 on the posting thread, not sticky.
        putIndex(new SimpleSubscriberInfo(com.hx.sobu.ui.productmgr.ProductHomeFragment.class, true, new SubscriberMethodInfo[]{
                new SubscriberMethodInfo("getEventBus", Event.class, ThreadMode.POSTING, 1, false),
        }));

    }

    /**
     * A second entry for the same class would replace the first, since the map is keyed by class.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry gets null.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
