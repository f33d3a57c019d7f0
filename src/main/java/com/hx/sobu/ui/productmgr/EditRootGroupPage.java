/*
 * Lets the user rename and delete top-level product categories that arrive as a serialized list in
 * the "group_list" extra. onCreate drops entries whose root id is 0, clears each remaining entry's
 * expand flags and hands the list to EditRootGroupAdapter, which calls back onEditGroup and
 * onDeleteGroup. Each callback opens a dialog, then posts a Gson-encoded NewModGroupParams through
 * App.apiService. When the server reports success, the response handler finds the row in the
 * shared groups list by root id, updates or removes it and notifies the adapter at that index.
 * Both the complete button and the back key finish with RESULT_OK and no result Intent.
 */
package com.hx.sobu.ui.productmgr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.hx.sobu.ui.adapter.EditRootGroupAdapter;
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

public class EditRootGroupPage extends Page implements EditRootGroupAdapter.OnGroupActionListener {

    @BindView(R.id.recycle_list)
    RecyclerView mRecycleList;
    @BindView(R.id.complete)
    TextView mComplete;
    @BindView(R.id.layoutNoData)
    LinearLayout layoutNoData;

    private EditRootGroupAdapter adapter;
    /**
     * Filtered in onCreate and then changed in place by the network callbacks; every index passed
     * to the adapter's notify calls is a position in this list.
     */
    List<Datum> groups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_root_layout);
        ButterKnife.bind(this);

        setPageTitle("编辑一级分类");
        // Unchecked cast: the extra must hold a List of Datum, and that list is edited in place.
        groups = (List<Datum>) getIntent().getSerializableExtra("group_list");
        // groups with root id 0 cannot be edited here
        for (int i = 0; i < groups.size(); i++) {
            // After a removal, i-- makes the next pass re-examine the same index, which now holds
            // the following element. For root ids [0, 0, 5], both zeros are removed and the loop
            // ends having kept only 5.
            if (groups.get(i).getRootId() == 0)
                groups.remove(i--);
            else {
                groups.get(i).setForceCollapse(false);
                groups.get(i).setInitialExpand(false);
            }
        }

        // Shows the placeholder when filtering left nothing, for example when every entry had root
        // id 0.
        layoutNoData.setVisibility(groups.size() == 0 ? View.VISIBLE : View.GONE);

        adapter = new EditRootGroupAdapter(this, groups);
        adapter.setActionListener(this);
        mRecycleList.setAdapter(adapter);
        mRecycleList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onEditGroup(Datum datum) {
        showEditDialog(datum);
    }

    /**
     * Submits a rename: params carries the new name plus c_id of the edited root. Both callbacks
     * dismiss the loading dialog. A null body, which Retrofit gives for a non-2xx reply, only
     * shows a toast and leaves the list untouched.
     */
    private void submitAddGroup(final NewModGroupParams params) {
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
                            // Looks the row up by c_id when the reply arrives instead of keeping a
                            // position from when the dialog opened, because the list can change
                            // while the request is in flight.
                            int index = findRootIndex(params.c_id);
                            groups.get(index).setRootCate(params.name);
                            adapter.notifyGroupChanged(index);
                        } else {
                            // Any status other than success shows the server's message;
                            // login-expired also signs the user out through AppSession.logout2.
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_LOGIN_EXPIRED)
                                AppSession.logout2(pageContext);
                        }
                    }

                    @Override
                    public void onFailure(Call<NewModGroupResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        // Transport or conversion failures go to ErrorReporter, tagged with the
                        // endpoint path, along with the throwable's log string.
                        new ErrorReporter(EditRootGroupPage.this, "ProductCategory/add_category",
                                ThrowableUtil.toLogString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * Same flow as submitAddGroup, but on success it removes the row and then rechecks the
     * placeholder, because deleting the last row leaves the list empty.
     */
    private void submitDeleteGroup(final NewModGroupParams params) {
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
                            int index = findRootIndex(params.c_id);
                            // The entry is removed from the list before the adapter is notified,
                            // so the adapter's count already matches when it processes the
                            // removal.
                            groups.remove(index);
                            adapter.notifyGroupRemoved(index);
                            layoutNoData.setVisibility(groups.size()==0 ? View.VISIBLE : View.GONE);
                        } else {
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_LOGIN_EXPIRED)
                                AppSession.logout2(pageContext);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(EditRootGroupPage.this, "ProductCategory/delete_category",
                                ThrowableUtil.toLogString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    // falls back to the first position when the id is not found
    private int findRootIndex(int rootId) {
        // Linear scan where the first match wins, so with duplicate root ids the earliest row is
        // the one updated or removed.
        for (int i = 0; i < groups.size(); i++)
            if (groups.get(i).getRootId() == rootId)
                return i;
        return 0;
    }

    private void showEditDialog(final Datum datum) {

        // A fresh dialog layout is inflated on each call, so the EditText never carries text over
        // from an earlier edit.
        View view = LayoutInflater.from(pageContext)
                .inflate(R.layout.edit_dialog_layout, null);
        final EditText editName = (EditText) view.findViewById(R.id.edit_name);

        EditCateDialogs.showEditRootCateDialog(pageContext, datum, view,
                "编辑一级分类", "分类名称限20个字内", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Reads the text when confirm is pressed, not when the dialog is built, so
                        // it gets what the user typed.
                        NewModGroupParams params = new NewModGroupParams(editName.getText().toString());
                        params.c_id = datum.getRootId();
                        submitAddGroup(params);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
    }

    @Override
    public void onDeleteGroup(final Datum datum) {
        showDeleteDialog(datum);
    }

    private void showDeleteDialog(final Datum datum) {
        // Only the right button gets a listener here; it closes the dialog and then sends the
        // delete.
        IosDialog isoDialog = new IosDialog(this, 2,
                "确定删除该分类？",
                "删除后，该分类下的商品将会移至未分类");

        isoDialog.setRightListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog dialog, View view) {
                dialog.dismiss();
                // The no-argument constructor is used and only c_id is set, so a delete sends just
                // the category id.
                NewModGroupParams params = new NewModGroupParams();
                params.c_id = datum.getRootId();
                submitDeleteGroup(params);
            }
        });
        isoDialog.show();
    }

    @Override
    @OnClick({R.id.complete})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.complete:
                // Returns RESULT_OK with no Intent; all edits here were already sent to the
                // server.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    /**
     * Empty handler; binding it gives the no-data view a click listener, which makes it clickable
     * so it takes taps itself without doing anything.
     */
    @OnClick(R.id.layoutNoData)
    public void onClick() {
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        finish();
    }
}
