/*
 * Lets the user pick a product category and returns its id and name to the caller as an activity
 * result. On creation it fetches the current user's category tree from the API and fills the
 * shared categories list that the adapter renders. A dialog lets the user add a new category,
 * which is posted to the API; a new root category is then inserted locally without a reload. When
 * confirm is pressed, getSelectedCategory walks the list for the first selected root or sub
 * category and returns it as the extras "c_id" and "title". Both network callbacks dismiss the
 * loading dialog, show a toast for an empty body or a non-success status, and log out on an
 * expired login.
 */
package com.hx.sobu.ui.productmgr;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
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
import com.hx.sobu.data.params.GetGroupParam;
import com.hx.sobu.data.params.NewModGroupParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.newmodgroupresp.NewModGroupResp;
import com.hx.sobu.data.response.productgroupresp.Datum;
import com.hx.sobu.data.response.productgroupresp.GetProductGroupListResp;
import com.hx.sobu.data.response.productgroupresp.SubCate;
import com.hx.sobu.ui.adapter.GroupToAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EditCateDialogs;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupToPage extends Page {

    @BindView(R.id.btnBack)
    TextView mBtnBack;
    @BindView(R.id.lblTitle)
    TextView mLblTitle;
    @BindView(R.id.title_layout)
    LinearLayout mTitleLayout;
    @BindView(R.id.recycle_list)
    RecyclerView mRecycleList;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.sure)
    TextView mSure;
    @BindView(R.id.add_tag)
    TextView addTag;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.add_one_class)
    LinearLayout addOneClass;

    /**
     * Boolean extra read in onCreate. When true, the add-root-category row starts visible;
     * otherwise it stays hidden until showGroups finds data.
     */
    public static final String EXTRA_FROM_SUCCEED = "is_from_succeed";

    /**
     * Backing list shared by reference with the adapter. showGroups and addCategory change it in
     * place, and getSelectedCategory reads the selection flags held in its items.
     */
    List<Datum> categories = new ArrayList<>();
    GroupToAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_to_page_layout);
        ButterKnife.bind(this);

        boolean isFromSucceedPublish = getIntent().getBooleanExtra(EXTRA_FROM_SUCCEED, false);
        addOneClass.setVisibility(isFromSucceedPublish ? View.VISIBLE : View.GONE);

        // The request is enqueued asynchronously, so its callback arrives after onCreate has
        // finished and the adapter below is already attached.
        loadGroups();

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        addTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddCategoryDialog();
            }
        });

        // Attaches an adapter over the still-empty list. showGroups later replaces it with a fresh
        // adapter over the same list.
        adapter = new GroupToAdapter(pageContext, categories);
        mRecycleList.setAdapter(adapter);
        mRecycleList.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    /**
     * Fetches the category list for the current user and sends the parameters as a JSON string.
     * The loading dialog stays up until one of the two callbacks dismisses it.
     */
    public void loadGroups() {

        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        GetGroupParam param = new GetGroupParam(AppSession.currentUser.getUid(), 0);
        String paramString = new Gson().toJson(param);
        Call<GetProductGroupListResp> call = App.apiService.getProductCategoryList(paramString);
        call.enqueue(new Callback<GetProductGroupListResp>() {
            @Override
            public void onResponse(Call<GetProductGroupListResp> call, Response<GetProductGroupListResp> response) {
                DialogUtil.dismissDialogSafely();
                // A null body, as Retrofit gives for a non-2xx response, shows a generic toast and
                // leaves the list unchanged.
                if (null == response.body()) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        // An expired login also logs the user out, after the server message has
                        // been shown.
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(pageContext);
                        }
                    } else {
                        List<Datum> data = response.body().getResult().getData();
                        showGroups(data);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProductGroupListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // The ErrorReporter instance is not kept. It is tagged with the endpoint path and
                // the throwable's log text.
                new ErrorReporter(GroupToPage.this, "ProductCategory/get_category_list", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Null or empty data shows the no-data view and disables confirm, leaving categories as it
     * was. Non-empty data replaces the list contents and shows the add row.
     */
    private void showGroups(List<Datum> data) {
        if (null == data || data.size() == 0) {
            layoutNoData.setVisibility(View.VISIBLE);
            addOneClass.setVisibility(View.GONE);
            mSure.setEnabled(false);
        } else {
            addOneClass.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
            categories.clear();
            categories.addAll(data);
            // A new adapter over the same list is created and attached, so every row is bound
            // again without relying on change notifications.
            adapter = new GroupToAdapter(pageContext, categories);
            mRecycleList.setAdapter(adapter);
        }
    }

    @Override
    @OnClick({
            R.id.cancel,
            R.id.sure,
            R.id.add_one_class
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            case R.id.add_one_class:
                showAddCategoryDialog();
                break;
            case R.id.sure:
                // With nothing selected, a toast is shown and the page stays open. Otherwise the
                // selected id and name are returned with RESULT_OK.
                CategorySelection category = getSelectedCategory();
                if (category == null) {
                    Toast.makeText(this, "请选择分类", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("c_id", category.categoryId);
                intent.putExtra("title", category.categoryName);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Inflates the single-field edit layout and passes it, with a null SubCate, to the shared
     * dialog helper. The positive button sends the typed text as the new category name; the
     * negative button only cancels the dialog.
     */
    private void showAddCategoryDialog() {
        View view = LayoutInflater.from(pageContext).inflate(R.layout.edit_dialog_layout, null);
        final EditText editText = (EditText) view.findViewById(R.id.edit_name);
        EditCateDialogs.showEditSubCateDialog(pageContext, (SubCate) null, view, "新建一级分类", "分类名称限20个字内", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NewModGroupParams params = new NewModGroupParams(editText.getText().toString());
                addCategory(params);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }

    /**
     * The params are final so the callback can read parent_id and name when deciding what to
     * insert locally.
     */
    private void addCategory(final NewModGroupParams params) {
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        String paramString = new Gson().toJson(params);
        Call<NewModGroupResp> call = App.apiService.addProductCategory(paramString);
        call.enqueue(new Callback<NewModGroupResp>() {
            @Override
            public void onResponse(Call<NewModGroupResp> call, Response<NewModGroupResp> response) {
                DialogUtil.dismissDialogSafely();
                if (null == response.body()) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                            AppSession.logout2(pageContext);
                        }
                    } else {
                        // A new root category is shown at the top of the list
                        if (params.parent_id == 0) {
                            // The new entry takes its name from the request and its id from the
                            // cId in the response, so no reload is needed.
                            Datum datum = new Datum();
                            datum.setRootCate(params.name);
                            datum.setRootId(response.body().getResult().getCId());
                            categories.add(0, datum);
                            // notifyItemInserted works because categories is the same list the
                            // adapter holds. The list now has at least one entry, so the no-data
                            // view is hidden and confirm is enabled.
                            adapter.notifyItemInserted(0);
                            layoutNoData.setVisibility(View.GONE);
                            addOneClass.setVisibility(View.VISIBLE);
                            mSure.setEnabled(true);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NewModGroupResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "ProductCategory/add_category", ThrowableUtil.toLogString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    // Returns the first selected category, checking each root category before its sub categories
    public CategorySelection getSelectedCategory() {
        // Example: root 0 is unselected but its sub category 2 is selected, and root 1 is
        // selected. The result is sub 2 of root 0, because each root's subs are checked before
        // moving on to the next root. If nothing is selected, the method returns null.
        for (int first = 0; first < categories.size(); first++) {
            if (categories.get(first).isSelected()) {
                return new CategorySelection(categories.get(first).getRootId(), categories.get(first).getRootCate());
            }
            for (int second = 0; second < categories.get(first).getSubCate().size(); second++) {
                if (categories.get(first).getSubCate().get(second).isSelected()) {
                    return new CategorySelection(categories.get(first).getSubCate().get(second).getCateId(),
                            categories.get(first).getSubCate().get(second).getCateName());
                }
            }
        }
        return null;
    }

    /**
     * Pairs the chosen id and name. onClick reads the private fields directly, which the enclosing
     * class is allowed to do.
     */
    class CategorySelection {
        private int categoryId;
        private String categoryName;

        public CategorySelection(int categoryId, String categoryName) {
            super();
            this.categoryId = categoryId;
            this.categoryName = categoryName;
        }
    }

}
