/*
 * Fills the "app" group's route table: loadInto puts eight entries into the caller's map, each
 * keyed by a path and holding a RouteMeta that ties that path to an activity class. The caller
 * owns the map and must call loadInto before any of these paths can be found in it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.ui.chat.ChatPage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.SplashActivity;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.purchasemgr.UserPurchaseListPage;
import com.hx.sobu.ui.store.StorePage;

import java.util.HashMap;
import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each key keeps its mixed case, while the path stored inside the RouteMeta is the lower-cased
    // form, so the key "/app/buyHistory" holds a meta whose path is "/app/buyhistory".
    atlas.put("/app/buyHistory", RouteMeta.build(RouteType.ACTIVITY, UserPurchaseListPage.class, "/app/buyhistory", "app", null, -1, -2147483648));
    atlas.put("/app/chat", RouteMeta.build(RouteType.ACTIVITY, ChatPage.class, "/app/chat", "app", null, -1, -2147483648));
    atlas.put("/app/home", RouteMeta.build(RouteType.ACTIVITY, HomePage.class, "/app/home", "app", null, -1, -2147483648));
    atlas.put("/app/main", RouteMeta.build(RouteType.ACTIVITY, SplashActivity.class, "/app/main", "app", null, -1, -2147483648));
    atlas.put("/app/multiImage", RouteMeta.build(RouteType.ACTIVITY, MultipleImagePage.class, "/app/multiimage", "app", null, -1, -2147483648));
    atlas.put("/app/productDetail", RouteMeta.build(RouteType.ACTIVITY, ProductNewDetailPage.class, "/app/productdetail", "app", null, -1, -2147483648));
    atlas.put("/app/shopHome", RouteMeta.build(RouteType.ACTIVITY, StorePage.class, "/app/shophome", "app", null, -1, -2147483648));
    // This is the only entry with a parameter table: an anonymous HashMap subclass whose instance
    // initializer maps the parameter name "url" to type code 8.
    atlas.put("/app/web", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/web", "app", new HashMap<String, Integer>(){{put("url", 8); }}, -1, -2147483648));
  }
}
