/*
 * Runs a bottom-sheet purchase screen where the user picks one of three modes (color card, cut
 * sample or bulk goods), sets a quantity inside floor and limit bounds, and then either adds the
 * item to the cart over the network or opens DealPage with the chosen terms. initData copies the
 * intent extras into fields, applies fallbacks, and sets up the listeners and the initial price
 * range. After that, clicks go through onClick to selectMode and updateButtons, while a
 * TextWatcher and a layout listener keep sampleAmount and bigAmount inside their bounds.
 * selectedModeId, orderType and the two amount fields are the state these methods share, and
 * selectMode must run before an amount is written back so the watcher sees the new mode. Closing
 * plays a 500 ms animation, and a delayed message to the handler then finishes the activity.
 */
package com.hx.sobu.ui.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.AddCartParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.addcartresp.AddToCartResp;
import com.hx.sobu.ui.productmgr.AddProPhotoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 精品布行-立即购买/加入购物车
 */
public class FineFabricBuyView extends Activity implements OnClickListener, View.OnLayoutChangeListener {

    public static final int REQUEST_CODE = 2000;  //跳转到精品布行购买时 使用

    /**
     * Key under which the updated cart count goes into the result intent when addToCart succeeds
     * with RESULT_OK.
     */
    public static final String EXTRA_CART_NUM = "cart_num";

    /**
     * When greater than zero, this id takes priority over pid in goToDeal; the screen closes at
     * once unless fid > 0 or both pid and shopId are > 0.
     */
    private int fid;// 精品布行ID
    private int pid;// 产品ID
    private String moq;
    private String title;
    private String image;
    private int cardShip;

    /**
     * Bulk quantity; starts at minOrderNum, is never set below it, and is capped at bigLimitNum
     * only when bigRuleType == 3.
     */
    private int bigAmount;
    /**
     * Set to true when the sample mode is chosen and to false when the card mode is chosen, then
     * forwarded to DealPage as "isSample".
     */
    private boolean isSample = false;
    /**
     * Sample quantity. It is kept at or above sampleMinAmount and is capped at limitNum only when
     * cutRuleType == 2.
     */
    private int sampleAmount;
    /**
     * Fixed floor for sampleAmount, copied once in initData from the starting sample quantity.
     */
    private int sampleMinAmount;
    private String sampleUnit;// 剪样单位
    private String bigUnit;
    private int sampleStock;// 剪样库存
    private int bigStock;

    private int cardStock;

    private double cutOriginalPrice;// 剪样原价
    private double cardOriginalPrice;
    private double bigOriginalPrice;

    /**
     * Boxed so getDoubleExtra's primitive 0 default autoboxes; a missing extra therefore reads as
     * 0.0, not null.
     */
    private Double samplePrice;// 剪样实价
    private Double cardPrice; //色卡
    private Double bigPrice; //大货
    private double minPrice; //最小价格
    private double maxPrice; //最大价格
    private int freeFlag;
    /**
     * Only the value 1 lets the sample button show, and even then only if samplePrice is above
     * zero.
     */
    private int inStock;//是否有剪样价格
    /**
     * A value of 0 from the intent is replaced by 99999, so "no limit" still works in the
     * upper-bound comparisons.
     */
    private int bigLimitNum;//限购数量
    private int limitNum;//色卡/剪样限购数量
    private int shopId;
    /**
     * Only passed through to DealPage. The cut type enforces a cap only at value 2 and the bulk
     * type only at value 3.
     */
    private int cardRuleType;//色卡限购类型
    private int cutRuleType;//剪样限购类型
    private int bigRuleType;//大货限购类型
    /**
     * Stays -1 until selectMode runs. Submitting is refused while it is not positive.
     */
    private int orderType;//下单类型 3:色卡 4:剪样 2:大货
    private int pOrderType;//产品下单方式
    private int fOrderType;//布行下单方式
    /**
     * Holds the view id of the selected mode button, or -1 before any choice; updateButtons, the
     * text watcher and onLayoutChange all branch on it.
     */
    private int selectedModeId; // 记录选择 剪样、大货、色卡

    private EditText amountInput;

    private DecimalFormat decimalFormat;

    private String orderNum = "";
    /**
     * Lower bound for bulk quantity, also shown as the input hint; with the default 0 the bulk
     * floor is 0.
     */
    private int minOrderNum;//大货最小起订量
    private String shipMent;
    private String cardShipMent;
    private int cutShipType; //剪样发货方式
    private int cardShipType; //色卡发货方式
    private int bigShipType; //大货发货方式

    private String goodsFreight; // 大货快递费用
    private String cutFreight; // 剪样快递费用
    private String cardFreight; // 色卡快递费用

    /**
     * Replaced in initData by a subclass that handles the delayed close message sent by
     * finishDelayed.
     */
    private Handler handler = new Handler();
    private boolean isOfferDetail = false; //是否为报价详情跳转
    private int cardIsBought;//是否已购买 1 已购买
    private int sampleIsBought;//是否已购买 1 已购买
    private int bigIsBought;//是否已购买 1 已购买
    /**
     * Chooses the submit path: addToCart when true, goToDeal (or the activation dialog) when
     * false.
     */
    private boolean isCar;// true 加入购物车  false 立即购买  区别字段
    private String storeName;// 店铺名称外层传进来
    private int isBuy;// 透传给交易页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finefabric_buy_view);
        // Must follow setContentView, because initData starts animations and looks up views right
        // away.
        initData(savedInstanceState);
    }

    /**
     * Reads every intent extra first, then applies fallbacks, then checks the ids, and only after
     * that wires views and shows prices, because the visibility and price logic below depend on
     * the adjusted fields.
     */
    public void initData(Bundle savedInstanceState) {
        // Slides the panel in before any content is bound, so the animation runs while the fields
        // are being filled.
        this.showAnimation();

        fid = this.getIntent().getIntExtra("fid", 0);
        pid = this.getIntent().getIntExtra("pid", 0);
        shopId = this.getIntent().getIntExtra("sellid", 0);
        freeFlag = this.getIntent().getIntExtra("free", 0);
        samplePrice = this.getIntent().getDoubleExtra("sample", 0);
        bigPrice = this.getIntent().getDoubleExtra("big", 0);
        sampleUnit = this.getIntent().getStringExtra("sampleUnit");
        bigUnit = this.getIntent().getStringExtra("bigUnit");
        cardPrice = this.getIntent().getDoubleExtra("cardprice", 0);

        cardStock = this.getIntent().getIntExtra("cardstock", 0);
        sampleStock = this.getIntent().getIntExtra("samplestock", 0);

        bigStock = this.getIntent().getIntExtra("bigstock", 0);

        cutOriginalPrice = this.getIntent().getDoubleExtra("cutOriginalPrice", 0);
        cardOriginalPrice = this.getIntent().getDoubleExtra("cardOriginalPrice", 0);
        bigOriginalPrice = this.getIntent().getDoubleExtra("bigOriginalPrice", 0);
        cardRuleType = this.getIntent().getIntExtra("cardRuleType", 0);
        cutRuleType = this.getIntent().getIntExtra("cutRuleType", 0);
        bigRuleType = this.getIntent().getIntExtra("bigRuleType", 0);
        // Defaults to 2 when the extra is missing, unlike the other int extras, which default to
        // 0.
        cardShip = this.getIntent().getIntExtra("cardship", 2);

        pOrderType = this.getIntent().getIntExtra("pOrderType", 0);
        fOrderType = this.getIntent().getIntExtra("fOrderType", 0);

        inStock = this.getIntent().getIntExtra("inStock", 0);
        limitNum = this.getIntent().getIntExtra("limitNum", 0);
        bigLimitNum = this.getIntent().getIntExtra("bigLimitNum", 0);
        shipMent = this.getIntent().getStringExtra("shipMent");
        cardShipMent = this.getIntent().getStringExtra("cardshipMent");

        cutShipType = this.getIntent().getIntExtra("cutShipType", 0);
        cardShipType = this.getIntent().getIntExtra("cardShipType", 0);
        bigShipType = this.getIntent().getIntExtra("bigShipType", 0);

        orderNum = this.getIntent().getStringExtra("order_num");
        minOrderNum = this.getIntent().getIntExtra("minOrderNum", 0);
        cardIsBought = this.getIntent().getIntExtra("card_is_bought", 0);
        sampleIsBought = this.getIntent().getIntExtra("sample_is_bought", 0);
        bigIsBought = this.getIntent().getIntExtra("big_is_bought", 0);
        isCar = this.getIntent().getBooleanExtra("is_car", false);
        storeName = this.getIntent().getStringExtra("store_name");

        cardFreight = this.getIntent().getStringExtra("card_freight");
        cutFreight = this.getIntent().getStringExtra("cut_freight");
        goodsFreight = this.getIntent().getStringExtra("goods_freight");

        isOfferDetail = this.getIntent().getBooleanExtra("is_offer_detail", false);

        isBuy = this.getIntent().getIntExtra("is_buy", 0);

        // Forwarded to DealPage, so a missing extra becomes an empty string rather than null.
        if (shipMent == null) {
            shipMent = "";
        }
        if (cardShipMent == null) {
            cardShipMent = "";
        }
        moq = this.getIntent().getStringExtra("moq");

        // Always prints two decimals and at least one integer digit, for example 5 as "5.00" and
        // 0.5 as "0.50"; DecimalFormat rounds half-even by default.
        decimalFormat = new DecimalFormat("#####0.00");

        // With no sample stock but a positive original price, the shown sample price falls back to
        // the original price; for example, stock 0 with original 12.0 makes samplePrice 12.0.
        if (sampleStock == 0 && cutOriginalPrice > 0) {
            samplePrice = cutOriginalPrice;
        }

        if (cardStock == 0 && cardOriginalPrice > 0) {
            cardPrice = cardOriginalPrice;
        }
        // A positive card original price turns the submit label orange and enabled; otherwise it
        // keeps its layout styling.
        if (cardOriginalPrice > 0) {
            findViewById(R.id.lblSubmit).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
            findViewById(R.id.lblSubmit).setEnabled(true);
        }
        // Turns "no limit" (0) into a large cap so the later checks never block a normal quantity.
        if (limitNum == 0) {
            limitNum = 99999;
        }
        if (bigLimitNum == 0) {
            bigLimitNum = 99999;
        }
        // Example: fid 0, pid 12 and shopId 0 fail the check, so a toast shows and finish() is
        // called. The code after this branch still runs, because finish() does not return from the
        // method.
        if (fid <= 0 && (pid <= 0 || shopId <= 0)) {
            Toast.makeText(this, "该产品不存在", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            findViewById(R.id.viewClose).setOnClickListener(this);
            findViewById(R.id.layoutFree).setOnClickListener(this); // 打开色卡
            findViewById(R.id.layoutSample).setOnClickListener(this);
            findViewById(R.id.layoutBigDeal).setOnClickListener(this);
            findViewById(R.id.lblSubmit).setOnClickListener(this);
            findViewById(R.id.layoutReduct).setOnClickListener(this);
            findViewById(R.id.layoutAdd).setOnClickListener(this);
            findViewById(R.id.layoutBig).setOnClickListener(this);
            findViewById(R.id.img_close).setOnClickListener(this);

            // Both steppers start disabled; updateButtons enables them only once the sample or
            // bulk mode is chosen.
            findViewById(R.id.layoutReduct).setEnabled(false);
            findViewById(R.id.layoutAdd).setEnabled(false);

            image = this.getIntent().getStringExtra("img");
            ImageLoader.load(this, (ImageView) findViewById(R.id.imgIcon), UrlUtils.toUri(image, AppConstants.THUMB_IMAGE_SIZE),
                    R.drawable.common_img_loading, R.drawable.common_img_noimage);

            title = this.getIntent().getStringExtra("title");
            ((TextView) this.findViewById(R.id.lblTitle)).setText(title);
            // The card button shows only when freeFlag is 1, and hides if there is an original
            // price but no card stock.
            if (freeFlag == 1) {
                if (cardOriginalPrice > 0 && cardStock == 0) {
                    findViewById(R.id.layoutFree).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.layoutFree).setVisibility(View.VISIBLE);
                }
            } else {
                findViewById(R.id.layoutFree).setVisibility(View.GONE);
            }
            // The sample button needs inStock == 1 and a positive price. Because of the earlier
            // fallback, samplePrice is already the original price when stock is 0, so the stock
            // check here is what hides it.
            if (inStock == 1 && samplePrice > 0) {
                if (cutOriginalPrice > 0 && sampleStock == 0) {
                    findViewById(R.id.layoutSample).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.layoutSample).setVisibility(View.VISIBLE);
                }
            } else {
                findViewById(R.id.layoutSample).setVisibility(View.GONE);
            }
            // Bulk visibility is changed only under rule type 3, where zero stock hides the
            // button; for other rule types the layout's own visibility stays.
            if (bigRuleType == 3) {
                if (bigStock > 0) {
                    findViewById(R.id.layoutBigDeal).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.layoutBigDeal).setVisibility(View.GONE);
                }
            }

            // With the card offered, the range spans all three prices; for example, sample 2.5,
            // card 10 and bulk 30 show "￥2.50～ ￥30.00". A price left at 0 becomes the minimum.
            if (freeFlag == 1) {
                minPrice = minOfThree(samplePrice, cardPrice, bigPrice);
                maxPrice = maxOfThree(samplePrice, cardPrice, bigPrice);
                ((TextView) this.findViewById(R.id.presentPrice))
                        .setText("￥" + decimalFormat.format(minPrice) + "～ ￥" + decimalFormat.format(maxPrice));
            } else {
                // Without the card, only the sample and bulk prices set the range; for example, 8
                // and 3 give "￥3.00～ ￥8.00".
                minPrice = min(samplePrice, bigPrice);
                maxPrice = max(samplePrice, bigPrice);
                ((TextView) this.findViewById(R.id.presentPrice))
                        .setText("￥" + decimalFormat.format(minPrice) + "～ ￥" + decimalFormat.format(maxPrice));
            }

            // The start quantity comes from parsing the moq string when sample stock exists, and
            // from 1 otherwise.
            if (sampleStock > 0) {
                sampleAmount = Integer.valueOf(moq);// >0 就以起售量 为基础 否则默认为1
            } else {
                sampleAmount = 1;// 否则默认为1
            }
            // The starting value becomes the permanent floor that the steppers and clamps use.
            sampleMinAmount = sampleAmount;
            amountInput = (EditText) findViewById(R.id.lblAmount);
            // This runs before the watcher is attached, so it does not trigger the clamping logic;
            // the hint shows the bulk minimum instead.
            amountInput.setText("1");

            amountInput.setHint(minOrderNum + "");
            bigAmount = minOrderNum;
            // No mode is selected yet, so the watcher and updateButtons treat input as belonging
            // to no mode.
            selectedModeId = -1;

            orderType = -1;
            // Keeps the stored amount of the selected mode in bounds as the user types, without
            // rewriting the visible text; onLayoutChange corrects the text later.
            amountInput.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable str) {
                    // Clearing the editable re-enters this callback with empty text, which runs
                    // the reset branch; this outer call then also sees empty text.
                    if (str.toString().equals("0"))//不能为0
                    {
                        str.clear();
                    }
                    // Example with minOrderNum 100, bigRuleType 3 and bigLimitNum 500: typing "50"
                    // stores 100 and typing "800" stores 500, while the field still shows what was
                    // typed. The card mode has no branch here because its amount is always 1.
                    if (str.toString().length() > 0) {
                        if (selectedModeId == R.id.layoutBigDeal) {// 大货
                            if (Integer.valueOf(str.toString()) < minOrderNum) {
                                bigAmount = minOrderNum;
                            } else {
                                bigAmount = Integer.valueOf(str.toString());
                            }
                            if (bigRuleType == 3) {
                                if (Integer.valueOf(str.toString()) > bigLimitNum) {
                                    bigAmount = bigLimitNum;
                                }
                            }
                        } else if (selectedModeId == R.id.layoutSample) {// 剪样
                            if (Integer.valueOf(str.toString()) < sampleMinAmount) {
                                sampleAmount = sampleMinAmount;
                            } else {
                                sampleAmount = Integer.valueOf(str.toString());
                            }
                            if (cutRuleType == 2) {
                                if (Integer.valueOf(str.toString()) > limitNum) {
                                    sampleAmount = limitNum;
                                }
                            }
                        }
                        updateButtons();
                    } else {
                        // Empty input puts the floor back and shows it as the hint, so the
                        // steppers restart from the minimum.
                        if (selectedModeId == R.id.layoutBigDeal) {
                            bigAmount = minOrderNum;
                            amountInput.setHint(bigAmount + "");
                        } else if (selectedModeId == R.id.layoutSample) {
                            sampleAmount = sampleMinAmount;
                            amountInput.setHint(sampleAmount + "");
                        }

                        updateButtons();
                    }
                }
            });

        }

        // Created during initData on the main thread, so its messages run there; a message with
        // arg1 == 1 ends the activity.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.arg1 == 1) {
                    FineFabricBuyView.this.finish();
                }
            }

        };

        // Layout changes of the panel are used to detect that the soft keyboard has closed.
        findViewById(R.id.layoutBig).addOnLayoutChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts analytics session tracking; it must pair with the onPause calls below.
        MobclickAgent.onResume(this);
        EventTracker.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        EventTracker.onPause();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewClose:
            case R.id.img_close:
                // Uses the close view's window token to hide the keyboard before the closing
                // animation starts.
                InputMethodManager imm = (InputMethodManager)
                        this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(this.findViewById(R.id.viewClose).getWindowToken(), 0); // 强制隐藏键盘

                this.hideView();
                break;
            case R.id.lblSubmit:

                // orderType becomes positive only through selectMode, so this check means a mode
                // has been chosen.
                if (orderType > 0) {
                    if (isCar) {// 加入购物车
                        AddCartParams addCartParams = new AddCartParams(FineFabricBuyView.this);

                        // Maps the screen's codes to the cart's: card 3 becomes 1 with a fixed
                        // amount of 1, sample 4 becomes 2 with sampleAmount, and bulk 2 becomes 3
                        // with bigAmount.
                        if (orderType == 3) {
                            addCartParams.amount = 1;
                            addCartParams.order_type = 1;
                        } else if (orderType == 4) {
                            addCartParams.amount = sampleAmount;
                            addCartParams.order_type = 2;
                        } else if (orderType == 2) {
                            addCartParams.amount = bigAmount;
                            addCartParams.order_type = 3;
                        }

                        // A nonzero product id is sent with pro_type 1; otherwise the fid is sent
                        // with pro_type 0.
                        if (pid != 0) {
                            addCartParams.pro_id = pid;
                            addCartParams.pro_type = 1;
                        } else {
                            addCartParams.pro_id = fid;
                            addCartParams.pro_type = 0;
                        }

                        addCartParams.shop_id = shopId;

                        addToCart(addCartParams);
                    } else {// 否则跳入交易界面
                        // A new, not yet activated supplier account with role 2 gets a dialog
                        // instead of the deal page; "去发布" opens AddProPhotoPage and closes this
                        // screen.
                        if (AppSession.currentUser.getIs_new_suppliers() == 1 && AppSession.currentUser.getIs_activited() == 0 && AppSession.currentUser.getRole() == 2) {
                            final IosDialog dlg = new IosDialog(FineFabricBuyView.this, 2, "发布产品激活店铺后才能正常使用该功能");
                            dlg.setRightButton("去发布", new IosDialog.ButtonClickListener() {

                                @Override
                                public void onButtonClick(IosDialog dialog, View view) {
                                    Intent intent = new Intent(FineFabricBuyView.this, AddProPhotoPage.class);
                                    startActivity(intent);
                                    dialog.dismiss();
                                    FineFabricBuyView.this.finish();
                                }
                            });
                            dlg.setLeftText("取消");

                            dlg.show();
                        } else {
                            goToDeal();
                        }
                    }
                } else {
                    Toast.makeText(this, "请选择类型", Toast.LENGTH_SHORT).show();
                }
                break;
            // Lowers the amount only while it is above its floor. Any mode other than sample
            // reaches the bulk branch, but in the card mode the button is disabled, so the click
            // does not arrive.
            case R.id.layoutReduct:
                if (selectedModeId == R.id.layoutSample) {
                    if (sampleAmount > sampleMinAmount) {
                        sampleAmount--;
                        amountInput.setText("" + sampleAmount);
                    }
                } else {
                    if (bigAmount > minOrderNum) {
                        bigAmount--;
                        amountInput.setText("" + bigAmount);
                    }
                }
                updateButtons();
                break;
            // Adding does not check the limit here; updateButtons disables the button once the
            // limit is reached, and the setText call goes through the watcher's clamp.
            case R.id.layoutAdd:
                if (selectedModeId == R.id.layoutSample) {
                    sampleAmount++;
                    amountInput.setText("" + sampleAmount);
                } else {
                    bigAmount++;
                    amountInput.setText("" + bigAmount);
                }
                updateButtons();
                break;
            // The input is editable only for the sample and bulk modes.
            case R.id.layoutSample:
                amountInput.setEnabled(true);

                ((TextView) this.findViewById(R.id.layoutType)).setText("“剪样”");
                findViewById(R.id.layoutFree).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_fine));
                ((TextView) this.findViewById(R.id.layoutFree)).setTextColor(getResources().getColor(R.color.text_333333));

                findViewById(R.id.layoutBigDeal).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_fine));
                ((TextView) this.findViewById(R.id.layoutBigDeal)).setTextColor(getResources().getColor(R.color.text_333333));

                findViewById(R.id.layoutSample).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                ((TextView) this.findViewById(R.id.layoutSample)).setTextColor(getResources().getColor(R.color.white));

                // Units longer than one character lose their first character in the label; for
                // example, a unit "abc" shows as "bc".
                if (sampleUnit.length() > 1) {
                    ((TextView) this.findViewById(R.id.selectAmount)).setText("购买数量 (单位" + sampleUnit.substring(1, sampleUnit.length()) + ")");
                } else {
                    ((TextView) this.findViewById(R.id.selectAmount)).setText("购买数量 (单位" + sampleUnit + ")");
                }

                if (samplePrice > 0) {
                    ((TextView) this.findViewById(R.id.presentPrice)).setText("￥ " + decimalFormat.format(samplePrice));
                } else {
                    ((TextView) this.findViewById(R.id.presentPrice)).setText("￥ 0.00");
                }

                // selectMode runs before setText so that the watcher then sees the sample mode and
                // updates sampleAmount and the buttons to match.
                if (selectedModeId != v.getId()) {
                    selectMode(v.getId());
                }
                amountInput.setText("" + sampleAmount);
                break;

            // The card mode fixes the quantity at 1, so input is disabled and the keyboard is
            // hidden.
            case R.id.layoutFree:// 打开色卡
                amountInput.setEnabled(false);
                InputMethodManager imm1 = (InputMethodManager)
                        this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(this.findViewById(R.id.viewClose).getWindowToken(), 0); // 强制隐藏键盘

                ((TextView) this.findViewById(R.id.layoutType)).setText("“色卡”");

                //修改点击按钮样式
                findViewById(R.id.layoutSample).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_fine));
                ((TextView) this.findViewById(R.id.layoutSample)).setTextColor(getResources().getColor(R.color.text_333333));

                findViewById(R.id.layoutBigDeal).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_fine));
                ((TextView) this.findViewById(R.id.layoutBigDeal)).setTextColor(getResources().getColor(R.color.text_333333));

                findViewById(R.id.layoutFree).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                ((TextView) this.findViewById(R.id.layoutFree)).setTextColor(getResources().getColor(R.color.white));

                ((TextView) this.findViewById(R.id.selectAmount)).setText("购买数量 (单位份)");
                if (cardPrice > 0) {
                    ((TextView) this.findViewById(R.id.presentPrice)).setText("￥ " + decimalFormat.format(cardPrice));
                } else {
                    ((TextView) this.findViewById(R.id.presentPrice)).setText("￥ 0.00");
                }

                // After the switch, writing "1" goes through the watcher with no card branch, and
                // updateButtons disables both steppers.
                if (selectedModeId != v.getId()) {
                    selectMode(v.getId());
                }
                amountInput.setText("1");
                break;
            // Shows the bulk quantity, which keeps its value across mode switches.
            case R.id.layoutBigDeal:

                amountInput.setEnabled(true);

                ((TextView) this.findViewById(R.id.layoutType)).setText("“大货”");
                //控制按钮样式
                findViewById(R.id.layoutFree).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_fine));
                ((TextView) this.findViewById(R.id.layoutFree)).setTextColor(getResources().getColor(R.color.text_333333));

                findViewById(R.id.layoutSample).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_fine));
                ((TextView) this.findViewById(R.id.layoutSample)).setTextColor(getResources().getColor(R.color.text_333333));

                findViewById(R.id.layoutBigDeal).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_orange));
                ((TextView) this.findViewById(R.id.layoutBigDeal)).setTextColor(getResources().getColor(R.color.white));

                // If bigUnit is empty or a single character, the label keeps whatever text the
                // previous mode left.
                if (!TextUtils.isEmpty(bigUnit) && bigUnit.length() > 1) {
                    ((TextView) this.findViewById(R.id.selectAmount)).setText("购买数量 (单位" + bigUnit.substring(1, bigUnit.length()) + ")");
                }
                // A price of zero or less leaves the earlier text in place, unlike the other two
                // modes, which print "￥ 0.00".
                if (bigPrice > 0) {
                    ((TextView) this.findViewById(R.id.presentPrice)).setText("￥ " + decimalFormat.format(bigPrice));
                }
                if (selectedModeId != v.getId()) {
                    selectMode(v.getId());
                }
                amountInput.setText(bigAmount + "");
                break;
        }
    }

    /**
     * Builds the DealPage extras from the current mode. If that mode was already bought, it shows
     * a toast and returns before startActivity, so this screen stays open.
     */
    private void goToDeal() {
        Intent intent = new Intent(FineFabricBuyView.this, DealPage.class);
        intent.putExtra("type", orderType);//ordertype 3:色卡 4:剪样 2：大货
        intent.putExtra("shipMent", shipMent);
        intent.putExtra("isSample", isSample);
        intent.putExtra("order_num", orderNum);
        intent.putExtra("is_buy", isBuy);
        // The order source is 7 when this screen was opened from an offer detail and 5 otherwise.
        if (isOfferDetail) {
            intent.putExtra("order_source", 7);
        } else {
            intent.putExtra("order_source", 5);
        }
        intent.putExtra("image", image);
        intent.putExtra("title", title);
        intent.putExtra("is_pro", true);
        intent.putExtra("store_name", storeName);

        // The card always sends amount 1 and no unit or minimum amount.
        if (selectedModeId == R.id.layoutFree) {
            if (cardIsBought == 1) {
                Toast.makeText(this, "色卡已购买", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("OriginalPrice", cardOriginalPrice);
            intent.putExtra("amount", 1);
            intent.putExtra("price", cardPrice);
            // Card and sample share limitNum, while the card passes its own rule type.
            intent.putExtra("ruleType", cardRuleType);//限购类型
            intent.putExtra("limitNum", limitNum);//限制数量

        } else if (selectedModeId == R.id.layoutSample) {
            if (sampleIsBought == 1) {
                Toast.makeText(this, "剪样已购买", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("OriginalPrice", cutOriginalPrice);
            intent.putExtra("amount", sampleAmount);
            intent.putExtra("minamount", sampleMinAmount);
            intent.putExtra("price", samplePrice);
            intent.putExtra("unit", sampleUnit);
            intent.putExtra("ruleType", cutRuleType);//限购类型
            intent.putExtra("limitNum", limitNum);//限制数量
        } else {
            if (bigIsBought == 1) {
                Toast.makeText(this, "大货已购买", Toast.LENGTH_SHORT).show();
                return;
            }
            intent.putExtra("OriginalPrice", bigOriginalPrice);
            intent.putExtra("amount", bigAmount);
            intent.putExtra("minamount", minOrderNum);
            intent.putExtra("price", bigPrice);
            intent.putExtra("unit", bigUnit);
            intent.putExtra("ruleType", bigRuleType);//限购类型
            intent.putExtra("limitNum", bigLimitNum);//限制数量
        }

        // With no fid, the product id is sent under the same "fid" key, together with order_type 1
        // and pOrderType; the fabric path sends only its own id.
        if (fid == 0) {
            intent.putExtra("order_type", 1);//下单的哪种交易
            intent.putExtra("fid", pid);
            intent.putExtra("pOrderType", pOrderType);//下单的哪种交易
        } else {
            intent.putExtra("fid", fid);
        }
        intent.putExtra("fOrderType", fOrderType);//下单的哪种交易
        intent.putExtra("sellid", shopId);
        startActivity(intent);
        // This screen closes once DealPage is started, so the deal page does not return to it.
        FineFabricBuyView.this.finish();
    }

    /**
     * Records the mode, sets orderType and isSample, fills in stock, original-price and freight
     * labels for it, then refreshes the steppers.
     */
    private void selectMode(int modeViewId) {
        this.selectedModeId = modeViewId;
        switch (this.selectedModeId) {
            case R.id.layoutSample:
                isSample = true;
                orderType = 4;//剪样
                // Zero stock hides the stock count with INVISIBLE, which keeps its space, and the
                // original-price row with GONE, which removes it.
                if (sampleStock > 0) {
                    ((TextView) this.findViewById(R.id.lblCount)).setText("(库存" + sampleStock + ")");
                    findViewById(R.id.layoutOriginalPrice).setVisibility(View.VISIBLE);
                    ((TextView) this.findViewById(R.id.originalPrice)).setText("￥" + decimalFormat.format(cutOriginalPrice));
                    findViewById(R.id.lblCount).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.lblCount).setVisibility(View.INVISIBLE);
                    findViewById(R.id.layoutOriginalPrice).setVisibility(View.GONE);
                }
                findViewById(R.id.lblExpressTips).setVisibility(View.VISIBLE);
                ((TextView) this.findViewById(R.id.lblExpressTips)).setText("(" + cutFreight + ")");
                break;
            case R.id.layoutFree:
                isSample = false;
                orderType = 3;//色卡
                findViewById(R.id.lblExpressTips).setVisibility(View.VISIBLE);
                ((TextView) this.findViewById(R.id.lblExpressTips)).setText("(" + cardFreight + ")");

                if (cardStock > 0) {
                    ((TextView) this.findViewById(R.id.lblCount)).setText("(库存" + cardStock + ")");
                    findViewById(R.id.layoutOriginalPrice).setVisibility(View.VISIBLE);
                    ((TextView) this.findViewById(R.id.originalPrice)).setText("￥" + decimalFormat.format(cardOriginalPrice));
                    findViewById(R.id.lblCount).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.lblCount).setVisibility(View.INVISIBLE);
                    findViewById(R.id.layoutOriginalPrice).setVisibility(View.GONE);
                }
                break;
            // The bulk case sets orderType but leaves isSample as the last mode set it.
            case R.id.layoutBigDeal:
                if (bigStock > 0) {
                    ((TextView) this.findViewById(R.id.lblCount)).setText("(库存" + bigStock + ")");
                    findViewById(R.id.layoutOriginalPrice).setVisibility(View.VISIBLE);
                    ((TextView) this.findViewById(R.id.originalPrice)).setText("￥" + decimalFormat.format(bigOriginalPrice));
                    findViewById(R.id.lblCount).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.lblCount).setVisibility(View.INVISIBLE);
                    findViewById(R.id.layoutOriginalPrice).setVisibility(View.GONE);
                }
                findViewById(R.id.lblExpressTips).setVisibility(View.VISIBLE);
                ((TextView) this.findViewById(R.id.lblExpressTips)).setText("(" + goodsFreight + ")");
                orderType = 2;//大货
                break;
        }
        // Must run after selectedModeId changes, because the enabled state of the steppers depends
        // on the new mode.
        this.updateButtons();
    }

    /**
     * Reduce is enabled only above the mode's floor. Add is limited only under the capping rule
     * types; for example, limitNum 5 with sampleAmount 5 disables Add. The card mode and the
     * no-mode state disable both.
     */
    private void updateButtons() {
        if (selectedModeId == R.id.layoutSample) {
            if (sampleAmount > sampleMinAmount) {
                findViewById(R.id.layoutReduct).setEnabled(true);
                ((ImageView) this.findViewById(R.id.imgReduct)).setImageResource(R.drawable.deal_btn_reduce_enable);
            } else {
                findViewById(R.id.layoutReduct).setEnabled(false);
                ((ImageView) this.findViewById(R.id.imgReduct)).setImageResource(R.drawable.deal_btn_reduce_disable);
            }

            if (cutRuleType == 2) {
                if (sampleAmount < limitNum) {
                    findViewById(R.id.layoutAdd).setEnabled(true);
                    ((ImageView) this.findViewById(R.id.imgAdd)).setImageResource(R.drawable.deal_btn_add_enable);
                } else {
                    findViewById(R.id.layoutAdd).setEnabled(false);
                    ((ImageView) this.findViewById(R.id.imgAdd)).setImageResource(R.drawable.deal_btn_add_disable);
                }
            } else {
                findViewById(R.id.layoutAdd).setEnabled(true);
                ((ImageView) this.findViewById(R.id.imgAdd)).setImageResource(R.drawable.deal_btn_add_enable);
            }
        } else if (selectedModeId == R.id.layoutBigDeal) {
            if (bigAmount > minOrderNum) {
                findViewById(R.id.layoutReduct).setEnabled(true);
                ((ImageView) this.findViewById(R.id.imgReduct)).setImageResource(R.drawable.deal_btn_reduce_enable);
            } else {
                findViewById(R.id.layoutReduct).setEnabled(false);
                ((ImageView) this.findViewById(R.id.imgReduct)).setImageResource(R.drawable.deal_btn_reduce_disable);
            }

            if (bigRuleType == 3) {
                if (bigAmount < bigLimitNum) {
                    findViewById(R.id.layoutAdd).setEnabled(true);
                    ((ImageView) this.findViewById(R.id.imgAdd)).setImageResource(R.drawable.deal_btn_add_enable);
                } else {
                    findViewById(R.id.layoutAdd).setEnabled(false);
                    ((ImageView) this.findViewById(R.id.imgAdd)).setImageResource(R.drawable.deal_btn_add_disable);
                }
            } else {
                findViewById(R.id.layoutAdd).setEnabled(true);
                ((ImageView) this.findViewById(R.id.imgAdd)).setImageResource(R.drawable.deal_btn_add_enable);
            }
        } else {
            findViewById(R.id.layoutReduct).setEnabled(false);
            findViewById(R.id.layoutAdd).setEnabled(false);
            ((ImageView) this.findViewById(R.id.imgReduct)).setImageResource(R.drawable.deal_btn_reduce_disable);
            ((ImageView) this.findViewById(R.id.imgAdd)).setImageResource(R.drawable.deal_btn_add_disable);
        }
    }

    /**
     * 三者最大值
     */
    private double maxOfThree(double price1, double price2, double price3) {
        // Example: (2.5, 10, 30) goes through the else branch because 2.5 < 10, then returns 30
        // because 10 < 30.
        double max = 0;
        if (price1 > price2) {
            if (price1 > price3) {
                max = price1;
            } else {
                max = price3;
            }
        } else {
            if (price2 > price3) {
                max = price2;
            } else {
                max = price3;
            }
        }

        return max;
    }

    /**
     * 三者最小值
     */
    private double minOfThree(double price1, double price2, double price3) {
        // Example: (2.5, 10, 30) gives 2.5 because it is below both; on a tie the later argument
        // is returned, which has the same value.
        double min = 0;
        if (price1 < price2) {
            if (price1 < price3) {
                min = price1;
            } else {
                min = price3;
            }
        } else {
            if (price2 < price3) {
                min = price2;
            } else {
                min = price3;
            }
        }

        return min;
    }

    /**
     * 最大值
     *
     * @param sample
     * @param big
     * @return
     */
    private double max(double sample, double big) {
        // On equal values big is returned, which gives the same result.
        if (sample > big) {
            return sample;
        }
        return big;
    }

    /**
     * 最小值
     *
     * @param sample
     * @param big
     * @return
     */
    private double min(double sample, double big) {
        if (sample < big) {
            return sample;
        }
        return big;
    }

    /**
     * Remembers the key pressed down, so a back release counts only when its press was also
     * delivered to this activity.
     */
    private int lastKeyCode = -1;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        this.lastKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back press closes at once, without the slide-out and with the window transition turned
        // off. Because super.onKeyUp is not called, this replaces the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.lastKeyCode == keyCode) {
            this.lastKeyCode = -1;
            this.findViewById(R.id.viewClose).setVisibility(View.GONE);
            FineFabricBuyView.this.finish();
            FineFabricBuyView.this.overridePendingTransition(0, 0);
        }
        // Reset on every release, so a later key-up can never pair with an old press.
        this.lastKeyCode = -1;
        return false;
    }

    /**
     * 加入购物车
     */
    private void addToCart(final AddCartParams params) {
        // The loading dialog stays up until a callback dismisses it, on both the success and the
        // failure path.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));

        // The parameters go to the API as a single JSON string.
        String data = new Gson().toJson(params);
        App.apiService.putToCart(data).enqueue(new Callback<AddToCartResp>() {
            @Override
            public void onResponse(Call<AddToCartResp> call, Response<AddToCartResp> response) {
                DialogUtil.dismissDialogSafely();
                // A missing body can follow an HTTP error; the dialog is already dismissed, so
                // returning here leaves the screen usable for a retry.
                if (response.body() == null) {
                    Toast.makeText(FineFabricBuyView.this, "网络不给力", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The cart count is stored before the status check, so error replies update it
                // too. A reply without a result leaves the stored count as it is.
                int requestCode = response.body().getStatus();

                // 更新购物车数量
                if (response.body().getResult() != null) {
                    AppSession.currentUser.setCart_num(response.body().getResult().getCartNum());
                }

                // On failure status the server message is shown and the screen stays open; an
                // expired login is handed to AppSession.
                if (requestCode != AppConstants.STATUS_SUCCESS) {
                    Toast.makeText(FineFabricBuyView.this, response.body().getMsg(), Toast.LENGTH_SHORT)
                            .show();
                    if (requestCode == AppConstants.STATUS_LOGIN_EXPIRED) {
                        AppSession.onLoginExpired(FineFabricBuyView.this);
                    }
                } else {
                    // On success the new cart count goes back to the caller under EXTRA_CART_NUM
                    // and the screen closes.
                    Intent intent = new Intent();
                    intent.putExtra(FineFabricBuyView.EXTRA_CART_NUM,
                            response.body().getResult().getCartNum());
                    FineFabricBuyView.this.setResult(RESULT_OK, intent);
                    FineFabricBuyView.this.finish();
                }
            }

            @Override
            public void onFailure(Call<AddToCartResp> call, Throwable t) {
                Toast.makeText(FineFabricBuyView.this, R.string.onFailure_hint, Toast.LENGTH_SHORT)
                        .show();
                // Reports the transport error with the endpoint name and the throwable's details
                // before the dialog is dismissed.
                new ErrorReporter(FineFabricBuyView.this, "OrderCart/put_to_cart", ThrowableUtil.getErrorInfo(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Slides the panel up by its own height and fades in the dimmed backdrop, both over 500 ms.
     */
    public void showAnimation(

    ) {
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
        TranslateAnimation anima = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        anima.setDuration(500);

        AlphaAnimation aa = new AlphaAnimation(0.0f, 1.0f);
        aa.setDuration(500);
        (this.findViewById(R.id.viewClose)).startAnimation(aa);
        (this.findViewById(R.id.layoutBig)).startAnimation(anima);
        this.findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
    }

    private void hideView() {
        // Disabling the close view stops repeated taps from starting a second close while the
        // animation runs.
        this.findViewById(R.id.viewClose).setEnabled(false);
        // Mirrors showAnimation: the panel moves down by its own height while the backdrop fades
        // out, both over 500 ms.
        TranslateAnimation anima = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        anima.setDuration(500);

        AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
        aa.setDuration(500);
        (this.findViewById(R.id.viewClose)).startAnimation(aa);
        (this.findViewById(R.id.layoutBig)).startAnimation(anima);
        this.findViewById(R.id.layoutBig).setVisibility(View.GONE);
        this.findViewById(R.id.viewClose).setVisibility(View.GONE);
        // The finish is delayed so that the 500 ms animations can play before the activity goes
        // away.
        this.finishDelayed();
    }

    // 等待关闭动画结束后再关闭页面
    private void finishDelayed() {
        // A background thread sleeps 500 ms to match the animation duration, then posts a message
        // to the main-thread handler that calls finish(). If either duration changes, the other
        // needs the same change.
        Thread finishThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    Message msg = new Message();
                    msg.arg1 = 1;
                    FineFabricBuyView.this.handler.sendMessage(msg);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
        finishThread.start();
    }

    /**
     * When the panel's top has not moved up, the keyboard is taken as closed, and the typed value
     * is checked and rewritten if it falls out of range.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // 键盘关闭
        if (top >= oldTop) {
            // Empty text is left alone here; the watcher has already reset the stored amount to
            // the floor.
            if (TextUtils.isEmpty(amountInput.getText().toString())) {
                return;
            }
            // Both bound checks use this value as typed, not the amount corrected by the first
            // check.
            int amount = Integer.valueOf(amountInput.getText().toString());
            if (selectedModeId == R.id.layoutBigDeal) {
                // Example: minOrderNum 100 and bigLimitNum 500 with "50" typed rewrite the field
                // to "100" and toast "可填写范围100~500". The setText call runs the watcher again,
                // which updates the buttons.
                if (amount < minOrderNum) {
                    bigAmount = minOrderNum;
                    amountInput.setText("" + bigAmount);
                    Toast.makeText(this, "可填写范围" + minOrderNum + "~" + bigLimitNum, Toast.LENGTH_SHORT).show();
                }
                if (bigRuleType == 3) {
                    if (amount > bigLimitNum) {
                        bigAmount = bigLimitNum;
                        amountInput.setText("" + bigAmount);
                        Toast.makeText(this, "可填写范围" + minOrderNum + "~" + bigLimitNum, Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (selectedModeId == R.id.layoutSample) {
                // Same clamping for samples between sampleMinAmount and limitNum; the upper bound
                // is applied only under cut rule type 2.
                if (amount < sampleMinAmount) {
                    sampleAmount = sampleMinAmount;
                    amountInput.setText("" + sampleAmount);
                    Toast.makeText(this, "可填写范围" + sampleMinAmount + "~" + limitNum, Toast.LENGTH_SHORT).show();
                }
                if (cutRuleType == 2) {
                    if (amount > limitNum) {
                        sampleAmount = limitNum;
                        amountInput.setText("" + sampleAmount);
                        Toast.makeText(this, "可填写范围" + sampleMinAmount + "~" + limitNum, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
