/*
 * Runs the product-publishing screen and chooses which AddPhotoFragment goes into the main
 * container: one that edits an existing product, one that builds a quote for a given label type,
 * or none until the user taps a category in a three-column grid. The fragment reports category
 * changes back through onCategorySelected. Later type changes go forward through changeProductType
 * on the fragment found by the "add_pro_fragment" tag, so every placement must use that tag.
 * onResume shows the current user's sync progress, and the move button starts a network call that
 * opens OneKeyMoveHomePage with the returned URL.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.config.AppRoutes;
import com.hx.sobu.data.entity.CategoryEntity;
import com.hx.sobu.data.params.QuoteParams;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.onekeymoveresp.OneKeyResp;
import com.hx.sobu.data.response.productdetailresp.Result;
import com.hx.sobu.ui.adapter.SelectProductTypeAdapter;
import com.hx.sobu.ui.dialog2.PromptDialogs;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.ProductCategories;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import retrofit2.Call;
import retrofit2.Response;

/*
添加商品
 */
public class AddProPhotoPage extends Page implements AddPhotoFragment.CategoryListener {

    /**
     * Intent extra keys for edit mode: the Result to edit and the boolean that turns edit mode on.
     */
    public static final String EXTRA_RESULT_DATA = "RESULT_DATA";
    public static final String EXTRA_EDIT_PRO = "EDIT_PRO";

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.lblTitle)
    TextView lblTitle;
    @BindView(R.id.tutor)
    TextView tutor;
    @BindView(R.id.fra_select_type)
    LinearLayout fraSelectType;
    @BindView(R.id.recycler_type)
    RecyclerView recyclerType;
    /**
     * Read from the "cid" extra in onCreate, default 0, and exposed through getContentId.
     */
    int contentId;
    @BindView(R.id.maincontainer)
    FrameLayout maincontainer;
    @BindView(R.id.one_key_move_btn)
    TextView oneKeyMoveBtn;
    @BindView(R.id.one_key_move_layout)
    LinearLayout oneKeyMoveLayout;
    @BindView(R.id.layout_move_home)
    LinearLayout layoutMoveHome;
    @BindView(R.id.score_progressbar)
    ProgressBar scoreProgressbar;
    @BindView(R.id.text_progress)
    TextView textProgress;
    @BindView(R.id.gif_move_home)
    GifImageView gifMoveHome;

    public int getContentId() {
        return contentId;
    }

    /**
     * -1 means no category has been chosen yet; onViewClicked uses this to decide whether the
     * title reopens the selector and which tutorial URL the tutor button opens.
     */
    int cateId = -1;
    /**
     * Public values copied from the launch intent in onCreate, each defaulting to 0 or false when
     * its extra is absent.
     */
    public int purchaseType;
    public boolean isPurchase;
    public int buyId;
    public int offerSource;
    /**
     * editMode and scene pick the startup branch in onCreate, and together with fragmentAdded they
     * decide whether a category tap creates a fragment or retypes the existing one.
     */
    private boolean editMode;
    private int scene;
    public QuoteParams quoteParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pro_photo_page);
        ButterKnife.bind(this);

        // On recreation the saved "type" restores cateId, defaulting to 0 here, instead of the
        // intent value.
        if (savedInstanceState != null){
            cateId = savedInstanceState.getInt("type", 0);
        } else {
            cateId = getIntent().getIntExtra("type", -1);
        }
        contentId = getIntent().getIntExtra("cid", 0);
        purchaseType = getIntent().getIntExtra("purchase_type", 0);
        isPurchase = getIntent().getBooleanExtra("is_purchase", false);
        buyId = getIntent().getIntExtra("buy_id", 0);
        offerSource = getIntent().getIntExtra("offer_source", 0);
        editMode = getIntent().getBooleanExtra(EXTRA_EDIT_PRO, false);
        scene = getIntent().getIntExtra("scene", 0);

        // Edit mode requires the Result extra. Types 99, 1 and 3 are rewritten to 9 before the
        // fragment sees them. Type 6 also becomes 9 but passes true as the third argument, so a
        // type-6 product reaches the fragment as 9 with true, and a type-1 product as 9 with
        // false.
        if (editMode) {
            Result result = (Result) getIntent().getSerializableExtra(EXTRA_RESULT_DATA);
            if (result.getData().getType() == 99 || result.getData().getType() == 1 || result.getData().getType() == 3) {
                result.getData().setType(9);
            }
            if (result.getData().getType() == 6) {
                result.getData().setType(9);
                getSupportFragmentManager().beginTransaction().replace(R.id.maincontainer,
                        AddPhotoFragment.newEditInstance(true, result, true, this), "add_pro_fragment").commit();
            } else {
                getSupportFragmentManager().beginTransaction().replace(R.id.maincontainer,
                        AddPhotoFragment.newEditInstance(true, result, false, this), "add_pro_fragment").commit();
            }
        } else if (scene==AppRoutes.SCENE_QUOTE) {//报价
            // In the quote scene, label_type from the QuoteParams extra serves as the category, so
            // the grid is never shown first.
            quoteParams = (QuoteParams) getIntent().getSerializableExtra("quote_data");
            showCategoryFragment(quoteParams.label_type);
        } else {
            // Normal publishing shows the grid in its first-launch form; the fragment is only
            // added when a category is tapped.
            showTypeSelector(true);
        }

        if (cateId > 0) {
        }
        unregisterRefreshReceiver();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves cateId so onCreate can restore it instead of reading the intent again.
        outState.putInt("type", cateId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        /*
            同步进度
         */
        switch (AppSession.currentUser.getSynchroStatus()) {
            // Status 0 and status 2 hide the move layout with INVISIBLE, so it still takes space;
            // status 0 only does so when the move-home flag is not 1. Status 1 with the flag set
            // swaps the button for the progress row.
            case 0:
                if (App.getInstance().getMoveHomeFlag() != 1) {
                    oneKeyMoveLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                if (App.getInstance().getMoveHomeFlag() == 1) {
                    oneKeyMoveLayout.setVisibility(View.GONE);
                    // The ratio is scaled to a percent and truncated: 0.457 shows "45%" and sets
                    // progress 45.
                    textProgress.setText("已完成" + (int) (AppSession.currentUser.getSynchro_complete_ratio() * 100) + "%");
                    scoreProgressbar.setProgress((int) (AppSession.currentUser.getSynchro_complete_ratio() * 100));
                    layoutMoveHome.setVisibility(View.VISIBLE);
                    float screenDensity = EventTracker.getDensity(AddProPhotoPage.this.pageContext);
                    int screenWidth = EventTracker.getScreenWidth(pageContext);
                    // Moves the GIF along the bar. The travel width is screen width minus 30dp in
                    // pixels. With a width of 1080 and density 3, 90px is reserved, and a ratio of
                    // 0.5 gives a left margin of 990 × 0.5 = 495px. The cast requires
                    // gifMoveHome's parent to be a FrameLayout.
                    int progressBarWidth = (int) (screenDensity * 30);
                    int mProgress = (int) ((screenWidth - progressBarWidth) * AppSession.currentUser.getSynchro_complete_ratio());
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) gifMoveHome.getLayoutParams();
                    layoutParams.setMargins(mProgress, 0, 0, 0);
                    gifMoveHome.setLayoutParams(layoutParams);
                } else {
                    oneKeyMoveLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case 2:
                oneKeyMoveLayout.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected com.talvetec.circle.theme.PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    public void onCategorySelected(int cateId) {
        // Sets the title to the name of the matching icon category; if no entry matches, the title
        // keeps its previous text. The null check guards against calls when lblTitle is not bound.
        this.cateId = cateId;
        if (lblTitle != null) {
            List<CategoryEntity> categoryEntities = ProductCategories.getProductIconCategories();
            for (CategoryEntity categoryEntity : categoryEntities) {
                if (cateId == categoryEntity.getCateId()) {
                    lblTitle.setText(categoryEntity.getCateName());
                }
            }

            // The down arrow marks the title as tappable, since a title tap reopens the grid once
            // a category exists.
            lblTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.more_arrow_down), null);
        }
    }

    /**
     * Becomes true once the normal flow has placed its fragment, so later picks retype it instead
     * of replacing it.
     */
    private boolean fragmentAdded = false;


    /**
     * With isStart true (first launch) the tip shows and view_bottom hides. With false (title tap)
     * this flips, so view_bottom can close the grid. The adapter and listener are built only on
     * the first call; later calls just reveal the grid.
     */
    public void showTypeSelector(boolean isStart) {
        findViewById(R.id.tv_tip).setVisibility(isStart ? View.VISIBLE : View.GONE);
        findViewById(R.id.view_bottom).setVisibility(isStart ? View.GONE : View.VISIBLE);
        fraSelectType.setVisibility(View.VISIBLE);
        if (typeAdapter == null) {
            recyclerType.setLayoutManager(new GridLayoutManager(this, 3));
            final List<CategoryEntity> categories = ProductCategories.getProductIconCategories();
            typeAdapter = new SelectProductTypeAdapter(R.layout.adapter_upload_product_type, categories);
            recyclerType.setAdapter(typeAdapter);
            typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    cateId = categories.get(position).getCateId();
                    lblTitle.setText(categories.get(position).getCateName());
                    fraSelectType.setVisibility(View.GONE);
                    // Only the first pick in normal publishing creates the fragment. In edit mode,
                    // in the quote scene, or after the first pick, the fragment found by tag is
                    // retyped, and it must already exist or the cast call fails.
                    if (!editMode && !fragmentAdded && scene != AppRoutes.SCENE_QUOTE) {//普通发布流程
                        getSupportFragmentManager().beginTransaction().replace(R.id.maincontainer,
                                AddPhotoFragment.newInstance(cateId, 0, 0, false, scene), "add_pro_fragment").commit();
                        fragmentAdded = true;
                    } else {//其他商品编辑，报价
                        ((AddPhotoFragment) getSupportFragmentManager().findFragmentByTag("add_pro_fragment"))
                                .changeProductType(cateId);
                    }
                }
            });
        }
    }

    /**
     * Places the quote fragment directly with quoteParams; it runs in onCreate after binding, so
     * lblTitle is already set.
     */
    private void showCategoryFragment(int cateId) {
        this.cateId = cateId;
        lblTitle.setText(ProductCategories.getProductTypeName(cateId));
        fraSelectType.setVisibility(View.GONE);
        getSupportFragmentManager().beginTransaction().replace(R.id.maincontainer,
                AddPhotoFragment.newInstanceForQuote(this.cateId, 0, 0, false, scene, quoteParams),
                "add_pro_fragment").commit();
    }

    @Override
    public void onBackPressed() {
        // Back always goes through the abandon dialog instead of finishing the page; btnBack is
        // routed here too.
        PromptDialogs.showAbandonDialog(this);
    }

    private SelectProductTypeAdapter typeAdapter = null;

    @OnClick({R.id.btnBack, R.id.lblTitle, R.id.tutor, R.id.one_key_move_btn, R.id.view_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            case R.id.lblTitle:
                // Before any category is chosen, a title tap does nothing.
                if (cateId != -1) {
                    showTypeSelector(false);
                }
                break;
            case R.id.tutor:
                // With no category the publish rules page opens; otherwise the product tutorial
                // opens and an event is logged. Nothing opens while App.getWebList() is null.
                if (cateId == -1) {
                    final Intent intent = new Intent(pageContext, WebViewActivity.class);
                    if (App.getWebList() != null) {
                        intent.putExtra("url", App.getWebList().getPublishRule());
                        startActivity(intent);
                    }
                } else {
                    EventTracker.onEvent(this, "PublishProduct", "PublishCourse");
                    final Intent intent = new Intent(pageContext, WebViewActivity.class);
                    if (App.getWebList() != null) {
                        intent.putExtra("url", App.getWebList().getPostProductTutorials());
                        startActivity(intent);
                    }
                }
                break;

            case R.id.one_key_move_btn:
                //一键搬家
                startOneKeyMove();
                break;
            case R.id.view_bottom:
                // Closes the grid and re-applies the current cateId to the existing fragment,
                // which covers the case where the user reopened the grid and then dismissed it.
                fraSelectType.setVisibility(View.GONE);
                ((AddPhotoFragment) getSupportFragmentManager().findFragmentByTag("add_pro_fragment")).changeProductType(cateId);
                break;
        }
    }

    /**
     * 一键搬家
     */
    public void startOneKeyMove() {
        // The loading dialog is dismissed in both callbacks, so every outcome closes it.
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        Call<OneKeyResp> call = App.apiService.syncAlibaba(new Gson().toJson(new BaseRequest()));
        call.enqueue(new retrofit2.Callback<OneKeyResp>() {
            @Override
            public void onResponse(Call<OneKeyResp> call, Response<OneKeyResp> response) {
                DialogUtil.dismissDialogSafely();
                // A null body shows an error toast, and STATUS_FAIL shows an authorization-failed
                // toast. Any other status opens OneKeyMoveHomePage with the result's open URL, and
                // a null result there would throw.
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else if (response.body().getStatus() == AppConstants.STATUS_FAIL) {
                    showToast("授权失败");
                } else {
                    Intent intent = new Intent(pageContext, OneKeyMoveHomePage.class);
                    intent.putExtra("open_url", response.body().getResult().getOpenUrl());
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<OneKeyResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);

                // Network failures are reported with the full stack trace after the toast, then
                // the dialog is closed.
                new ErrorReporter(pageContext, "ProductCategory/get_category_list", ThrowableUtil.toStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
}
