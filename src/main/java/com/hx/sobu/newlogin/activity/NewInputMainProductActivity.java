/*
 * Shows purchase categories on the left and the product tags of the selected category on the
 * right, and returns the choice to the caller or sends it to the server. initData reads a
 * RegisterDTO from the intent. It then either reuses the DTO's MainProduct and limits or loads
 * them from the server, pre-marking tags whose ids appear in AppSession.mainTags. Clicking a tag
 * opens a level-three page. onActivityResult merges what that page returns into mainProduct and
 * selectedTagIds, then redraws both lists. Outside subscribe mode, leaving the page returns the
 * limits, the product, the selections and a comma-joined id string through finishWithResult.
 */
package com.hx.sobu.newlogin.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.Gson;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.PurchaseTagsEntity;
import com.hx.sobu.data.params.ChangeUserInformationParams;
import com.hx.sobu.data.response.getmaintagresp.Datum;
import com.hx.sobu.maintag.MainTagLevelThreePage;
import com.hx.sobu.maintag.SearchMainTagPage;
import com.hx.sobu.newlogin.api.NbMainProductResp;
import com.hx.sobu.newlogin.api.TagsResp;
import com.hx.sobu.newlogin.bean.Category;
import com.hx.sobu.newlogin.bean.ProductTag;
import com.hx.sobu.newlogin.bean.RegisterDTO;
import com.hx.sobu.newlogin.callback.MainProduct;
import com.hx.sobu.newlogin.web.NbBaseResp;
import com.hx.sobu.newlogin.web.NbBaseSubriber;
import com.hx.sobu.newlogin.web.NbWebClient;
import com.hx.sobu.ui.adapter.TagLevelTwoAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.DataUtils;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.adapter.BaseViewHolder;
import com.talvetec.circle.adapter.ItemEntry;
import com.talvetec.circle.adapter.ItemRenderer;
import com.talvetec.circle.adapter.SingleAdapter;
import com.talvetec.circle.rx.LoadingTransformer;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.widget.recycler.divider.FootDivider;
import com.talvetec.common.widget.recycler.divider.ItemDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Route(path = "/login/inputMainProduct")
public class NewInputMainProductActivity extends Page implements AdapterView.OnItemClickListener {
    /**
     * Request codes for startActivityForResult. onActivityResult handles the subscribe and search
     * codes the same way, replacing the whole MainProduct, while the select code merges the child
     * ids of a single tag.
     */
    public static final int REQUEST_SUBSCRIBE_TAG = 10;
    public static final int REQUEST_SEARCH_TAG = 11;
    public static final int REQUEST_SELECT_TAG = 12;

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.listview_tags)
    ListView listViewTags;
    @BindView(R.id.search)
    TextView search;


    /**
     * Read from the "dto" extra. When it already holds a product, the network load is skipped and
     * its saved limits and selections are reused.
     */
    private RegisterDTO registerDto;
    private TagLevelTwoAdapter tagAdapter;

    private SingleAdapter categoryAdapter;
    /**
     * Shared model behind both lists: its categories feed categoryAdapter, and its current
     * position picks whose tags tagAdapter shows. It stays null until initData or the load
     * callback sets it, and the click and result handlers dereference it without a check.
     */
    private MainProduct mainProduct;
    /**
     * True in subscribe mode: the search entry is shown, tag clicks use REQUEST_SUBSCRIBE_TAG, and
     * back finishes without setting a result.
     */
    private boolean isSubscribe;
    /**
     * Caps on how many categories may hold selections and on selected tags per category, taken
     * from the DTO or from the server response.
     */
    private int oneLevelTagLimit, twoLevelTagLimit;
    /**
     * Maps a level-two tag id to the level-three ids chosen under it. Filled from the DTO or from
     * REQUEST_SELECT_TAG results, and returned in the "selects" extra.
     */
    private HashMap<Integer, ArrayList<Integer>> selectedTagIds;

    private List<Datum> datumList;

    private void initData() {

        Intent intent = this.getIntent();
        registerDto = (RegisterDTO) intent.getSerializableExtra("dto");
        isSubscribe = intent.getBooleanExtra("is_subscribe", false);
        datumList = new ArrayList<>();
        // The session's main tags; after a server load, the ids of their next level decide which
        // product tags start out selected.
        datumList = AppSession.mainTags;

        // Subscribe mode shows the search entry; otherwise the description text is shown in its
        // place.
        if (isSubscribe) {
            search.setVisibility(View.VISIBLE);
            tvDesc.setVisibility(View.GONE);
        } else {
            search.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
        }


        if (registerDto != null && registerDto.getSelects() != null) {
            selectedTagIds = registerDto.getSelects();
        } else {
            selectedTagIds = new HashMap<>();
        }
        if (registerDto == null || registerDto.getProduct() == null) {
            loadMainProducts();
        } else {
            mainProduct = registerDto.getProduct();
            oneLevelTagLimit = registerDto.getOne_level_tag_limit();
            twoLevelTagLimit = registerDto.getTwo_level_tag_limit();
            categoryAdapter.setData(mainProduct.getCategories());
            refreshTagList();
        }

    }

    /**
     * Builds one PurchaseTagsEntity per category. For example, category 5 with tags 11 and 14
     * selected gives id 5 and sys_tags [11, 14]. entity.id is assigned only when a selected tag is
     * found, and only entities whose id is above zero are kept. The list is serialized with Gson
     * and sent through submitUserInfo.
     */
    private void submitMainProducts() {

        List<PurchaseTagsEntity> purchaseList = new ArrayList<>();

        for (int i = 0; i < mainProduct.getCategories().size(); i++) {
            PurchaseTagsEntity entity = new PurchaseTagsEntity();
            for (int j = 0; j < mainProduct.getCategories().get(i).getProductTags().size(); j++) {
                if (mainProduct.getCategories().get(i).getProductTags().get(j).getIsSelected()) {
                    entity.id = mainProduct.getCategories().get(i).getId();
                    entity.sys_tags.add(mainProduct.getCategories().get(i).getProductTags().get(j).getId());

                }
            }
            if (entity != null && entity.id > 0) {
                purchaseList.add(entity);
            }

        }

        String purchase_tags = new Gson().toJson(purchaseList);
        ChangeUserInformationParams params = new ChangeUserInformationParams(this, 9, purchase_tags);
        submitUserInfo(params);

    }

    @Override
    @OnClick({R.id.search, R.id.btnBack})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:

                // Subscribe mode simply closes; otherwise the current selection is handed back to
                // the caller before closing.
                if (isSubscribe) {
                    finish();
                } else {
                    finishWithResult();
                }
                break;
            case R.id.search:
                EventTracker.trackEvent(this, "Subscribe", "SubscribeSearch");
                Intent intent = new Intent(this, SearchMainTagPage.class);
                startActivityForResult(intent, REQUEST_SEARCH_TAG);
                break;
        }
    }


    // 初始化view
    private void initViews() {
        tagAdapter = new TagLevelTwoAdapter(this, new ArrayList<ProductTag>());
        listViewTags.setAdapter(tagAdapter);
        listViewTags.setOnItemClickListener(this);

        RecyclerView rvContent = (RecyclerView) findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.addItemDecoration(new ItemDivider(this, R.color.divider_E3E3E3, R.dimen.dimen_1px, 1));
        rvContent.addItemDecoration(new FootDivider(this, R.color.divider_E3E3E3, R.dimen.dimen_1px, 1));

        // A row gets a white background and a visible line only when its index equals
        // mainProduct's current position. The count badge shows the category's number and is
        // hidden at zero.
        categoryAdapter = new SingleAdapter<>(new ItemRenderer<Category>(this, R.layout.item_category) {
            @Override
            public void renderItem(BaseViewHolder holder, ItemEntry<Category> entry, Category item, final int position) {
                holder.setText2(R.id.tv_name, item.getName());
                if (position == mainProduct.getCurPosition()) {
                    holder.getItemView().setBackgroundResource(R.color.color_ffffff);
                    holder.setVisibility2(R.id.line, View.VISIBLE);
                } else {
                    holder.getItemView().setBackgroundResource(R.color.bg_F5F5F5);
                    holder.setVisibility2(R.id.line, View.INVISIBLE);
                }

                TextView tv = (TextView) holder.findView(R.id.tv_num);
                if (item.getNum() == 0) {
                    tv.setVisibility(View.GONE);
                } else {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(String.valueOf(item.getNum()));
                }

                holder.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicking another category moves the current position, rebinds every row
                        // so the highlight follows, and swaps the tag list. Clicking the category
                        // already shown does nothing.
                        if (position != mainProduct.getCurPosition()) {
                            mainProduct.setCurPosition(position);
                            categoryAdapter.notifyDataSetChanged();
                            refreshTagList();
                        }
                    }
                });
            }
        });
        rvContent.setAdapter(categoryAdapter);
    }

    /**
     * Joins the level-three ids stored in selectedTagIds, separated by commas. Only tags with a
     * subscribe count above zero, inside categories whose count is above zero, are included. For
     * example, two such tags mapped to [3, 4] and [9] give "3,4,9". The result is an empty string
     * when mainProduct is null, has no categories or nothing qualifies.
     */
    private String buildTagsParam() {
        String tags = "";
        if (mainProduct != null && !DataUtils.isListEmpty(mainProduct.getCategories())) {
            for (Category category : mainProduct.getCategories()) {
                if (category.getNum() > 0) {
                    for (ProductTag tag : category.getTags()) {
                        if (tag.getSubscribeCount() > 0) {
                            List<Integer> ids = selectedTagIds.get(tag.getId());
                            if (ids != null) {
                                for (int i = 0; i < ids.size(); i++) {
                                    // The comma is added before every id except the first, so the
                                    // string never starts or ends with a separator.
                                    if (!tags.isEmpty()) {
                                        tags += ",";
                                    }
                                    tags += ids.get(i);
                                }
                            }
                        }
                    }
                }
            }
        }
        return tags;
    }

    /**
     * Returns the same values that initData reads back from a RegisterDTO: both limits, the
     * product and the id map, plus the joined id string.
     */
    public void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("one_level_tag_limit", oneLevelTagLimit);
        intent.putExtra("two_level_tag_limit", twoLevelTagLimit);
        intent.putExtra("product", mainProduct);
        intent.putExtra("tags", buildTagsParam());
        intent.putExtra("selects", selectedTagIds);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Loads categories and limits behind a loading indicator; the response replaces mainProduct
     * entirely.
     */
    private void loadMainProducts() {
        NbWebClient.getInstance().getNbLoginInterface().mainProduct()
                .compose(new LoadingTransformer(this, this))
                .subscribe(new NbBaseSubriber() {
                    @Override
                    public void onSuccess(Object result) {
                        handleResponse((NbBaseResp<NbMainProductResp>) result);
                    }

                    void handleResponse(NbBaseResp<NbMainProductResp> resp) {
                        mainProduct = new MainProduct(resp.getResult());
                        oneLevelTagLimit = resp.getResult().getOne_level_tag_limit();
                        twoLevelTagLimit = resp.getResult().getTwo_level_tag_limit();


                        // Collects every next-level id of the session's main tags, then marks as
                        // selected each product tag, in any category, whose id matches one of
                        // them. With no session tags, nothing is pre-marked.
                        List<Integer> list = new ArrayList<>();
                        if (datumList != null && datumList.size() > 0) {
                            for (int i = 0; i < datumList.size(); i++) {
                                for (int j = 0; j < datumList.get(i).getNextLevel().size(); j++) {
                                    list.add(datumList.get(i).getNextLevel().get(j).getId());
                                }
                            }

                            for (int z = 0; z < list.size(); z++) {
                                for (int m = 0; m < mainProduct.getCategories().size(); m++) {
                                    for (int n = 0; n < mainProduct.getCategories().get(m).getProductTags().size(); n++) {
                                        // Calling intValue on both sides compares numbers.
                                        // Comparing the Integer objects with == would compare
                                        // references and could miss equal ids outside the small
                                        // cached range.
                                        if (list.get(z).intValue() == mainProduct.getCategories().get(m).getProductTags().get(n).getId().intValue()) {
                                            mainProduct.getCategories().get(m).getProductTags().get(n).setIsSelected(true);
                                        }
                                    }
                                }
                            }
                        }


                        // The adapters are filled only after pre-marking, so the first draw
                        // already shows the selected tags.
                        categoryAdapter.setData(mainProduct.getCategories());
                        refreshTagList();
                    }
                });
    }

    /**
     * On success, stores the returned tags on the session's current user and then closes the page.
     */
    private void submitUserInfo(ChangeUserInformationParams params) {
        NbWebClient.getInstance().getNbLoginInterface().updateUserInfo(params)
                .compose(new LoadingTransformer(this, this))
                .subscribe(new NbBaseSubriber() {
                    @Override
                    public void onSuccess(Object response) {
                        handleResponse((NbBaseResp<TagsResp>) response);
                    }

                    void handleResponse(NbBaseResp<TagsResp> resp) {
                        AppSession.currentUser.setMainPorduct(resp.getResult().getTags());
                        finish();
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // A tag can be opened only when fewer than oneLevelTagLimit categories are in use, or when
        // the current category is already one of them. For example, with a limit of 2 and two
        // other categories in use, tapping a tag in a third category shows the limit toast
        // instead.
        if (mainProduct.getAvailableCategories().size() >= oneLevelTagLimit && !mainProduct.getAvailableCategories().contains(mainProduct.getCurrentCategory())) {
            showMessageToast("最多只能选择" + oneLevelTagLimit + "大类");
        } else {
            Intent intent = new Intent(this, MainTagLevelThreePage.class);
            intent.putExtra("isSubscribe", isSubscribe);
            intent.putExtra("id", mainProduct.getCurrentCategory().getProductTags().get(position).getId());
            intent.putExtra("tag_name", mainProduct.getCurrentCategory().getName() + ">>" + mainProduct.getCurrentCategory().getProductTags().get(position).getName());
            // The level-three ids chosen earlier under this tag are passed along so the next page
            // starts from them.
            if (selectedTagIds.get(mainProduct.getCurrentCategory().getProductTags().get(position).getId()) != null) {
                intent.putIntegerArrayListExtra("tags", selectedTagIds.get(mainProduct.getCurrentCategory().getProductTags().get(position).getId()));
            }
            // The request code chosen here decides how onActivityResult merges the answer.
            startActivityForResult(intent, isSubscribe ? REQUEST_SUBSCRIBE_TAG : REQUEST_SELECT_TAG);

        }

    }

    private void refreshTagList() {
        List<ProductTag> tags = new ArrayList<>();
        tags.addAll(mainProduct.getCurrentCategory().getProductTags());

        tagAdapter.setItems(tags);
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true, after showing a toast, when the selection must be refused. That happens when
     * the category cap is reached by other categories, or when the current category already holds
     * twoLevelTagLimit tags and this tag is not among its selected ones. An already selected tag
     * is never refused by the per-category check.
     */
    private boolean canSelectTag(ProductTag tag) {
        if (mainProduct.getAvailableCategories().size() >= oneLevelTagLimit && !mainProduct.getAvailableCategories().contains(mainProduct.getCurrentCategory())) {
            LogUtil.log("true");
            showMessageToast("最多只能选择" + oneLevelTagLimit + "大类");
            return true;
        }

        if (mainProduct.getCurrentCategory().getNum() >= twoLevelTagLimit && !mainProduct.getCurrentCategory().getSelectedTags().contains(tag)) {
            LogUtil.log("true");
            showMessageToast("每大类下最多能选" + twoLevelTagLimit + "个标签");
            return true;
        }
        LogUtil.log("false");
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SUBSCRIBE_TAG:
                case REQUEST_SEARCH_TAG:
                    // The returned MainProduct replaces the local one entirely, so the current
                    // position is saved first and restored afterwards to keep the same category on
                    // screen.
                    int lastSelectPosition = mainProduct.getCurPosition();
                    mainProduct = (MainProduct) data.getSerializableExtra("mainproduct");
                    mainProduct.setCurPosition(lastSelectPosition);
                    categoryAdapter.setData(mainProduct.getCategories());
                    refreshTagList();
                    break;
                case REQUEST_SELECT_TAG:
                    // Finds the tag with parent_id in the current category and sets its subscribe
                    // count to the number of returned ids, storing those ids for buildTagsParam. A
                    // null list sets the count to zero and leaves any earlier entry in
                    // selectedTagIds untouched.
                    int tagId = data.getIntExtra("parent_id", 0);
                    ArrayList<Integer> list = data.getIntegerArrayListExtra("tags");
                    for (int i = 0; i < mainProduct.getCurrentCategory().getTags().size(); i++) {
                        if (mainProduct.getCurrentCategory().getTags().get(i).getId() == tagId) {
                            if (list != null) {
                                mainProduct.getCurrentCategory().getTags().get(i).setSubscribeCount(list.size());
                                selectedTagIds.put(tagId, list);
                            } else {
                                mainProduct.getCurrentCategory().getTags().get(i).setSubscribeCount(0);
                            }
                        }
                    }
                    categoryAdapter.setData(mainProduct.getCategories());
                    refreshTagList();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key follows the same rule as the on-screen back button. Returning true
        // consumes the key, so the default handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!isSubscribe) {
                finishWithResult();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_choose_main_products);
        ButterKnife.bind(this);
        setPageTitle("订阅采购");
        // initViews must run first because initData may fill categoryAdapter, which initViews
        // creates.
        initViews();
        initData();
    }
}
