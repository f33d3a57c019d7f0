/*
 * Collects a rating, a found type and, when offers exist, a reason from
 * PurchaseCommentReasonFragment for the bid passed in the intent, then submits them through
 * updateOverBuyInfo. onLoadState builds both parameter objects from the bid, installs the fragment
 * and loads the received-offer list. The response sets reasonCount, which decides whether submit
 * needs a reason and whether found-type clicks switch the fragment's mode. A successful submit
 * posts a PURCHASE_COMMENT event carrying the bid and closes the page.
 */
package com.hx.sobu.ui.purchasemgr;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.EndUpdateParams;
import com.hx.sobu.data.params.OfferBidParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.buyofferresp.BuyOfferResp;
import com.hx.sobu.event.Event;
import com.hx.sobu.event.EventType;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.CustomRatingBar;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PurchaseCommentPage extends Page {

  public static final int FOUND_ONLINE = 1;//已在线上线下找到
  public static final int FOUND_OFFLINE = 2;
  public static final int NOT_NEED_KEEP = 3;//无需留档

  @BindView(R.id.text_submit) TextView text_submit;
  @BindView(R.id.crb_purchase_rate) CustomRatingBar crb_rate;
  @BindView(R.id.text_found_online) TextView text_found_online;
  @BindView(R.id.text_found_offline) TextView text_found_offline;
  @BindView(R.id.text_not_need_keep) TextView text_not_need_keep;
  @BindView(R.id.layout_reason) LinearLayout view_reason;

  private EndUpdateParams endUpdateParams;
  private PurchaseCommentReasonFragment reasonFragment;
  private OfferBidParams offerBidParams;
  /**
   * Total number of offers reported by the server. It stays 0 until the offer list loads, or if
   * loading fails, and 0 lets submit skip the reason check.
   */
  private int reasonCount;
  /**
   * Stays 0 until the user taps one of the three options; after that it holds FOUND_ONLINE,
   * FOUND_OFFLINE or NOT_NEED_KEEP.
   */
  private int foundType;//1.线上找到 2.线下找到 3.无需留档

  @Override protected PageTheme createTheme(int layoutResID) {
    return null;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.purchase_comment_pg);
    // State loading runs straight from onCreate, after setContentView, because it binds views.
    onLoadState(savedInstanceState);
  }

  @Override public void onLoadState(Bundle bundleState) {
    super.onLoadState(bundleState);
    ButterKnife.bind(this);
    // A missing bid extra gives 0, which both parameter objects then carry.
    int bid = getIntent().getIntExtra("bid", 0);

    offerBidParams = new OfferBidParams(bid);
    endUpdateParams = new EndUpdateParams(this, bid);

    reasonFragment = new PurchaseCommentReasonFragment();
    FragmentManager fragmentManager = getFragmentManager();
    FragmentTransaction ft = fragmentManager.beginTransaction();
    // replace puts a fresh fragment into layout_reason each time this runs.
    ft.replace(R.id.layout_reason, reasonFragment).commit();

    foundType = 0;
    reasonCount = 0;
    // Disabled until the offer-list request answers, so the option cannot be picked before
    // reasonCount is known; a failed request leaves it disabled.
    text_found_online.setEnabled(false);
    loadBuyOfferList();
  }

  @OnClick({ R.id.text_submit, R.id.text_found_online, R.id.text_found_offline, R.id.text_not_need_keep, R.id.btnBack })
  public void OnClickView(View view) {
    switch (view.getId()) {
      case R.id.btnBack:
        finish();
        break;
      case R.id.text_submit:
        // The rating is truncated to an int, e.g. 3.5 becomes 3.
        endUpdateParams.exper_rate = (int) crb_rate.getRating();
        if (reasonCount <= 0) {
          //尚无报价
          submitEndUpdate();
        } else {
          // Cleared before the fragment fills it, so a reason from an earlier attempt is not
          // resent. A false return means no reason was chosen, and nothing is sent.
          endUpdateParams.not_find_reason = "";
          if (!reasonFragment.fillUpdateParams(endUpdateParams)) {
            showToast("请选择原因");
          } else {
            submitEndUpdate();
          }
        }
        break;

      case R.id.text_found_online:
        foundType = FOUND_ONLINE;
        highlightFoundType((TextView) view);
        refreshReasonVisibility();
        break;
      case R.id.text_found_offline:
        foundType = FOUND_OFFLINE;
        highlightFoundType((TextView) view);
        refreshReasonVisibility();
        break;
      case R.id.text_not_need_keep:
        foundType = NOT_NEED_KEEP;
        highlightFoundType((TextView) view);
        refreshReasonVisibility();
        break;
    }
  }

  /**
   * Resets all three options to the neutral color and background, then marks only the tapped one.
   * It also reveals the reason area even when no offers exist.
   */
  private void highlightFoundType(TextView view) {
    view_reason.setVisibility(View.VISIBLE);
    text_found_online.setTextColor(getResources().getColor(R.color.black_general));
    text_found_offline.setTextColor(getResources().getColor(R.color.black_general));
    text_not_need_keep.setTextColor(getResources().getColor(R.color.black_general));
    text_found_online.setBackgroundResource(R.drawable.layout_half_round_white);
    text_found_offline.setBackgroundResource(R.drawable.layout_half_round_white);
    text_not_need_keep.setBackgroundResource(R.drawable.layout_half_round_white);

    view.setTextColor(getResources().getColor(R.color.orange_text_2));
    view.setBackgroundResource(R.drawable.layout_redius_orange_14);
  }

  private void refreshReasonVisibility() {
    // With no offers, the fragment keeps its mode and only the highlight changes.
    if (reasonCount > 0) {
      view_reason.setVisibility(View.VISIBLE);
      reasonFragment.setMode(foundType);
    }
  }

  private void loadBuyOfferList() {
    String json = new Gson().toJson(offerBidParams);
    App.apiService.getReceiveOfferBuyList(json).enqueue(new Callback<BuyOfferResp>() {
      @Override public void onResponse(Call<BuyOfferResp> call, Response<BuyOfferResp> response) {
        // Re-enabled on any server reply, even an error status or an empty body.
        text_found_online.setEnabled(true);
        if (response.body() == null) {
          showToastById(R.string.response_body_null);
          return;
        }
        int status = response.body().getStatus();
        if (status != AppConstants.SUCCESS_POST) {
          showToast(response.body().getMsg());
          // An invalid token also logs the user out after the message is shown.
          if (status == AppConstants.TOKEN_NOT_VALID) {
            AppSession.logout2(PurchaseCommentPage.this);
          }
        } else {
          // Offers are passed to the fragment only when the total is positive.
          reasonCount = response.body().getResult().getTotal();
          if (reasonCount > 0) {
            reasonFragment.addOffers(response.body().getResult().getData());
          }
        }
      }

      @Override public void onFailure(Call<BuyOfferResp> call, Throwable t) {
        showToastById(R.string.onFailure_hint);
        // Reports the failing endpoint name together with the stack trace.
        new ErrorReporter(PurchaseCommentPage.this, "Offer/receive_offer_buy_list", ThrowableUtil.getStackTrace(t));
      }
    });
  }

  private void submitEndUpdate() {
    String json = new Gson().toJson(endUpdateParams);
    App.apiService.updateOverBuyInfo(json).enqueue(new Callback<BaseResponse>() {
      @Override public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
        if (response.body() == null) {
          showToastById(R.string.response_body_null);
          return;
        }
        int status = response.body().getStatus();
        if (status != AppConstants.SUCCESS_POST) {
          showToast(response.body().getMsg());
          if (status == AppConstants.TOKEN_NOT_VALID) {
            AppSession.logout2(PurchaseCommentPage.this);
          }
        } else {
          // Listeners receive the bid through the event before the page closes; on an error status
          // the page stays open so the user can submit again.
          EventBus.getDefault().post(new Event<>(EventType.PURCHASE_COMMENT, endUpdateParams.bid));
          finish();
        }
      }

      @Override public void onFailure(Call<BaseResponse> call, Throwable t) {
        showToastById(R.string.onFailure_hint);
        new ErrorReporter(PurchaseCommentPage.this, "update_over_buy_info", ThrowableUtil.getStackTrace(t));
      }
    });
  }
}
