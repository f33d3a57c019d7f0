/*
 * Shows the front page of a product detail and fills it from one product-info request. When the
 * view is created, the fragment reads a product id or a product number from its arguments and
 * sends the request with Retrofit. On success it binds price, store, rating and latest-review
 * views, then draws at most two discount rules into views that belong to the host activity. The
 * host must implement ProductDetailListener, which receives the bound data, the price row
 * visibilities, the whole result, or a non-success status. The favourite toggle, QR code and cover
 * clicks read productData, which stays null until the first successful load.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.data.entity.ProductFavEntity;
import com.hx.sobu.data.entity.SubProdetailData;
import com.hx.sobu.data.params.BaseProductParams;
import com.hx.sobu.data.params.FavProductParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.favresponse.FavResp;
import com.hx.sobu.data.response.productdetailresp.Data;
import com.hx.sobu.data.response.productdetailresp.DetailRule;
import com.hx.sobu.data.response.productdetailresp.Imglist;
import com.hx.sobu.data.response.productdetailresp.ProReview;
import com.hx.sobu.data.response.productdetailresp.ProductDetailResp;
import com.hx.sobu.data.response.productdetailresp.Result;
import com.hx.sobu.ui.comment.AllCommentFillGap2RecyclerViewPage;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.util.UrlUtils;
import com.talvetec.common.util.TimeUtils;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.widget.CustomRatingBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScrollViewFragment extends SlideBaseFragement {
    /**
     * Zero means the fragment was built from a product number, and loadProductDetail uses that to
     * choose which BaseProductParams constructor to call. A successful load overwrites it with the
     * pid from the response, so later clicks and favourite requests use the server's id.
     */
    private int productId;
    /**
     * Null when an id-based factory created the fragment, since those factories never put a pronum
     * key.
     */
    private String productNum;
    /**
     * The shorter factories store an empty string here; it is passed unchanged into every
     * product-info request, as is serverId.
     */
    private String requestId;
    private String serverId;
    @BindView(R.id.product_qrcode)
    View productQrcode;
    @BindView(R.id.layoutFav)
    LinearLayout mLayoutFav;
    @BindView(R.id.total_order)
    TextView totalOrder;
    @BindView(R.id.total_rate)
    TextView totalRate;
    @BindView(R.id.pro_rate_count)
    TextView proRateCount;
    @BindView(R.id.pro_rate_score)
    TextView proRateScore;
    @BindView(R.id.customize)
    TextView customize;

    @BindView(R.id.product_rate)
    CustomRatingBar productRate;
    @BindView(R.id.view_all_comment)
    TextView viewAllComment;
    @BindView(R.id.rate_desc)
    TextView rateDesc;
    @BindView(R.id.rate_service)
    TextView rateService;
    @BindView(R.id.rate_speed)
    TextView rateSpeed;
    @BindView(R.id.user_rate)
    CustomRatingBar userRate;
    @BindView(R.id.comment_content)
    TextView commentContent;
    @BindView(R.id.comment_name)
    TextView commentName;
    @BindView(R.id.comment_portrait)
    ImageView commentPortrait;
    @BindView(R.id.comment_time)
    TextView commentTime;
    @BindView(R.id.product_cover)
    ImageView mProductCover;
    @BindView(R.id.imgFav_new)
    ImageView mImgFavNew;
    @BindView(R.id.click_num)
    TextView mClickNum;
    @BindView(R.id.fav_num)
    TextView mFavNum;
    @BindView(R.id.comment_recnent_layout)
    LinearLayout commentRecentLayout;
    @BindView(R.id.no_comment_layout)
    LinearLayout noCommentLayout;

    @BindView(R.id.big_is_buy)
    TextView bigIsBuy;
    @BindView(R.id.card_is_buy)
    TextView cardIsBuy;

    @BindView(R.id.lblName)
    TextView mLblName;
    @BindView(R.id.lblDetail)
    TextView mLblDetail;
    @BindView(R.id.describe_line)
    View mDescribeLine;
    @BindView(R.id.actual)
    TextView mActual;
    @BindView(R.id.eval_is_level)
    ImageView evalIsLevel;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.store_name)
    TextView mStoreName;
    @BindView(R.id.is_level)
    ImageView mIsLevel;
    @BindView(R.id.margin)
    TextView margin;
    @BindView(R.id.ship_type)
    TextView mShipType;
    @BindView(R.id.sample_price)
    TextView mSamplePrice;
    @BindView(R.id.mass_price)
    TextView mMassPrice;
    @BindView(R.id.color_price)
    TextView mColorPrice;
    @BindView(R.id.area)
    TextView mArea;
    @BindView(R.id.text_type)
    TextView textType;
    @BindView(R.id.pro_count)
    TextView proCount;
    @BindView(R.id.support_one_key)
    TextView mSupportOneKey;
    @BindView(R.id.text_original_type1)
    TextView textOriginalType1;
    @BindView(R.id.text_original_type2)
    TextView textOriginalType2;
    @BindView(R.id.cer_type)
    ImageView mCerType;
    @BindView(R.id.role)
    ImageView mRole;
    @BindView(R.id.layoutPrice)
    LinearLayout layoutPrice;
    @BindView(R.id.store_layout)
    LinearLayout mStoreLayout;

    @BindView(R.id.send)
    TextView send;
    /**
     * Assigned in onAttach by casting the host context. It is used in the load callback and at the
     * end of bindProductData to report results back to the host.
     */
    private ProductDetailListener listener;
    /**
     * Null until the first successful load. The click handlers check it before building intents,
     * and toggleFavorite reads and rewrites its collection count.
     */
    private Data productData;
    /**
     * The whole result of the last successful load, set in the same branch as productData;
     * getImageList reads its image list from here.
     */
    private Result result;

    // The cover image is moved to the front of the list
    private ArrayList<ImageEntity> getImageList() {
        List<Imglist> imglist = result.getImglist();
        ArrayList<ImageEntity> images = new ArrayList<>();
        // Each cover entry is inserted at index 0, so with several cover entries the last one ends
        // up first. For example, items A, B (cover), C give B, A, C. The result field must already
        // be set, which the cover click ensures by checking productData first.
        for (int i = 0; i < imglist.size(); i++) {
            Imglist data = imglist.get(i);
            if (data.getCover() == 1) {
                images.add(0, new ImageEntity(data.getSImg(), data.getPNumber()));
            } else {
                images.add(new ImageEntity(data.getSImg(), data.getPNumber()));
            }
        }
        return images;
    }

    /**
     * The favourite, QR code and cover branches do nothing until productData has been loaded. The
     * comment branch opens its page immediately with whatever productId holds at that moment.
     */
    @OnClick({R.id.imgShare, R.id.layoutFav, R.id.view_all_comment, R.id.product_qrcode, R.id.product_cover})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutFav:
                EventTracker.onEvent(getActivity(), "ProductDetail", "Collect");
                if (productData != null) {
                    toggleFavorite();
                }
                break;
            case R.id.view_all_comment:
                EventTracker.onEvent(getActivity(), "ProductDetail", "Evaluation");
                // Passes pro_type 1 together with productId, which holds the server's pid once a
                // load has succeeded.
                Intent intent = new Intent(getActivity(), AllCommentFillGap2RecyclerViewPage.class);
                intent.putExtra("pid", productId);
                intent.putExtra("pro_type", 1);
                startActivity(intent);
                break;
            case R.id.product_qrcode:
                EventTracker.onEvent(getActivity(), "ProductDetail", "QRCode");
                if (productData != null) {
                    // Copies the name, thumbnail cover, price, item, number, QR code and unit into
                    // a SubProdetailData, which is sent as the product_detail extra.
                    intent = new Intent(getActivity(), ProductQrCodePage.class);
                    SubProdetailData detailData = new SubProdetailData();
                    detailData.setName(productData.getName());
                    detailData.setCover(productData.getCoverThumbImg());
                    detailData.setPrice(productData.getPrice());
                    detailData.setProItem(productData.getProItem());
                    detailData.setProNum(productData.getProNum());
                    detailData.setQrcode(productData.getProQrcode());
                    detailData.setUnits(productData.getUnit());
                    intent.putExtra("product_detail", detailData);
                    startActivity(intent);
                }
                break;
            case R.id.product_cover:
                // Requires a non-empty cover image. The gallery opens at position 0, which is
                // where getImageList places the cover entry.
                if (productData != null && !TextUtils.isEmpty(productData.getCoverImg())) {
                    intent = new Intent(getActivity(), BigImagePage.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("save", true);
                    intent.putExtra("id", productId);
                    intent.putExtra("pos", 0);
                    intent.putExtra("title", true);
                    intent.putExtra("images", getImageList());
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stores the id under proid and empty request and server ids. With no pronum key, onCreateView
     * reads productNum back as null.
     */
    public static ScrollViewFragment newInstance(int proId) {
        ScrollViewFragment fragment = new ScrollViewFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("proid", proId);
        arguments.putString("requestId", "");
        arguments.putString("serverId", "");
        fragment.setArguments(arguments);
        return fragment;
    }

    public static ScrollViewFragment newInstance(int proId, String requestId, String serverId) {
        ScrollViewFragment fragment = new ScrollViewFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("proid", proId);
        arguments.putString("requestId", requestId);
        arguments.putString("serverId", serverId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Without a proid key, getInt returns 0 in onCreateView, and that makes loadProductDetail send
     * the product number instead of an id.
     */
    public static ScrollViewFragment newInstance(String proNum) {
        ScrollViewFragment fragment = new ScrollViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("pronum", proNum);
        arguments.putString("requestId", "");
        arguments.putString("serverId", "");
        fragment.setArguments(arguments);
        return fragment;
    }

    public static ScrollViewFragment newInstance(String proNum, String requestId, String serverId) {
        ScrollViewFragment fragment = new ScrollViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("pronum", proNum);
        arguments.putString("requestId", requestId);
        arguments.putString("serverId", serverId);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Only this factory sets fromType and fromUser. For the other factories getInt returns 0, and
     * loadProductDetail copies these values only on the product-number path.
     */
    public static ScrollViewFragment newInstance(String proNum, int fromType, int fromUser, String requestId, String serverId) {
        ScrollViewFragment fragment = new ScrollViewFragment();
        Bundle arguments = new Bundle();
        arguments.putString("pronum", proNum);
        arguments.putInt("fromType", fromType);
        arguments.putInt("fromUser", fromUser);
        arguments.putString("requestId", requestId);
        arguments.putString("serverId", serverId);
        fragment.setArguments(arguments);
        return fragment;
    }


    /**
     * The same request toggles in both directions. A result status of 1 from the server means the
     * product is now favourited, and any other value means it was removed. The UI follows the
     * server's answer, not the icon's previous state.
     */
    private void toggleFavorite() {
        DialogUtil.showLoading(getActivity(), getResources().getString(R.string.loading));
        FavProductParams param = new FavProductParams(getActivity(), productId);
        App.apiService.collectProduct(new Gson().toJson(param))
                .enqueue(new Callback<FavResp>() {
                    @Override
                    public void onResponse(Call<FavResp> call, Response<FavResp> response) {
                        DialogUtil.dismissLoading();
                        // A null body, as Retrofit gives for a non-2xx response, only shows a
                        // toast. The loading dialog is dismissed before any branch runs.
                        if (response.body() == null) {
                            showToast(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status != AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                                // On an expired login, the session is logged out after the server
                                // message has been shown.
                                if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                                    AppSession.logout2(getActivity());
                                }
                            } else {
                                if (response.body().getResult().getStatus() == 1) {
                                    mImgFavNew.setImageResource(R.drawable.userbar_btn_fav_check);
                                    ProductFavEntity entity = new ProductFavEntity(productId,
                                            1, Integer.valueOf(productData.getType()),
                                            productData.getPrice(), productData.getFabricDetail(),
                                            productData.getName(),
                                            productData.getUses());
                                    entity.setCover(productData.getCoverThumbImg());
                                    // The new entity is inserted at index 0 of the session
                                    // favourites list, ahead of the existing entries.
                                    AppSession.productFavorites.add(0, entity);

                                    // The count is stored as a string, so it is parsed,
                                    // incremented and written back. For example, "12" becomes
                                    // "13", and the label then shows the fav_num text followed by
                                    // 13.
                                    int fav = Integer.valueOf(productData.getCollectionCount()) + 1;
                                    productData.setCollectionCount(fav + "");
                                    mFavNum.setText(getString(R.string.fav_num) + productData.getCollectionCount());
                                } else {
                                    mImgFavNew.setImageResource(R.drawable.userbar_btn_fav_uncheck);
                                    // The count is only decremented when the product is found in
                                    // AppSession.productFavorites. If it is not cached, the icon
                                    // changes but the count stays.
                                    for (int i = 0; i < AppSession.productFavorites.size(); i++) {
                                        ProductFavEntity e = AppSession.productFavorites.get(i);
                                        if (e.getId() == productId) {
                                            // Only the first matching entry is removed before the
                                            // loop stops, and the count drops by one exactly once.
                                            AppSession.productFavorites.remove(i);
                                            int fav = Integer.valueOf(productData.getCollectionCount()) - 1;
                                            productData.setCollectionCount(fav + "");
                                            mFavNum.setText(getString(R.string.fav_num) + productData.getCollectionCount());
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<FavResp> call, Throwable t) {
                        // The stack trace is handed to an ErrorReporter tagged with the endpoint
                        // path, and the loading dialog is closed after the toast.
                        showToast(R.string.onFailure_hint);
                        ErrorReporter errorReporter = new ErrorReporter(getContext(), "Collection/collection_product", ThrowableUtil.getStackTrace(t));
                        DialogUtil.dismissLoading();
                    }
                });

    }

    /**
     * Skips the toast when getContext returns null, which is the case once the fragment has been
     * detached, for example when a callback arrives after the user has left.
     */
    public void showToast(int resId) {
        if (this != null && getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The String variant is used for messages coming from the server and applies the same detached
     * check.
     */
    public void showToast(String message) {
        if (this != null && getContext() != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (ProductDetailListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement OnNewItemAddedListener");
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the request starts, because bindProductData writes into them when
        // the callback runs.
        View view = inflater.inflate(R.layout.product_detail_front_fragment, container, false);
        ButterKnife.bind(this, view);
        // getInt returns 0 and getString returns null for keys a factory did not set, which is how
        // id-based and number-based creation are told apart later. getArguments must not be null,
        // so the fragment has to be made through one of the newInstance factories.
        productId = getArguments().getInt("proid");
        productNum = getArguments().getString("pronum");
        requestId = getArguments().getString("requestId");
        serverId = getArguments().getString("serverId");
        // The request starts each time the view is created, so a recreated view loads the product
        // again.
        loadProductDetail();
        return view;
    }

    /**
     * Public, so it can be called again to refresh. Each call shows the loading dialog and, on
     * success, rebinds every view.
     */
    public void loadProductDetail() {
        DialogUtil.showLoading(getActivity(), getResources().getString(R.string.loading));
        BaseProductParams baseParams;
        // A productId of 0 selects the number-based lookup. Only that path sends from_type and
        // from_user, which are read directly from the arguments.
        if (productId == 0) {
            baseParams = new BaseProductParams(requestId, serverId, productNum);
            int fromType = getArguments().getInt("fromType");
            int fromUser = getArguments().getInt("fromUser");
            baseParams.from_type = fromType;
            baseParams.from_user = fromUser;
        } else {
            baseParams = new BaseProductParams(requestId, serverId, productId);
        }
        // The params object is serialised to JSON with Gson and sent as a single argument.
        App.apiService.getProductInfo(new Gson().toJson(baseParams))
                .enqueue(new Callback<ProductDetailResp>() {
                    @Override
                    public void onResponse(Call<ProductDetailResp> call, Response<ProductDetailResp> response) {
                        DialogUtil.dismissLoading();
                        if (response.body() == null) {
                            showToast(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status != AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                                // Statuses other than success and login expiry are passed to the
                                // host through onStatusError, after the toast has been shown.
                                if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                                    AppSession.logout2(getActivity());
                                } else listener.onStatusError(status);
                            } else {
                                // result and productData are set before binding so that
                                // getImageList and the click handlers can use them. productId
                                // takes the server's pid, which fills it in for number-based
                                // fragments.
                                result = response.body().getResult();
                                productId = result.getData().getPid();
                                productData = result.getData();
                                bindProductData(productData);
                                // Rules are drawn after bindProductData because they hide price
                                // rows that binding may have just made visible. The host has
                                // already received the row visibilities from onProductBound before
                                // any rule hides a row.
                                if (productData.getDetailRuleList() != null && productData.getDetailRuleList().size() > 0) {
                                    showDetailRules();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ProductDetailResp> call, Throwable t) {
                        showToast(R.string.onFailure_hint);
                        ErrorReporter errorReporter = new ErrorReporter(getContext(), "Product/product_info", ThrowableUtil.getStackTrace(t));
                        DialogUtil.dismissLoading();
                    }
                });
    }

    private void showDetailRules() {
        // A list with one rule fills the first block. With two or more, only the first two rules
        // are shown and any further rules are ignored.
        if (productData.getDetailRuleList().size() == 1) {
            showPrimaryRule(productData.getDetailRuleList().get(0));
        } else {
            showPrimaryRule(productData.getDetailRuleList().get(0));

            showSecondaryRule(productData.getDetailRuleList().get(1));
        }
    }

    /**
     * Rule types 1, 2 and 3 hide the colour card, sample and bulk price rows respectively, and set
     * the matching original-price label. Any other type hides no row and leaves the label
     * unchanged.
     */
    private void showPrimaryRule(DetailRule detailRule) {
        if (detailRule != null) {
            if (detailRule.getRuleType() == 1) {
                mColorPrice.setVisibility(View.GONE);
                textOriginalType1.setText("色卡原价 ");
            } else if (detailRule.getRuleType() == 2) {
                mSamplePrice.setVisibility(View.GONE);
                textOriginalType1.setText("剪样原价 ");
            } else if (detailRule.getRuleType() == 3) {
                mMassPrice.setVisibility(View.GONE);
                textOriginalType1.setText("大货原价 ");
            }
            // The discount views live in the activity's layout, so they are looked up there. When
            // the fragment has no activity, only the row hiding above takes effect.
            if (getActivity() != null) {
                getActivity().findViewById(R.id.layoutOff1).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.lblOffStock).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.lblSoldOutWhite).setVisibility(View.GONE);
                ((TextView) getActivity().findViewById(R.id.lblOffPrice)).setText("￥" + detailRule.getDiscount());
                ((TextView) getActivity().findViewById(R.id.lblOffType)).setText(detailRule.getRuleName());
                ((TextView) getActivity().findViewById(R.id.lblOffStock)).setText("仅剩" + detailRule.getStock() + detailRule.getStock_unit());
                // Ship type 2 shows the freight-collect label. For ship type 1, the shipment
                // string is parsed as a double, so "0" and "0.00" both show free shipping and any
                // other value shows the amount. Every other ship type clears the label.
                if (detailRule.getShipType() == 2) {
                    ((TextView) getActivity().findViewById(R.id.lblFreight)).setText("(运费到付)");
                } else if (detailRule.getShipType() == 1) {
                    if (Double.valueOf(detailRule.getShipment()) == 0) {
                        ((TextView) getActivity().findViewById(R.id.lblFreight)).setText("（包邮）");
                    } else {
                        ((TextView) getActivity().findViewById(R.id.lblFreight)).setText("(运费:" + detailRule.getShipment() + "元）");
                    }
                } else {
                    ((TextView) getActivity().findViewById(R.id.lblFreight)).setText("");
                }
                String price = "";
                // A price of exactly 0 shows the free label. Otherwise the text is the price
                // followed by its unit; for example, 12.5 with unit U gives " ￥ 12.5U".
                if (detailRule.getPrice() == 0.00) {
                    price = price + "免费";
                } else {
                    price = " ￥ " + detailRule.getPrice() + detailRule.getUnit();
                }
                ((TextView) getActivity().findViewById(R.id.lblOriginalPrice)).setText(price);
                // is_bought 1 shows the already-bought badge and shrinks the stock text to 12 sp.
                if (detailRule.getIs_bought() == 1) {
                    cardIsBuy.setVisibility(View.VISIBLE);
                    ((TextView) getActivity().findViewById(R.id.lblOffStock)).setTextSize(12);
                }
                // Zero stock greys the rule block, swaps the background drawable, and replaces the
                // stock text with the sold-out label.
                if (detailRule.getStock() == 0) {
                    getActivity().findViewById(R.id.layoutBackColor).setBackgroundColor(getResources().getColor(R.color.light_grey));
                    getActivity().findViewById(R.id.layoutBigColor).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_hit_pro));
                    getActivity().findViewById(R.id.lblOffStock).setVisibility(View.GONE);
                    getActivity().findViewById(R.id.lblSoldOutWhite).setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Applies the same rules as showPrimaryRule to the views whose ids end in 2 and to the
     * bigIsBuy badge. It is called only when the list holds at least two rules.
     */
    private void showSecondaryRule(DetailRule detailRule) {
        if (detailRule != null) {
            if (detailRule.getRuleType() == 1) {
                mColorPrice.setVisibility(View.GONE);
                textOriginalType2.setText("色卡原价 ");
            } else if (detailRule.getRuleType() == 2) {
                mSamplePrice.setVisibility(View.GONE);
                textOriginalType2.setText("剪样原价 ");
            } else if (detailRule.getRuleType() == 3) {
                mMassPrice.setVisibility(View.GONE);
                textOriginalType2.setText("大货原价 ");
            }

            if (getActivity() != null) {
                getActivity().findViewById(R.id.layoutOff2).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.lblOffStock2).setVisibility(View.VISIBLE);
                getActivity().findViewById(R.id.lblSoldOutWhite2).setVisibility(View.GONE);
                ((TextView) getActivity().findViewById(R.id.lblOffPrice2)).setText("￥" + detailRule.getDiscount());
                ((TextView) getActivity().findViewById(R.id.lblOffType2)).setText(detailRule.getRuleName());
                ((TextView) getActivity().findViewById(R.id.lblOffStock2)).setText("仅剩" + detailRule.getStock() + detailRule.getStock_unit());
                if (detailRule.getShipType() == 2) {
                    ((TextView) getActivity().findViewById(R.id.lblFreight2)).setText("（运费到付）");
                } else if (detailRule.getShipType() == 1) {
                    if (Double.valueOf(detailRule.getShipment()) == 0) {
                        ((TextView) getActivity().findViewById(R.id.lblFreight2)).setText("（包邮）");
                    } else {
                        ((TextView) getActivity().findViewById(R.id.lblFreight2)).setText("(运费:" + detailRule.getShipment() + "元）");
                    }
                } else {
                    ((TextView) getActivity().findViewById(R.id.lblFreight2)).setText("");
                }
                String price = "";
                if (detailRule.getPrice() == 0.00) {
                    price = price + "免费";
                } else {
                    price = " ￥ " + detailRule.getPrice() + detailRule.getUnit();
                }
                ((TextView) getActivity().findViewById(R.id.lblOriginalPrice2)).setText(price);
                if (detailRule.getIs_bought() == 1) {
                    bigIsBuy.setVisibility(View.VISIBLE);
                    ((TextView) getActivity().findViewById(R.id.lblOffStock2)).setTextSize(12);
                }
                if (detailRule.getStock() == 0) {
                    getActivity().findViewById(R.id.layoutBackColor2).setBackgroundColor(getResources().getColor(R.color.light_grey));
                    getActivity().findViewById(R.id.layoutBigColor).setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_redius_hit_pro));
                    getActivity().findViewById(R.id.lblOffStock2).setVisibility(View.GONE);
                    getActivity().findViewById(R.id.lblSoldOutWhite2).setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Returns early when the fragment is no longer added, because the network callback can arrive
     * after it has been removed. Otherwise it writes data into the views and notifies the host at
     * the end.
     */
    private void bindProductData(final Data data) {
        if (!isAdded()) return;
        if (data.getCollection() == 0) {
            mImgFavNew.setImageResource(R.drawable.userbar_btn_fav_uncheck);
        } else {
            mImgFavNew.setImageResource(R.drawable.userbar_btn_fav_check);
        }

        if (!TextUtils.isEmpty(data.getCoverImg())) {
            ImageLoader.load(getActivity(), mProductCover, UrlUtils.resizeImageUrl(data.getCoverImg(), AppConstants.IMAGE_SIZE), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        } else {
            mProductCover.setImageResource(R.drawable.common_img_noimage);
        }

        // The click label falls back to "0" when ThrowableUtil.isEmpty reports the clicks value as
        // empty.
        if (!ThrowableUtil.isEmpty(data.getClicks()))
            mClickNum.setText(getResources().getString(R.string.click_num) + data.getClicks());
        else mClickNum.setText(getString(R.string.click_num) + "0");

        mFavNum.setText(getString(R.string.fav_num) + data.getCollectionCount());

        // Click and favourite counts are only shown to the product's owner
        if (AppSession.currentUser.getUid() == data.getUserId()) {
            mClickNum.setVisibility(View.VISIBLE);
            mFavNum.setVisibility(View.VISIBLE);
        } else {
            mClickNum.setVisibility(View.GONE);
            mFavNum.setVisibility(View.GONE);
        }

        mLblName.setText(data.getName());

        // When buyIsTrue is 1, the price block is shown and each price row is shown or hidden on
        // its own. For any other value the whole block is hidden, and the rows inside keep their
        // previous state.
        if (data.getBuyIsTrue() == 1) {
            layoutPrice.setVisibility(View.VISIBLE);
            mSupportOneKey.setVisibility(View.VISIBLE);
            // A cut price counts as set unless it is empty, "0.00" or "0". The label plus four
            // spaces is 8 characters, so for price "8" the orange span runs from index 8 to 11 and
            // covers "￥ 8"; the units after it stay uncoloured.
            if (!data.getCutPrice().isEmpty() && !data.getCutPrice().equals("0.00") && !data.getCutPrice().equals("0")) {
                mSamplePrice.setVisibility(View.VISIBLE);
                SpannableString priceString = new SpannableString("剪样价格" + "    " + "￥ " + (data.getCutPrice() + data.getCutUnits()));
                priceString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "剪样价格".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_text_2)), ("剪样价格" + "    ").length(), ("剪样价格" + "    " + "￥ " + (data.getCutPrice())).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSamplePrice.setText(priceString);
            } else {
                mSamplePrice.setVisibility(View.GONE);
            }
            // The bulk row is always visible. A price of 面议 or "0.00" shows the plain 面议 text
            // instead of an amount, coloured with the same span layout.
            if (!data.getPrice().equals("面议") && !data.getPrice().equals("0.00")) {
                mMassPrice.setVisibility(View.VISIBLE);
                SpannableString priceString = new SpannableString("大货价格" + "    " + "￥ " + (data.getPrice() + data.getUnit()));
                priceString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "大货价格".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_text_2)), ("大货价格" + "    ").length(), ("大货价格" + "    " + "￥ " + (data.getPrice())).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mMassPrice.setText(priceString);
            } else {
                mMassPrice.setVisibility(View.VISIBLE);
                SpannableString priceString = new SpannableString("大货价格" + "    " + "面议");
                priceString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "大货价格".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_text_2)), ("大货价格" + "    ").length(), ("大货价格" + "    " + ("面议")).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mMassPrice.setText(priceString);
            }
            // cardShipType is parsed as an integer. The colour card row appears only when the card
            // price is non-empty and the ship type is not 2. A card price of "0.00" or "0" shows
            // the free label, and otherwise the amount is followed by "/份".
            if (!data.getCardPrice().isEmpty() && Integer.valueOf(data.getCardShipType()) != 2) {
                if (!data.getCardPrice().equals("0.00") && !data.getCardPrice().equals("0")) {
                    mColorPrice.setVisibility(View.VISIBLE);
                    SpannableString priceString = new SpannableString("色卡价格" + "    " + "￥ " + (data.getCardPrice() + "/份"));
                    priceString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "色卡价格".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_text_2)), ("色卡价格" + "    ").length(), ("色卡价格" + "    " + "￥ " + (data.getCardPrice())).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mColorPrice.setText(priceString);
                } else {
                    mColorPrice.setVisibility(View.VISIBLE);
                    SpannableString priceString = new SpannableString("色卡价格" + "    " + ("免费"));
                    priceString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, "色卡价格".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    priceString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange_text_2)), ("色卡价格" + "    ").length(), ("色卡价格" + "    " + ("免费")).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mColorPrice.setText(priceString);
                }
            } else {
                mColorPrice.setVisibility(View.GONE);
            }
        } else {
            layoutPrice.setVisibility(View.GONE);
            mSupportOneKey.setVisibility(View.GONE);
        }

        // An empty fabric detail hides both the detail text and its divider line.
        if(TextUtils.isEmpty(data.getFabricDetail())){
            mLblDetail.setVisibility(View.GONE);
            mDescribeLine.setVisibility(View.GONE);
        }else{
            mLblDetail.setVisibility(View.VISIBLE);
            mLblDetail.setText(data.getFabricDetail());
            mDescribeLine.setVisibility(View.VISIBLE);
        }

        // status is a string parsed as an integer. A value of 0 shows the actual label, plus the
        // send label when deposit is 1. Any other value shows the customize label.
        if (Integer.valueOf(data.getStatus()) == 0) {
            mActual.setVisibility(View.VISIBLE);
            if (data.getDeposit() == 1) {
                send.setVisibility(View.VISIBLE);
            }
        } else {
            customize.setVisibility(View.VISIBLE);
        }
        // The margin label follows deposit alone, whatever the status is.
        if (data.getDeposit() == 1) {
            margin.setVisibility(View.VISIBLE);
        } else {
            margin.setVisibility(View.GONE);
        }

        mArea.setText(data.getCity());
        ImageLoader.loadPortrait(getActivity(), mAvatar, UrlUtils.resizeImageUrl(data.getPortrait(), AppConstants.IMAGE_SIZE), R.drawable.register_ico_head, R.drawable.register_ico_head);
        mStoreName.setText(data.getUsername());
        // Sets the store owner's level icon in mIsLevel, then the certification and role badges.
        setSupplyLevelIcon(data.getLevel(), data.getRole(), mIsLevel);
        setCertAndRoleIcons(data.getCertificationType(), data.getRole(), data.getIdentity(), data.getOperationMode());

        // The latest review fills the comment row. When reviewCount is 0 these views are still
        // filled, but the row is hidden further down and the no-comment layout is shown instead.
        final ProReview proReview = data.getProReview();
        setSupplyLevelIcon(proReview.getLevel(), proReview.getRole(), evalIsLevel);
        proRateCount.setText("产品评价（" + data.getReviewCount() + "）");
        totalOrder.setText("累计交易共" + data.getOrderCount() + "单");
        productRate.setRating(data.getProScore());
        proRateScore.setText(data.getProScore() + "");
        ImageLoader.loadPortrait(getActivity(), commentPortrait, UrlUtils.resizeImageUrl(proReview.getPortrait(), AppConstants.IMAGE_SIZE), R.drawable.register_ico_head, R.drawable.register_ico_head);
        userRate.setRating(proReview.getRating());
        commentName.setText(proReview.getName());
        commentContent.setText(proReview.getContent());
        commentTime.setText(TimeUtils.formatDateTimeMinute(proReview.getAddTime()));
        // Types 1 and 4 both show the cut-sample label. Any other type leaves textType as it was.
        if (proReview.getType() == 1) {
            textType.setText("交易类型：剪样");
        } else if (proReview.getType() == 2) {
            textType.setText("交易类型：大货");
        } else if (proReview.getType() == 3) {
            textType.setText("交易类型：色卡");
        } else if (proReview.getType() == 4) {
            textType.setText("交易类型：剪样");
        }

        proCount.setText(data.getProductCount() + "");
        totalRate.setText(data.getShopScore() + "");
        rateSpeed.setText(data.getDeliveryScore() + "");
        rateService.setText(data.getServiceScore() + "");
        rateDesc.setText(data.getDescScore() + "");
        commentRecentLayout.setVisibility(data.getReviewCount() > 0 ? View.VISIBLE : View.GONE);
        noCommentLayout.setVisibility(data.getReviewCount() > 0 ? View.GONE : View.VISIBLE);

        // delStatus 1 shows the QR code entry; nothing in this method hides it again.
        if (data.getDelStatus() == 1) {
            productQrcode.setVisibility(View.VISIBLE);
        }

        // The listener captures data, so the click opens the store of the product that was bound
        // last.
        mStoreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), StorePage.class);
                intent.putExtra("uid", data.getUserId());
                startActivity(intent);
            }
        });
        // Reports the View visibility constants of the bulk, sample and colour rows as they stand
        // at this point, before any discount rule hides a row. The whole result is reported after
        // that.
        listener.onProductBound(data, mMassPrice.getVisibility(), mSamplePrice.getVisibility(), mColorPrice.getVisibility());
        listener.onResultLoaded(result);
    }

    /**
     * Levels 0 to 4 each show their own badge. Any other level leaves the view's visibility and
     * image as they were.
     */
    private void setSupplyLevelIcon(int level, int role, ImageView view) {
        switch (level) {
            case 0:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.supply_general);
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.supply_copper);
                break;
            case 2:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.supply_silver);
                break;
            case 3:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.supply_gold);
                break;
            case 4:
                view.setVisibility(View.VISIBLE);
                view.setImageResource(R.drawable.supply_diamond);
                break;
        }
    }

    /**
     * Certification type 2 shows the company badge, and every other value hides it. The role badge
     * depends on role: role 1 picks by identity 1 to 5, roles 2 and 3 pick by operationMode 1 to
     * 5, and anything else, including an identity or mode outside those ranges, hides it. For
     * example, role 3 with operationMode 2 shows s_first.
     */
    private void setCertAndRoleIcons(int certType, int role, int identity, int operationMode) {
        switch (certType) {
            case 2:
                mCerType.setVisibility(View.VISIBLE);
                mCerType.setImageResource(R.drawable.common_icon_authcompy);
                break;
            default:
                mCerType.setVisibility(View.GONE);
                break;
        }

        // Made visible first, so each branch below only has to set an image or hide the badge.
        mRole.setVisibility(View.VISIBLE);
        switch (role) {
            case 1:
                switch (identity) {
                    case 1:
                        mRole.setImageResource(R.drawable.p_design);
                        break;
                    case 2:
                        mRole.setImageResource(R.drawable.p_factory);
                        break;
                    case 3:
                        mRole.setImageResource(R.drawable.p_eb);
                        break;
                    case 4:
                        mRole.setImageResource(R.drawable.p_fb);
                        break;
                    case 5:
                        mRole.setImageResource(R.drawable.p_other);
                        break;
                    default:
                        mRole.setVisibility(View.GONE);
                        break;
                }
                break;
            case 2:
            case 3:
                switch (operationMode) {
                    case 1:
                        mRole.setImageResource(R.drawable.s_produce);
                        break;
                    case 2:
                        mRole.setImageResource(R.drawable.s_first);
                        break;
                    case 3:
                        mRole.setImageResource(R.drawable.s_second);
                        break;
                    case 4:
                        mRole.setImageResource(R.drawable.s_intl);
                        break;
                    case 5:
                        mRole.setImageResource(R.drawable.s_other);
                        break;
                    default:
                        mRole.setVisibility(View.GONE);
                        break;
                }
                break;
            default:
                mRole.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Callbacks the host receives. onProductBound and then onResultLoaded run at the end of each
     * successful bind, and onStatusError runs on any non-success status other than login expiry.
     */
    public interface ProductDetailListener {
        void onResultLoaded(Result result);

        void onProductBound(Data data, int isMass, int isSample, int isColor);

        void onStatusError(int status);
    }
}
