/*
 * Result screen fed entirely by intent extras, showing an update or release success icon depending
 * on the is_update flag. onCreate reads a guess product list and a recommend_shop supplier list,
 * and shows the grid or list for each only when it has items. A notification banner appears while
 * the app may not post notifications, and it is rechecked on each resume so it hides once the user
 * allows them through the settings link. The title-bar done button may broadcast, may open a
 * timeout tip page with the alert message, and then closes the page.
 */
package com.hx.sobu.ui.purchasemgr;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hx.sobu.R;
import com.hx.sobu.data.response.publishpurchaseresp.GuessInfo;
import com.hx.sobu.data.response.publishpurchaseresp.RecommendShop;
import com.hx.sobu.ui.adapter.GuessAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.widget.MyGridView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class PublishPurchaseSucceedPage extends Page implements AdapterView.OnItemClickListener {
  @BindView(R.id.scroll_view) View scroll_view;
  @BindView(R.id.succeed_img) ImageView succeedImg;
  @BindView(R.id.view_my_purchase) TextView viewMyPurchase;
  @BindView(R.id.see_layout) LinearLayout seeLayout;
  @BindView(R.id.recomend_shop) MyGridView recomendShop;
  @BindView(R.id.open_notice) LinearLayout openNotice;
  @BindView(R.id.go_to_open) TextView goToOpen;
  @BindView(R.id.go_to_found) TextView goToFound;
  @BindView(R.id.rv_recomend_supplier) RecyclerView rvRecommendSupplier;
  GuessAdapter guessAdapter;
  /**
   * Kept so onItemClick can map a grid position back to the product shown there; it is the same
   * list the GuessAdapter was built from.
   */
  private List<GuessInfo> guessList;
  /**
   * Read once in onCreate from the alert_message extra; a non-empty value makes the done button
   * open TipPurchaseTimeoutPage.
   */
  private String alertMessage;

  public static final String KEY_IS_UPDATE = "is_update";
  /**
   * Its value matches the literal that the done button reads.
   */
  public static final String KEY_IS_COMPLETE = "is_complete";

  /**
   * Re-reads the recommend_shop extra on each click, and positions line up with the adapter built
   * from that extra, e.g. tapping row 2 opens StorePage with the user_id of element 2.
   */
  private BaseQuickAdapter.OnItemClickListener recommendItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      List<RecommendShop> data = (List<RecommendShop>) getIntent().getSerializableExtra("recommend_shop");
      Intent intent = new Intent(pageContext, StorePage.class);
      intent.putExtra("uid", data.get(position).getUser_id());
      startActivity(intent);
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_publish_purchase_succeed_page);
    ButterKnife.bind(this);
    setPageTitle("结果详情");
    guessList = (List<GuessInfo>) getIntent().getSerializableExtra("guess");
    alertMessage = getIntent().getStringExtra("alert_message");
    // The grid and its surrounding section appear only when the guess list has items; otherwise
    // the whole section is removed from layout.
    if (!DataUtils.isListEmpty(guessList)) {
      guessAdapter = new GuessAdapter(PublishPurchaseSucceedPage.this, guessList);
      recomendShop.setFocusable(false);
      recomendShop.setAdapter(guessAdapter);
      recomendShop.setOnItemClickListener(this);
      seeLayout.setVisibility(View.VISIBLE);
    } else {
      seeLayout.setVisibility(View.GONE);
    }

    // Defaults to false, so a missing extra shows the release icon.
    if (getIntent().getBooleanExtra(KEY_IS_UPDATE, false)) {
      succeedImg.setImageResource(R.drawable.update_success_ico);
    } else {
      succeedImg.setImageResource(R.drawable.release_success_ico);
    }
    // INVISIBLE hides the back icon but keeps its space in the title bar.
    findViewById(R.id.iv_back).setVisibility(View.INVISIBLE);

    // The banner is only ever shown here; hiding it again is left to onResume.
    // isNotificationEnabled needs API 19, hence the inner check.
    if (Build.VERSION.SDK_INT >= 18) {
      if (Build.VERSION.SDK_INT >= 19) {
        if (!isNotificationEnabled(this)) {
          findViewById(R.id.open_notice).setVisibility(View.VISIBLE);
        }
      }
    }

    setupRecommendSupplier();
  }

  private void setupRecommendSupplier() {
    List<RecommendShop> dataList = (List<RecommendShop>) getIntent().getSerializableExtra("recommend_shop");
    if (DataUtils.isListEmpty(dataList)) {
      findViewById(R.id.ll_recommend_supplier).setVisibility(View.GONE);
    } else {
      findViewById(R.id.ll_recommend_supplier).setVisibility(View.VISIBLE);
      rvRecommendSupplier.setLayoutManager(new LinearLayoutManager(this));
      // The list scrolls with the page instead of on its own.
      rvRecommendSupplier.setNestedScrollingEnabled(false);
      SuccessSupplierRecommendAdapter supplierRecommendAdapter
          = new SuccessSupplierRecommendAdapter(R.layout.adapter_supplier_recommend, dataList);
      rvRecommendSupplier.setAdapter(supplierRecommendAdapter);
      supplierRecommendAdapter.setOnItemClickListener(recommendItemClickListener);
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs after onCreate and again on returning from settings, so the banner follows the current
    // permission in both directions.
    if (Build.VERSION.SDK_INT >= 18) {
      if (Build.VERSION.SDK_INT >= 19) {
        if (!isNotificationEnabled(this)) {
          findViewById(R.id.open_notice).setVisibility(View.VISIBLE);
        } else {
          findViewById(R.id.open_notice).setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Looks up checkOpNoThrow and OP_POST_NOTIFICATION on AppOpsManager by reflection and checks
   * them for this app's uid and package. It returns true only when the mode equals MODE_ALLOWED;
   * any reflection failure is printed and yields false, which shows the banner.
   */
  @RequiresApi(19)
  public boolean isNotificationEnabled(Context context) {

    AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
    ApplicationInfo appInfo = context.getApplicationInfo();
    String pkg = context.getApplicationContext().getPackageName();
    int uid = appInfo.uid;

    Class appOpsClass = null;
    try {
      appOpsClass = Class.forName(AppOpsManager.class.getName());
      Method checkOpNoThrowMethod =
          appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
      Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

      // The field is static, so the object passed to get is ignored.
      int value = (int) opPostNotificationValue.get(Integer.class);
      return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
    } catch (NoSuchFieldException e) {
      e.printStackTrace();
    } catch (InvocationTargetException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return false;
  }

  @Override
  protected TitleBarConfig createThemeDelegate() {
    // Unless is_complete is true, it first broadcasts lookingfor. If the alert message is
    // non-empty, it then starts TipPurchaseTimeoutPage with that message and the forwarded
    // not_need_new_page flag. The page finishes in every case.
    return new TextButtonAction("完成", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent;
        if (!getIntent().getBooleanExtra("is_complete", false)) {
          intent = new Intent("lookingfor");
          sendBroadcast(intent);
        }
        if (!alertMessage.isEmpty()) {
          intent = new Intent(PublishPurchaseSucceedPage.this, TipPurchaseTimeoutPage.class);
          intent.putExtra("alert_message", alertMessage);
          intent.putExtra("not_need_new_page", getIntent().getBooleanExtra("not_need_new_page", false));
          startActivity(intent);
        }
        finish();
      }
    });
  }

  private void openAppSettings() {
    // From API 21 this opens the app-details screen for this package; older versions get the
    // general settings screen.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Intent intent = new Intent();
      intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

      //下面这种方案是直接跳转到当前应用的设置界面。
      intent.setData(Uri.fromParts("package", getPackageName(), null));
      startActivity(intent);
    } else {

      Intent localIntent = new Intent(Settings.ACTION_SETTINGS);
      startActivity(localIntent);
    }
  }

  @OnClick({ R.id.view_my_purchase, R.id.go_to_open, R.id.go_to_found }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.view_my_purchase:
        // Logs the click, then opens the purchase list on top; this page stays open underneath.
        EventTracker.onEvent(pageContext, "PublishPurchaseSuccess", "MyPurchase", "Click");
        Intent intent = new Intent(pageContext, MyPurchaseListPage.class);
        startActivity(intent);
        break;
      case R.id.go_to_open:
        openAppSettings();
        break;
      case R.id.go_to_found:
        // finish only schedules the close, so the tofound broadcast below is still sent.
        finish();
        Intent intent1 = new Intent("tofound");
        sendBroadcast(intent1);
        break;
    }
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Opens the product whose pid and cover sit at the tapped grid position, tagged with scene 19.
    Intent intent = new Intent(this, ProductNewDetailPage.class);
    intent.putExtra("proid", guessList.get(position).getPid());
    intent.putExtra("pic", guessList.get(position).getCover());
    intent.putExtra("scene", 19);
    startActivity(intent);
  }
}
