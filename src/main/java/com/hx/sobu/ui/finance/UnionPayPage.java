/*
 * Runs the bank-card payment screen for one order. On load it reads the order details from the
 * launching intent and fetches the user's bound cards, then lets the user pick a card, request an
 * SMS code and pay. Each server call serializes a params object to a JSON string with Gson, shows
 * a loading dialog and handles the reply asynchronously; a non-success status shows the server
 * message, and a force-logout status also signs the user out. The selection is held twice, as
 * selectedIndex into cards and as selectedCardId, and every handler keeps the two in step. Adding
 * a card opens UnionWebViewPage, whose "unionBind" broadcast makes this page reload its list; a
 * successful payment forwards the order extras to PaySuccessPage and closes this page.
 */
package com.hx.sobu.ui.finance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.UnionPayParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getunioncardsresp.Datum;
import com.hx.sobu.data.response.getunioncardsresp.GetUnionCardsResp;
import com.hx.sobu.ui.adapter.UnionCardAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UnionPayPage extends Page {

    @BindView(R.id.lblOrderPirce)
    TextView mLblOrderPrice;
    @BindView(R.id.lblSubmit)
    TextView mLblSumbit;
    @BindView(R.id.lblAddCard)
    TextView mLblAddCard;
    @BindView(R.id.editVCode)
    EditText mEditVCode;
    @BindView(R.id.lblGetVCode)
    TextView mLblGetVCode;
    @BindView(R.id.lstEmpty)
    RecyclerView mListView;

    /**
     * Order context copied from the launching intent in onLoadState and passed unchanged to
     * PaySuccessPage after a successful payment.
     */
    private String orderNum;
    private String recipientName;
    private String phone;
    private String address;
    private int pid;
    private int pOrderType;
    private int fid;
    private int fOrderType;
    private int orderFrom;
    private boolean isCartOrder;
    private int isShopping;
    private boolean isUnionOrderPay;

    private UnionCardAdapter cardAdapter;
    /**
     * Card list from the last successful load; it stays null until the first load succeeds.
     */
    private List<Datum> cards;
    private int selectedIndex;//选中的卡index
    /**
     * 0 means no card is chosen: isInputValid rejects 0, and a code request needs a value above 0.
     */
    private int selectedCardId;//选择的银行卡ID
    /**
     * Reloads the card list when UnionWebViewPage broadcasts "unionBind" after a card is bound; it
     * is registered in onLoadState and unregistered in onDestroy.
     */
    private BroadcastReceiver unionBindReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("unionBind")) {
                loadCards();
            }
        }
    };
    /**
     * -1 means no countdown is running, so a code may be requested; requestVerifyCode sets it to
     * 60 after a code is sent.
     */
    private int countdownSeconds;//获取验证码间隔
    Handler handler = new Handler();
    /**
     * Started with handler.post right after a code is sent, so "59S" shows at once. Each run
     * reposts itself after 1000 ms while the count is above 0. The run that reaches 0, 59 seconds
     * later, sets the field back to -1 and restores the label's text, enabled state and colours.
     */
    Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            mLblGetVCode.setText(countdownSeconds + "S");
            if (countdownSeconds > 0) {
                handler.postDelayed(this, 1000);
            } else {
                countdownSeconds = -1;
                mLblGetVCode.setText("获取验证码");
                mLblGetVCode.setEnabled(true);
                mLblGetVCode.setTextColor(getResources().getColor(R.color.orange_text_2));
                mLblGetVCode.setBackgroundResource(R.drawable.layout_redius_orangeline);
            }
        }
    };
    /**
     * Selecting a card updates both the index and the id and passes the index to the adapter so it
     * can redraw the mark. Deleting a card asks for confirmation first, and deleteCard runs only
     * from the dialog's right button.
     */
    private UnionCardAdapter.OnCardActionListener cardActionListener = new UnionCardAdapter.OnCardActionListener() {
        @Override
        public void onCardSelected(int index) {
            selectedIndex = index;
            selectedCardId = cards.get(index).getId();
            cardAdapter.setSelectedIndex(selectedIndex);
        }

        @Override
        public void onCardDeleted(final int index) {
            final IosDialog dialog = new IosDialog(UnionPayPage.this, 2, "您确定删除此银行卡？");
            dialog.setRightListener(new IosDialog.ButtonClickListener() {
                @Override
                public void onButtonClick(IosDialog dialog, View v) {
                    dialog.dismiss();
                    deleteCard(index);
                }
            });
            dialog.show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unionpay_pg);
        ButterKnife.bind(this);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle state) {
        super.onLoadState(state);
        // Reset before loading so that submit and code requests stay blocked until loadCards picks
        // a card.
        selectedCardId = 0;
        countdownSeconds = -1;
        setPageTitle("订单支付");
        orderNum = getIntent().getStringExtra("order_num");
        recipientName = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        address = getIntent().getStringExtra("address");
        pid = getIntent().getIntExtra("pid", 0);
        pOrderType = getIntent().getIntExtra("pOrderType", 0);
        fid = getIntent().getIntExtra("fid", fid);
        fOrderType = getIntent().getIntExtra("fOrderType", 0);
        orderFrom = getIntent().getIntExtra("order_from", 0);
        isCartOrder = getIntent().getBooleanExtra("is_cart_order", false);
        isShopping = getIntent().getIntExtra("isShopping", 0);
        isUnionOrderPay = getIntent().getBooleanExtra("is_union_orderPay", false);
        // The price extra is shown exactly as received, with a yuan suffix and no formatting.
        mLblOrderPrice.setText(getIntent().getStringExtra("price") + "元");
        // Submit stays disabled until loadCards finds at least one card.
        mLblSumbit.setEnabled(false);
        mLblSumbit.setOnClickListener(this);
        mLblGetVCode.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        loadCards();

        // The receiver is registered after the first loadCards call. Each broadcast triggers
        // another full reload, which also builds a new adapter.
        IntentFilter filter = new IntentFilter();
        filter.addAction("unionBind");
        registerReceiver(unionBindReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown tick so the task does not run after the page is destroyed.
        handler.removeCallbacks(countdownTask);
        unregisterReceiver(unionBindReceiver);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblSubmit:
                if (isInputValid()) {
                    submitPayment(mEditVCode.getText().toString());
                }
                break;
            case R.id.lblGetVCode:
                // A code request needs a chosen card and no running countdown; if either check
                // fails, the same toast is shown.
                if (selectedCardId > 0 && countdownSeconds == -1) {//银行卡选中且不在读秒内
                    requestVerifyCode();
                } else {
                    Toast.makeText(UnionPayPage.this, "您还未添加银行卡", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.lblAddCard:
                // Allows at most 5 cards: with 4 bound the web page opens, and with 5 the limit
                // toast appears. cards is non-null here because this click listener is only
                // attached after a successful load.
                if (cards.size() < 5) {
                    startActivity(new Intent(UnionPayPage.this, UnionWebViewPage.class));
                } else {
                    Toast.makeText(UnionPayPage.this, "最多只能添加5张银行卡", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //验证银行卡输入
    private boolean isInputValid() {
        // Checks the card first and then the code, so only the first missing input is reported.
        if (selectedCardId == 0) {
            Toast.makeText(UnionPayPage.this, "请选择银行卡", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (TextUtils.isEmpty(mEditVCode.getText().toString())) {
            Toast.makeText(UnionPayPage.this, "请输入验证码", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    //银联支付
    private void submitPayment(String verifyCode) {
        DialogUtil.showDialog(UnionPayPage.this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        // The params object carries the order number, card id and SMS code, and its JSON string is
        // the only argument passed to the API call.
        String bizContent = gson.toJson(new UnionPayParams(UnionPayPage.this, orderNum, selectedCardId, verifyCode));//银联支付业务参数
        App.apiService.payByUnionCard(bizContent).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                // Retrofit leaves the body null for non-2xx replies; that case only shows a toast
                // and reads no status.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    final int code = response.body().getStatus();
                    if (code == AppConstants.STATUS_SUCCESS) {//支付成功
                        showToast(response.body().getMsg());
                        // Every order extra read in onLoadState is forwarded, so PaySuccessPage
                        // receives the same order context.
                        Intent intent = new Intent(UnionPayPage.this, PaySuccessPage.class);
                        intent.putExtra("order_num", orderNum);
                        intent.putExtra("name", recipientName);
                        intent.putExtra("phone", phone);
                        intent.putExtra("address", address);
                        intent.putExtra("pid", pid);
                        intent.putExtra("pOrderType", pOrderType);
                        intent.putExtra("fid", fid);
                        intent.putExtra("fOrderType", fOrderType);
                        intent.putExtra("order_from", orderFrom);
                        intent.putExtra("is_cart_order", isCartOrder);
                        intent.putExtra("isShopping", isShopping);
                        intent.putExtra("is_union_orderPay", isUnionOrderPay);
                        startActivity(intent);
                        // Broadcasts "unionpay_success_" for any listening screen, then closes
                        // this page.
                        sendBroadcast(new Intent("unionpay_success_"));
                        finish();//关闭订单付款页
                    } else {
                        showToast(response.body().getMsg());
                        if (code == AppConstants.STATUS_FORCE_LOGOUT) {
                            AppSession.logout2(UnionPayPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                // On a network failure the dialog closes, a generic hint is shown, and the stack
                // trace goes to ErrorReporter tagged with this endpoint's path.
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(UnionPayPage.this, "OrderPay/union_pay", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

    //请求验证码
    private void requestVerifyCode() {
        DialogUtil.showDialog(UnionPayPage.this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        // Uses the same params type as payment but without a code: only the order number and card
        // id are sent.
        String bizContent = gson.toJson(new UnionPayParams(UnionPayPage.this, orderNum, selectedCardId));//获取验证码业务参数
        App.apiService.sendUnionSms(bizContent).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    final int code = response.body().getStatus();
                    if (code == AppConstants.STATUS_SUCCESS) {//验证码获取成功
                        // Starts the 60-second lockout. The label is disabled and greyed before
                        // the first tick runs.
                        countdownSeconds = 60;
                        mLblGetVCode.setEnabled(false);
                        mLblGetVCode.setTextColor(getResources().getColor(R.color.hit));
                        mLblGetVCode.setBackgroundResource(R.drawable.layout_redius_hit_line);
                        showToast(response.body().getMsg());
                        handler.post(countdownTask);
                    } else {//验证码获取失败
                        showToast(response.body().getMsg());
                        if (code == AppConstants.STATUS_FORCE_LOGOUT) {
                            AppSession.logout2(UnionPayPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(UnionPayPage.this, "OrderPay/union_sms", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

    //删除银行卡
    private void deleteCard(final int index) {
        DialogUtil.showDialog(UnionPayPage.this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        // The id is read when the request is built, but cards is indexed again in onResponse, so
        // index must still point at the same card when the reply arrives.
        String bizConetent = gson.toJson(new UnionPayParams(UnionPayPage.this, cards.get(index).getId()));//删除银行卡业务参数
        App.apiService.deleteUnionCard(bizConetent).enqueue(new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int code = response.body().getStatus();
                    if (code == AppConstants.STATUS_SUCCESS) {//删除成功
                        // Deleting the chosen card moves the selection to the first remaining
                        // card. For example, with [A,B,C] and B chosen, deleting B gives [A,C],
                        // index 0 and A's id. Deleting the last card sets the id to 0 and disables
                        // submit.
                        if (selectedCardId == cards.get(index).getId()) {//删除选中的卡(手动定位选中卡)
                            cards.remove(index);
                            selectedIndex = 0;
                            if (cards.size() > 0) {
                                selectedCardId = cards.get(0).getId();
                            } else {//所有卡均被删除
                                selectedCardId = 0;//支付按钮禁用
                                mLblAddCard.setText("您还未绑定银行卡，去添加新卡");
                                mLblSumbit.setBackgroundResource(R.drawable.layout_redius_hit);
                                mLblSumbit.setEnabled(false);
                            }
                        } else {//删除未被选中的卡
                            cards.remove(index);
                            // Deleting a card before the chosen one shifts the index down while
                            // the id stays the same. For example, with [A,B,C] and C at index 2,
                            // deleting A leaves C at index 1.
                            if (index < selectedIndex) {
                                selectedIndex--;
                            }
                        }
                        // The adapter receives the edited list and the corrected index together,
                        // so its highlight matches selectedIndex.
                        cardAdapter.setCards(cards, selectedIndex);
                    } else {
                        showToast(response.body().getMsg());
                        if (code == AppConstants.STATUS_FORCE_LOGOUT) {
                            AppSession.logout2(UnionPayPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(UnionPayPage.this, "OrderPay/union_del_card", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

    //加载银行卡列表
    private void loadCards() {
        DialogUtil.showDialog(UnionPayPage.this, getResources().getString(R.string.loading));
        Gson gson = new Gson();
        String bizContent = gson.toJson(new BaseRequest(UnionPayPage.this));//获取银行卡列表业务参数
        App.apiService.getUnionCards(bizContent).enqueue(new Callback<GetUnionCardsResp>() {
            @Override
            public void onResponse(Call<GetUnionCardsResp> call, Response<GetUnionCardsResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int code = response.body().getStatus();
                    if (code == AppConstants.STATUS_SUCCESS) {//加载银行卡列表成功
                        // Replaces the list reference. On a reload, any earlier selection is
                        // dropped and the first card is chosen again.
                        cards = response.body().getResult().getData();
                        if (cards.size() > 0) {//银行卡列表非空，银联支付可用
                            selectedIndex = 0;
                            selectedCardId = cards.get(0).getId();
                            mLblAddCard.setText("去添加新卡");
                            // Each successful non-empty load builds a new adapter instead of
                            // updating the old one.
                            cardAdapter = new UnionCardAdapter(UnionPayPage.this, cards, selectedIndex);
                            cardAdapter.setOnCardActionListener(cardActionListener);
                            mListView.setAdapter(cardAdapter);
                            mLblSumbit.setBackgroundResource(R.drawable.layout_redius_orange);
                            mLblSumbit.setEnabled(true);
                        } else {
                            // An empty list leaves the adapter, the selection and the submit
                            // button as they were.
                            mLblAddCard.setText("您还未绑定银行卡，去添加新卡");
                        }
                        // The add-card listener is attached after every successful load, empty or
                        // not, so the 5-card check in onClick always has a list.
                        mLblAddCard.setOnClickListener(UnionPayPage.this);
                    } else {
                        showToast(response.body().getMsg());
                        if (code == AppConstants.STATUS_FORCE_LOGOUT) {
                            AppSession.logout2(UnionPayPage.this);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetUnionCardsResp> call, Throwable t) {
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(UnionPayPage.this, "OrderPay/union_cards", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

}
