/*
 * A JavaScript bridge that a WebView page calls to drive native screens. Most methods parse a JSON
 * argument with Gson into an entity and start an Activity with its fields as extras; others post
 * broadcasts or an EventBus event. The constructors choose which optional collaborator is present:
 * the AgentWebView, needed only by scale, or the CloseListener used by notifyClose. The unused one
 * stays null and is checked before use. share keeps the last shared title for getShare, and
 * openAutoQuoteList fetches data over Retrofit before opening its page.
 */
package com.hx.sobu.util.webview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.config.AppRoutes;
import com.hx.sobu.data.entity.AddressJsEntity;
import com.hx.sobu.data.entity.AppealJsEntity;
import com.hx.sobu.data.entity.CashJsEntity;
import com.hx.sobu.data.entity.IdNType;
import com.hx.sobu.data.entity.RefundJsEntity;
import com.hx.sobu.data.entity.SearchProductEntity;
import com.hx.sobu.data.entity.bigimage.BigEntity;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.CheckVersionReq;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getautoquotelist.GetAutoQuoteResp;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.contact.PhoneContactPage;
import com.hx.sobu.ui.finance.MarginPage;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.HomePage;
import com.hx.sobu.ui.general.LastVisitorsPage;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.message.SendProductPage;
import com.hx.sobu.ui.order.OrderAppealPage;
import com.hx.sobu.ui.order.OrderRefundPage;
import com.hx.sobu.ui.productmgr.ProductListPage;
import com.hx.sobu.ui.productmgr.SubcribeTagPage;
import com.hx.sobu.ui.purchasemgr.AddNewPurchasePage;
import com.hx.sobu.ui.purchasemgr.MyPurchaseListPage;
import com.hx.sobu.ui.purchasemgr.PurchaseRecommendPage;
import com.hx.sobu.ui.quote.AutoQuoteListPage;
import com.hx.sobu.ui.route.ProductPhotoRouter;
import com.hx.sobu.ui.settings.ChooseAddressPage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToPromotePage;
import com.hx.sobu.ui.soubuactivities.ActivitiesToSignPage;
import com.hx.sobu.ui.subcribetag.AddTagDialog;
import com.hx.sobu.ui.trade.CartPage;
import com.hx.sobu.ui.trade.CashPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.AgentWebView;
import com.talvetec.circle.image.AppContextHolder;
import com.talvetec.common.util.LogUtil;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@SuppressLint("SetJavaScriptEnabled")
public class TalvetecWebViewJS {
    /**
     * Last title the page sent through share, or empty after the page hides sharing; null until
     * share is first called.
     */
    private String share;

    /**
     * Implemented by the hosting screen, so that page calls such as close can dismiss it.
     */
    public interface CloseListener {
        void onClose();
    }

    private static final String TAG = "TalvetecWebViewJS";
    private Context context;
    private AgentWebView webView;
    private CloseListener closeListener;

    /**
     * No WebView and no close listener, so scale does nothing and notifyClose calls nothing.
     */
    public TalvetecWebViewJS(Context context) {
        this.context = context;
        this.webView = null;
        this.closeListener = null;
    }

    /**
     * Variant for hosts that page calls should be able to close; scale stays inert here.
     */
    public TalvetecWebViewJS(Context context, CloseListener closeListener) {
        this.context = context;
        this.webView = null;
        this.closeListener = closeListener;
    }

    /**
     * Only this variant lets scale resize the view; close requests are ignored.
     */
    public TalvetecWebViewJS(Context context, AgentWebView webView){
        this.context = context;
        this.webView = webView;
        this.closeListener = null;
    }

    /**
     * WebView invokes bridge methods on a background thread, so the layout change is posted to the
     * UI thread; the context must be an Activity and the view's layout params must be LinearLayout
     * params, or the casts fail.
     */
    @JavascriptInterface
    public void scale(final int width, final int height) {
        LogUtil.log("width=" + width + "\theight=" + height);
        if (webView != null) {
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) webView.getLayoutParams();
                    float scaleHeight = Float.valueOf(height);
                    float scaleWidth = Float.valueOf(width);
                    int windowWidth = EventTracker.getScreenWidth(context);
                    // Keeps the page's aspect ratio at full screen width: a page of 750 by 300 on
                    // a 1080-pixel screen gives 1080 / 750 * 300 = 432.
                    linearParams.height = (int) (windowWidth / scaleWidth * scaleHeight);
                    webView.setLayoutParams(linearParams);
                }
            });
        }
    }

    /**
     * Posts salemanId with WAKEUP_SERVICE_FINISH on EventBus, then asks the host to close.
     */
    @JavascriptInterface
    public void wakeupToCall(int salemanId) {
        EventBus.getDefault().post(new Event<Integer>(EventType.WAKEUP_SERVICE_FINISH, salemanId));
        notifyClose();
    }

    /**
     * Returns the title stored by the latest share call, or empty after sharing was turned off.
     */
    public String getShare() {
        return share;
    }

    /**
     * 分享按钮的显示与隐藏
     *
     * @param isShare 是否分享
     * @param title   分享的内容
     */
    @JavascriptInterface
    public void share(boolean isShare, String title) {
        if (isShare) {
            // The title is stored before the broadcast goes out, so anything reacting to
            // show_share already finds it through getShare.
            share = title;
            context.sendBroadcast(new Intent("show_share"));
        } else {
            share = "";
            context.sendBroadcast(new Intent("unshow_share"));
        }
    }


    /**
     * 买家首页求购管理接口
     */
    @JavascriptInterface
    public void publishPurchase(String json) {
        if (json != null) {
            // Expects a JSON array of Imglist objects; Gson builds an ArrayList for a List type,
            // which is why the cast to Serializable holds for the extra.
            List<Imglist> imglistList = new Gson().fromJson(json, new TypeToken<List<Imglist>>() {
            }.getType());
            Intent intent = new Intent(context, AddNewPurchasePage.class);
            intent.putExtra("images", (Serializable) imglistList);
            context.startActivity(intent);
        }
    }

    /**
     * 查看大图
     */
    @JavascriptInterface
    public void viewBigImage(String json) {
        if (json != null) {

            // Expects one object holding an image array and the index of the image to show first.
            BigEntity paramsBean = new Gson().fromJson(json, new TypeToken<BigEntity>() {
            }.getType());
            //这个是网络图片，地址改为img
            for (int i = 0; i < paramsBean.getImageArray().size(); i++) {
                // Each entry's img value is copied into path before the list is passed on, so path
                // and img hold the same address.
                paramsBean.getImageArray().get(i).setPath(paramsBean.getImageArray().get(i).getImg());
            }
            Intent intent = new Intent(context, BigImagePage.class);
            //这个传 2
            intent.putExtra("type", 2);
            //可以保存
            intent.putExtra("save", true);
            //传位置
            intent.putExtra("pos", paramsBean.getIndex());
            intent.putExtra("title", true);
            intent.putExtra("images", (Serializable) paramsBean.getImageArray());
            context.startActivity(intent);
        }
    }

    /**
     * 选择活动产品
     */
    @JavascriptInterface
    public void selectActivityPros(String json) {
        if (json != null) {
            // Only the id of the parsed IdNType is forwarded, and type is always 1 here.
            IdNType paramsBean = new Gson().fromJson(json, new TypeToken<IdNType>() {
            }.getType());
            Intent intent = new Intent(context, ActivitiesToSignPage.class);
            intent.putExtra("type", 1);
            intent.putExtra("id", paramsBean.getId());
            // NEW_TASK lets the start succeed even when the bridge holds a non-Activity context;
            // the refund, appeal, address and search calls add the same flag.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 新建退款退货
     */
    @JavascriptInterface
    public void newRefund(String json) {
        if (json != null) {
            // Passes the order number under the key order_num, whereas modifyRefund uses
            // order_number for the same page.
            RefundJsEntity paramsBean = new Gson().fromJson(json, new TypeToken<RefundJsEntity>() {
            }.getType());
            Intent intent = new Intent(context, OrderRefundPage.class);
            intent.putExtra("order_num", paramsBean.getOrder_num());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 修改退款退货
     */
    @JavascriptInterface
    public void modifyRefund(String json) {
        if (json != null) {
            RefundJsEntity paramsBean = new Gson().fromJson(json, new TypeToken<RefundJsEntity>() {
            }.getType());
            Intent intent = new Intent(context, OrderRefundPage.class);
            // The keys differ from newRefund: order_number plus seven_return_goods, both read from
            // the parsed RefundJsEntity.
            intent.putExtra("order_number", paramsBean.getOrder_num());
            intent.putExtra("seven_return_goods", paramsBean.getSeven_return_goods());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 退货填写物流
     */
    @JavascriptInterface
    public void refundDeliver(String json) {
        if (json != null) {
            RefundJsEntity paramsBean = new Gson().fromJson(json, new TypeToken<RefundJsEntity>() {
            }.getType());
            // Sends only the order number, under order_number, to SendProductPage.
            Intent intent = new Intent(context, SendProductPage.class);
            intent.putExtra("order_number", paramsBean.getOrder_num());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 选择退货地址
     */
    @JavascriptInterface
    public void refundAddressSelect(String json) {
        if (json != null) {
            // Forwards the current address id and order number, with type 2, to the address
            // chooser.
            AddressJsEntity paramsBean = new Gson().fromJson(json, new TypeToken<AddressJsEntity>() {
            }.getType());
            Intent intent = new Intent(context, ChooseAddressPage.class);
            intent.putExtra("address_id", paramsBean.getAddress_id());
            intent.putExtra("order_num", paramsBean.getOrder_num());
            intent.putExtra("type", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 跳转申述
     */
    @JavascriptInterface
    public void jumpAppeal(String json) {
        if (json != null) {
            // Copies all four appeal fields from the JSON straight into extras under the same
            // names.
            AppealJsEntity paramsBean = new Gson().fromJson(json, new TypeToken<AppealJsEntity>() {
            }.getType());
            Intent intent = new Intent(context, OrderAppealPage.class);
            intent.putExtra("pre_id", paramsBean.getPre_id());
            intent.putExtra("title", paramsBean.getTitle());
            intent.putExtra("type", paramsBean.getType());
            intent.putExtra("thumb_img", paramsBean.getThumb_img());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 买家首页去求购单列表
     */
    @JavascriptInterface
    public void myPurchase() {
        // Role 1 returns to HomePage, broadcasts topurchase and closes the host; any other role
        // opens MyPurchaseListPage and sends the same broadcast without closing.
        // AppSession.currentUser must be set.
        if (AppSession.currentUser.getRole() == 1) {
            Intent intent = new Intent(context, HomePage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            context.sendBroadcast(new Intent("topurchase"));
            notifyClose();
        } else {
            Intent intent = new Intent(context, MyPurchaseListPage.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            context.sendBroadcast(new Intent("topurchase"));
        }
    }

    /**
     * 买家首页 去消息列表
     */
    @JavascriptInterface
    public void messageList() {
        // If HomePage is already in the task, CLEAR_TOP closes every screen above it instead of
        // adding another HomePage.
        Intent intent = new Intent(context, HomePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        //跳转到首页，并把首页滑动到消息tab
        context.sendBroadcast(new Intent("tomsg"));
    }

    /**
     * 买家首页去优质商家服务的列表
     */
    @JavascriptInterface
    public void businessList() {
        Intent intent = new Intent(context, PurchaseRecommendPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // The host is closed only after the new screen was requested, and only when a close
        // listener was given.
        notifyClose();
    }

    /**
     * 调用update
     */
    @JavascriptInterface
    public void updateApp() {
        Log.d(TAG, "updateApp: ");
        // The request object is not kept, so whatever the version check does is started by its
        // constructor alone.
        CheckVersionReq checkVersionRequest = new CheckVersionReq(context);
    }

    /**
     * 跳转到购物车
     */
    @JavascriptInterface
    public void shoppingCart() {
        Intent intent = new Intent(context, CartPage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * 订单支付
     */
    @JavascriptInterface
    public void orderPay(String json) {
        if (json != null) {
            // Every payment passes price, order number and type, and the type then picks one of
            // two paths.
            CashJsEntity paramsBean = new Gson().fromJson(json, new TypeToken<CashJsEntity>() {
            }.getType());
            Intent intent = new Intent(context, CashPage.class);
            intent.putExtra("price", paramsBean.getPrice());
            intent.putExtra("order_num", paramsBean.getOrderNumber());
            intent.putExtra("type", paramsBean.getType());
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Type 5 adds offer_id and starts the page for a result with request code 61, which
            // needs an Activity context. Any other type adds the delivery address, product id and
            // jump_type 3, then starts the page normally.
            if (paramsBean.getType() == 5) {
                intent.putExtra("offer_id", paramsBean.getOffer_id());
                ((Activity) context).startActivityForResult(intent, 61);
            } else {
                intent.putExtra("name", paramsBean.getName());
                intent.putExtra("phone", paramsBean.getPhone());
                intent.putExtra("province", paramsBean.getProvince());
                intent.putExtra("city", paramsBean.getCity());
                intent.putExtra("address", paramsBean.getAddress());
                intent.putExtra("pid", paramsBean.getPro_id());
                intent.putExtra("jump_type", 3);
                context.startActivity(intent);
            }
        }
    }

    /**
     * 去活动列表
     */
    @JavascriptInterface
    public void activityList() {
        Intent intent = new Intent(context, ActivitiesToPromotePage.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        // Same order as businessList: start the list, then close the host.
        notifyClose();
    }

    /**
     * 去保证金页面
     */
    @JavascriptInterface
    public void safeMoney() {
        Intent intent = new Intent(context, MarginPage.class);
        context.startActivity(intent);
    }

    /**
     * 发布产品
     */
    @JavascriptInterface
    public void publishProduct() {
        ProductPhotoRouter.navigate(context, AppRoutes.PUBLISH_PRODUCT);
    }

    /**
     * 订阅求购
     */
    @JavascriptInterface
    public void subscribePurchase() {
        AddTagDialog addTagDialog = new AddTagDialog();
        // The dialog needs a fragment manager, so it is shown only when the context is a Page;
        // otherwise the call does nothing.
        if (context instanceof Page) {
            addTagDialog.show(((Page) context).getSupportFragmentManager(), "add_tag");
        }
    }

    /**
     * 已订阅求购
     */
    @JavascriptInterface
    public void showSubscribe() {
        Intent intent = new Intent(context, SubcribeTagPage.class);
        intent.putExtra("is_subscribe", true);
        context.startActivity(intent);
    }

    /**
     * 关闭页面
     */
    @JavascriptInterface
    public void close() {
        notifyClose();
    }

    /**
     * Shared close path for close, wakeupToCall, myPurchase, businessList and activityList; it
     * does nothing when the bridge was built without a listener.
     */
    private void notifyClose() {
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    /**
     * Description: 打开通讯录
     */
    @JavascriptInterface
    public void openPhoneContacts() {
        Intent intent = new Intent(context, PhoneContactPage.class);
        context.startActivity(intent);
    }

    /**
     * Description: 打开最近访客页面
     */
    @JavascriptInterface
    public void openRecentVisitors() {
        Intent intent = new Intent(context, LastVisitorsPage.class);
        context.startActivity(intent);
    }

    /**
     * Description: 自动报价列表页面
     */
    @JavascriptInterface
    public void openAutoQuoteList() {
        // The request body is a BaseRequest built from the application context and serialized to
        // JSON as the single query argument.
        BaseRequest params = new BaseRequest(AppContextHolder.getContext());
        String queryParams = new Gson().toJson(params);
        Call<GetAutoQuoteResp> list = App.apiService.getAutoOfferProducts(queryParams);
        // enqueue runs the call asynchronously, and on Android Retrofit delivers these callbacks
        // on the main thread, so the toasts and startActivity below run there.
        list.enqueue(new Callback<GetAutoQuoteResp>() {
            @Override
            public void onResponse(Call<GetAutoQuoteResp> call, Response<GetAutoQuoteResp> response) {
                // A missing body stops the flow with a toast before any field is read.
                if (response.body() == null) {
                    Toast.makeText(AppContextHolder.getContext(), R.string.response_body_null, Toast.LENGTH_SHORT).show();
                    return;
                }
                int status = response.body().getStatus();
                // Only STATUS_OK opens the list, passing the number of auto-quote entries that
                // came back. STATUS_LOGOUT shows the server message and logs the user out. Any
                // other status is dropped without feedback.
                if (status == AppConstants.STATUS_OK) {
                    Intent intent = new Intent(context, AutoQuoteListPage.class);
                    intent.putExtra("auto_list_size", response.body().getResult().getData().size());
                    context.startActivity(intent);
                } else if (status == AppConstants.STATUS_LOGOUT) {
                    Toast.makeText(AppContextHolder.getContext(), response.body().getMsg(), Toast.LENGTH_SHORT).show();
                    AppSession.logout2(AppContextHolder.getContext());
                }
            }

            @Override
            public void onFailure(Call<GetAutoQuoteResp> call, Throwable t) {
                Toast.makeText(AppContextHolder.getContext(), R.string.onFailure_hint, Toast.LENGTH_SHORT).show();
                // The reporter is only constructed, not kept; the endpoint path and failure
                // message go to its constructor.
                ErrorReporter er = new ErrorReporter(AppContextHolder.getContext(), "Offer/get_auto_offer_product", t.getMessage());
            }
        });
    }

    /**
     * Description: 点击标签去搜索
     */
    @JavascriptInterface
    public void searchProduct(String json) {
        if (json != null) {
            SearchProductEntity paramsBean = new Gson().fromJson(json, new TypeToken<SearchProductEntity>() {
            }.getType());
            Intent intent = new Intent(context, ProductListPage.class);
            // isNew is true only for type 1; every other value, including 0, gives false.
            intent.putExtra("isNew", paramsBean.getType() == 1 ? true : false);
            intent.putExtra("keyword_search", paramsBean.getKeyword());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

}
