/*
 * Registers the "login" group's routes: loadInto adds nine entries to the caller's map. Each entry
 * is keyed by a "/login/..." path and points at an activity class through a RouteMeta whose group
 * is "login". No route here declares a parameter table. Putting into a map that already holds one
 * of these keys replaces the earlier entry.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.hx.sobu.newlogin.activity.NewInputAccountActivity;
import com.hx.sobu.newlogin.activity.NewInputBusinessActivity;
import com.hx.sobu.newlogin.activity.NewInputCodeActivity;
import com.hx.sobu.newlogin.activity.NewInputMainProductActivity;
import com.hx.sobu.newlogin.activity.NewInputMobileActivity;
import com.hx.sobu.newlogin.activity.NewInputNameActivity;
import com.hx.sobu.newlogin.activity.NewInputPasswordActivity;
import com.hx.sobu.newlogin.activity.NewLoginAccountActivity;
import com.hx.sobu.newlogin.activity.NewSelectRoleActivity;

import java.util.Map;

public class ARouter$$Group$$login implements IRouteGroup {
  /**
   * loadInto only writes into the given map and keeps no state of its own, so calling it again
   * just overwrites the same nine keys with new RouteMeta objects.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The arguments are route type, target class, stored path, group, parameter types (null here)
    // and two trailing ints, -1 and Integer.MIN_VALUE, which are the same on every line. The
    // stored path is the key lower-cased, so "/login/inputAccount" becomes "/login/inputaccount".
    atlas.put("/login/inputAccount", RouteMeta.build(RouteType.ACTIVITY, NewInputAccountActivity.class, "/login/inputaccount", "login", null, -1, -2147483648));
    atlas.put("/login/inputBusiness", RouteMeta.build(RouteType.ACTIVITY, NewInputBusinessActivity.class, "/login/inputbusiness", "login", null, -1, -2147483648));
    atlas.put("/login/inputCode", RouteMeta.build(RouteType.ACTIVITY, NewInputCodeActivity.class, "/login/inputcode", "login", null, -1, -2147483648));
    atlas.put("/login/inputMainProduct", RouteMeta.build(RouteType.ACTIVITY, NewInputMainProductActivity.class, "/login/inputmainproduct", "login", null, -1, -2147483648));
    atlas.put("/login/inputMobile", RouteMeta.build(RouteType.ACTIVITY, NewInputMobileActivity.class, "/login/inputmobile", "login", null, -1, -2147483648));
    atlas.put("/login/inputName", RouteMeta.build(RouteType.ACTIVITY, NewInputNameActivity.class, "/login/inputname", "login", null, -1, -2147483648));
    atlas.put("/login/inputPassword", RouteMeta.build(RouteType.ACTIVITY, NewInputPasswordActivity.class, "/login/inputpassword", "login", null, -1, -2147483648));
    atlas.put("/login/loginAccount", RouteMeta.build(RouteType.ACTIVITY, NewLoginAccountActivity.class, "/login/loginaccount", "login", null, -1, -2147483648));
    atlas.put("/login/selectRole", RouteMeta.build(RouteType.ACTIVITY, NewSelectRoleActivity.class, "/login/selectrole", "login", null, -1, -2147483648));
  }
}
