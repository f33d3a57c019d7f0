/*
 * Lets the user pick a product category and return it to the caller, and can also create new
 * top-level categories. onCreate binds the views and enqueues a request for the current user's
 * category list. When the reply arrives, showCategories fills the shared categories list and
 * attaches a GroupToAdapter to the RecyclerView. The confirm button reads the selection back out
 * of those same Datum objects through getSelectedCategory and returns it as the activity result.
 * addCategory posts a new category to the server and, on success, inserts it at the front of the
 * shared list.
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

public class GroupNewToPage extends Page{
    /**
     * Boolean intent extra that decides whether the add-category row starts out visible; a missing
     * extra counts as false.
     */
    public static final String EXTRA_IS_FROM_SUCCEED = "is_from_succeed";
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
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;
    @BindView(R.id.add_one_class)
    LinearLayout addOneClass;
    @BindView(R.id.add_tag)
    TextView addTag;
    /**
     * Both adapters built in this page wrap this one list instance, and the Datum objects in it
     * carry the selection flags that getSelectedCategory reads.
     */
    GroupToAdapter adapter;
    List<Datum> categories = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_to_page_layout);
        ButterKnife.bind(this);
        boolean isFromSucceed=getIntent().getBooleanExtra(EXTRA_IS_FROM_SUCCEED,false);
        // This first visibility is temporary: showCategories sets the row again once data arrives,
        // hiding it for an empty list and showing it otherwise.
        addOneClass.setVisibility(isFromSucceed?View.VISIBLE:View.GONE);
        // This call only enqueues the request. Retrofit on Android delivers the callback on the
        // main thread after onCreate returns, so the adapter created below already exists when
        // showCategories runs.
        loadCategories();
        // The back button gets a listener here because the ButterKnife binding only assigns it as
        // a field and wires no click for it.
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
        // Starts with an adapter over the still-empty list so the RecyclerView has one before the
        // network reply comes in.
        adapter=new GroupToAdapter(pageContext,categories);
        mRecycleList.setAdapter(adapter);
        mRecycleList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    /**
     * Shows a loading dialog, then posts the current user's uid and 0 as a JSON string. Every
     * callback path dismisses the dialog. A null body or a non-success status shows a toast, and
     * the logout status also ends the session. Only a success passes the returned data list on to
     * showCategories.
     */
    public void loadCategories() {
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        GetGroupParam getGroupParam=new GetGroupParam(AppSession.currentUser.getUid(),0);

        App.apiService.getProductCategoryList(new Gson().toJson(getGroupParam)).enqueue(new Callback<GetProductGroupListResp>() {
            @Override
            public void onResponse(Call<GetProductGroupListResp> call, Response<GetProductGroupListResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if(status != AppConstants.STATUS_SUCCESS){
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGOUT) {
                            AppSession.logout2(pageContext);
                        }
                    } else {
                        List<Datum> categories = response.body().getResult().getData();
                        showCategories(categories);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProductGroupListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the failure to the error reporter with the endpoint name and the stack
                // trace, then closes the dialog.
                new ErrorReporter(GroupNewToPage.this, "ProductCategory/get_category_list", ThrowableUtil.stackTraceOf(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * A null or empty result shows the no-data layout, hides the add row and disables confirm.
     * Otherwise the shared list is refilled and a new adapter is set over it.
     */
    private void showCategories(List<Datum> categories) {
        if (categories == null||categories.size()==0) {
            layoutNoData.setVisibility(View.VISIBLE);
            addOneClass.setVisibility(View.GONE);
            mSure.setEnabled(false);
        } else {
            addOneClass.setVisibility(View.VISIBLE);
            layoutNoData.setVisibility(View.GONE);
            // Clearing and then adding keeps the same list instance that addCategory and
            // getSelectedCategory work on, instead of swapping in the response's list.
            this.categories.clear();
            this.categories.addAll(categories);
            adapter=new GroupToAdapter(pageContext,this.categories);
            mRecycleList.setAdapter(adapter);
        }
    }
    @Override
    @OnClick({R.id.cancel, R.id.sure, R.id.add_one_class})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.cancel:
                finish();
                break;
            case R.id.sure:
                SelectedCategory selected = getSelectedCategory();
                if (selected != null) {
                    Intent intent = new Intent();
                    intent.putExtra("c_id", selected.categoryId);
                    intent.putExtra("title", selected.categoryName);
                    setResult(RESULT_OK, intent);
                    finish();
                }else{
                    Toast.makeText(this,"请选择分类",Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.add_one_class:
                showAddCategoryDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the edit layout and hands it, with a null SubCate, to EditCateDialogs. The positive
     * button builds NewModGroupParams from the typed text and posts it; the negative button
     * cancels the dialog.
     */
    private void showAddCategoryDialog() {

        final View dialogView = LayoutInflater.from(pageContext).inflate(R.layout.edit_dialog_layout, null);
        final EditText editName = (EditText) dialogView.findViewById(R.id.edit_name);
        EditCateDialogs.showEditSubCateDialog(pageContext, (SubCate) null, dialogView, "新建一级分类","分类名称限20个字内", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NewModGroupParams params=new NewModGroupParams(editName.getText().toString());
                //添加分类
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
     * Posts the params as JSON, with the same loading, status and failure handling as
     * loadCategories. On success, and only when parent_id is 0, it builds a Datum from the entered
     * name and the returned id. It inserts that Datum at position 0 and reverses what
     * showCategories does for an empty list. Example: a list [A, B] plus a new C becomes [C, A,
     * B].
     */
    private void addCategory(final NewModGroupParams params) {
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService.addProductCategory(new Gson().toJson(params)).enqueue(new Callback<NewModGroupResp>() {
            @Override
            public void onResponse(Call<NewModGroupResp> call, Response<NewModGroupResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_LOGOUT) {
                            AppSession.logout2(pageContext);
                        }
                    } else {
                        if(params.parent_id==0) {
                            Datum datum = new Datum();
                            datum.setRootCate(params.name);
                            datum.setRootId(response.body().getResult().getCId());
                            categories.add(0, datum);
                            // Tells the adapter that one parent item was inserted at position 0,
                            // so the adapter is updated in place rather than rebuilt.
                            adapter.notifyParentItemInserted(0);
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
                new ErrorReporter(pageContext, "ProductCategory/add_category", ThrowableUtil.stackTraceOf(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }
    // A selected root category wins over the sub categories beneath it
    public SelectedCategory getSelectedCategory() {
        // Scans the roots in list order and returns the first match. A selected sub category under
        // an earlier root therefore beats a selected later root: with roots [A, B], sub A2
        // selected and root B selected, the result is A2. Returns null if the list is empty or
        // nothing is selected.
        for (int i=0;i<categories.size();i++) {
            if (categories.get(i).isSelected()) {
                return new SelectedCategory(categories.get(i).getRootId(), categories.get(i).getRootCate());
            } else {
                for (int j=0;j<categories.get(i).getSubCate().size();j++) {
                    if (categories.get(i).getSubCate().get(j).isSelected()) {
                        return new SelectedCategory(categories.get(i).getSubCate().get(j).getCateId(), categories.get(i).getSubCate().get(j).getCateName());
                    }
                }

            }
        }
        return null;
    }


    /**
     * Pairs the id and name for the result intent; onClick reads the private fields directly,
     * which the enclosing class is allowed to do.
     */
    class SelectedCategory {
        private int categoryId;

        private String categoryName;

        public SelectedCategory(int categoryId, String categoryName) {
            this.categoryId = categoryId;
            this.categoryName = categoryName;
        }
    }
}
