/*
 * Edits the subcategories of one top-level category, received as a Datum under "sub_data". The
 * adapter is built on that Datum's subcategory list and calls back onEdit and onDelete. Each
 * action opens a dialog and posts a Gson-encoded NewModGroupParams through App.apiService. On
 * success the response handler finds the subcategory by id in category, renames or removes it and
 * refreshes the whole adapter. Both the complete button and the back key return the changed Datum
 * under the same key with RESULT_OK, and the first-level page copies its subcategory list back.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.NewModGroupParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.newmodgroupresp.NewModGroupResp;
import com.hx.sobu.data.response.productgroupresp.Datum;
import com.hx.sobu.data.response.productgroupresp.SubCate;
import com.hx.sobu.ui.adapter.EditSubSecondGroupAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EditCateDialogs;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditSubSecondGroupPage extends Page implements EditSubSecondGroupAdapter.OnSubCateActionListener {

    @BindView(R.id.recycle_list)
    RecyclerView mRecycleList;
    @BindView(R.id.complete)
    TextView mComplete;

    private EditSubSecondGroupAdapter adapter;
    /**
     * Single source of state for this page: the callbacks change category.getSubCate(), and the
     * same object is returned to the caller.
     */
    private Datum category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_sub_second_layout);
        ButterKnife.bind(this);

        // Literal key matching EditSubFirstGroupPage.EXTRA_SUB_DATA; the page title comes from the
        // parent's root name.
        category = (Datum) getIntent().getSerializableExtra("sub_data");
        setPageTitle(category.getRootCate());
        // The adapter is given category's subcategory list, and later renames and removals act on
        // category.getSubCate().
        adapter = new EditSubSecondGroupAdapter(this, category.getSubCate());
        adapter.setListener(this);
        mRecycleList.setAdapter(adapter);
        mRecycleList.setLayoutManager(new LinearLayoutManager(this));

    }

    /**
     * Builds a rename request that carries the new name, the subcategory's c_id and parent_id set
     * to the owning root, unlike the top-level edit, which sends no parent.
     */
    private void showEditDialog(final SubCate cate) {

        View view = LayoutInflater.from(pageContext)
                .inflate(R.layout.edit_dialog_layout, null);
        final EditText editName = (EditText) view.findViewById(R.id.edit_name);

        EditCateDialogs.showEditSubCateDialog(pageContext, cate, view,
                "编辑二级分类", "分类名称限20个字内", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NewModGroupParams params = new NewModGroupParams(editName.getText().toString());
                        params.c_id = cate.getCateId();
                        params.parent_id = category.getRootId();
                        submitAddCategory(params);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
    }

    @Override
    public void onEdit(SubCate cate) {
        showEditDialog(cate);
    }

    /**
     * Sends the rename and, on success, writes params.name into the matching subcategory. A null
     * body or a non-success status leaves the data unchanged; login-expired also signs the user
     * out.
     */
    private void submitAddCategory(final NewModGroupParams params) {
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService.addProductCategory(new Gson().toJson(params))
                .enqueue(new Callback<NewModGroupResp>() {

                    @Override
                    public void onResponse(Call<NewModGroupResp> call, Response<NewModGroupResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }

                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_SUCCESS) {
                            int index = findCategoryIndex(params.c_id);
                            // An index of -1 means the id is no longer in the list; the name write
                            // is skipped, but the adapter is still refreshed.
                            if (index >= 0)
                                category.getSubCate().get(index).setCateName(params.name);
                            adapter.notifyDataChanged();
                        } else {
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_LOGIN_EXPIRED)
                                AppSession.logout2(pageContext);
                        }
                    }

                    @Override
                    public void onFailure(Call<NewModGroupResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        // Failures are logged under the endpoint path together with the
                        // throwable's log string.
                        new ErrorReporter(EditSubSecondGroupPage.this, "ProductCategory/add_category",
                                ThrowableUtil.toLogString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * Delete request that carries only c_id, with no parent_id. On success the matching entry is
     * removed from category's list and the adapter redraws everything.
     */
    private void submitDeleteCategory(final NewModGroupParams params) {
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService.deleteProductCategory(new Gson().toJson(params))
                .enqueue(new Callback<BaseResponse>() {

                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status == AppConstants.STATUS_SUCCESS) {
                            int index = findCategoryIndex(params.c_id);
                            if (index >= 0)
                                category.getSubCate().remove(index);
                            adapter.notifyDataChanged();
                        } else {
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_LOGIN_EXPIRED)
                                AppSession.logout2(pageContext);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(EditSubSecondGroupPage.this, "ProductCategory/delete_category",
                                ThrowableUtil.toLogString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    // returns -1 when the id is not found
    private int findCategoryIndex(int cateId) {
        // Scans the live subcategory list by id, so the result reflects any removals made earlier.
        List<SubCate> cates = category.getSubCate();
        for (int i = 0; i < cates.size(); i++)
            if (cates.get(i).getCateId() == cateId)
                return i;
        return -1;
    }


    @Override
    public void onDelete(SubCate cate) {
        showDeleteDialog(cate);
    }

    private void showDeleteDialog(final SubCate cate) {
        IosDialog isoDialog = new IosDialog(this, 2,
                "确定删除该分类？",
                "删除后，该分类下的商品将会移至未分类");

        isoDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View view) {
                dialog.dismiss();
                // Only c_id is set; the name and parent stay at the no-argument constructor's
                // values.
                NewModGroupParams params = new NewModGroupParams();
                params.c_id = cate.getCateId();
                submitDeleteCategory(params);
            }
        });
        isoDialog.show();
    }

    @Override
    @OnClick({R.id.complete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete:
                // Returns the changed category so the caller can replace its row's subcategories;
                // the back key does the same below.
                Intent intent = new Intent();
                intent.putExtra("sub_data", category);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }


    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("sub_data", category);
        setResult(RESULT_OK,intent);
        finish();
    }
}
