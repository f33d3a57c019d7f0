/*
 * Shows the signed-in user's product categories as a list of top-level groups, each with its
 * sub-groups, and lets the user add or edit them. loadGroups fetches the list, and showGroups
 * copies it into the shared groups list that the adapter reads. Adding a group calls the server,
 * then inserts the new row into groups directly. Editing happens on other pages, and the list is
 * reloaded when they return RESULT_OK or when a REFRESH_PRODUCT_ACTION broadcast arrives. While
 * the page title reads "新建二级分类", the page is in sub-group mode, and finish() leaves that mode
 * instead of closing the page.
 */
package com.hx.sobu.ui.productmgr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.hx.sobu.ui.adapter.ProductGroupAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EditCateDialogs;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 产品管理页面
 * 产品分类索引 & 新建分类
 *
 */

public class ProductGroupPage extends Page implements ProductGroupAdapter.GroupSelectListener {

    /**
     * Any broadcast with this action, from any sender, makes an open page refetch its whole list
     * from the server.
     */
    public static final String REFRESH_PRODUCT_ACTION = "refresh_product_page_action";
    /**
     * Registered at the end of onCreate and unregistered in onDestroy; the null check there covers
     * a failure before registration.
     */
    MyBroadcastReceiver refreshReceiver4;
    public ArrayList<String> viewNames;


    /**
     * Reacts only to REFRESH_PRODUCT_ACTION; any other action, or an intent with no action, is
     * ignored.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals(ProductGroupPage.REFRESH_PRODUCT_ACTION)) {
                    loadGroups();
                }
            }
        }
    }


    @BindView(R.id.recycle_list)
    RecyclerView mGroupList;
    @BindView(R.id.new_group)
    TextView mNewGroup;
    @BindView(R.id.edit_group)
    TextView mEditGroup;
    @BindView(R.id.layoutNoData)
    LinearLayout mLayoutNoData;
    @BindView(R.id.new_and_edit_bar)
    LinearLayout newAndEditBar;
    @BindView(R.id.complete)
    TextView complete;
    /**
     * Stays null until the first non-empty list arrives, and is replaced on each non-empty load
     * after that.
     */
    private ProductGroupAdapter groupAdapter;
    /**
     * The same list instance is handed to every adapter, so each change to it must be followed by
     * a matching notify call. It is also passed whole to the edit pages as an intent extra.
     */
    List<Datum> groups = new ArrayList<>();
    public static final String GROUP_LIST_EXTRA = "group_list";
    /**
     * Both edit pages use this code, and onActivityResult reloads only for it.
     */
    private static final int REQUEST_CODE_EDIT = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Holds six fixed view-name strings; the field is public.
        viewNames=new ArrayList<>();
        viewNames.add("proCategory_new_view");
        viewNames.add("proCategory_new1_view");
        viewNames.add("proCategory_new2_view");
        viewNames.add("proCategory_edit_view");
        viewNames.add("proCategory_edit1_view");
        viewNames.add("proCategory_edit2_view");

        // The layout must be set before ButterKnife.bind, and the binding must exist before
        // loadGroups, because showGroups writes to the bound views.
        setContentView(R.layout.product_group_layout);
        ButterKnife.bind(this);
        setPageTitle("产品分类");
        loadGroups();

        //刷新
        refreshReceiver4 = new MyBroadcastReceiver();
        IntentFilter mFilter4 = new IntentFilter();
        mFilter4.addAction(ProductGroupPage.REFRESH_PRODUCT_ACTION);
        registerReceiver(refreshReceiver4, mFilter4);
    }


    /**
     * Shows a blocking loading dialog and sends the current user's uid with the number 1,
     * serialized to JSON, as the request. On success, the result data goes to showGroups. A
     * non-success status shows the server message, and the force-logout status also logs the user
     * out. Calls can overlap, for example a broadcast arriving during a load, and each response
     * rebuilds the list.
     */
    public void loadGroups() {
        DialogUtil.showDialog(pageContext,getResources().getString(R.string.loading));
        GetGroupParam param = new GetGroupParam(AppSession.currentUser.getUid(), 1);
        Call<GetProductGroupListResp> call = App.apiService.getProductCategoryList(new Gson().toJson(param));
        call.enqueue(new Callback<GetProductGroupListResp>() {
            @Override
            public void onResponse(Call<GetProductGroupListResp> call, Response<GetProductGroupListResp> response) {
                // Dismissed first so that each path, including the null-body one, clears the
                // loading dialog.
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else { //有返回数据
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {  //操作失败
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_FORCE_LOGOUT) {
                            AppSession.logout2(pageContext);
                        }
                    } else { //操作成功
                        // On a success status the result object is taken to be present; only its
                        // data list may be null or empty, and showGroups handles that.
                        List<Datum> list = response.body().getResult().getData();
                        showGroups(list);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetProductGroupListResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                // Reports the endpoint name with the full stack trace of the failure, in addition
                // to the toast shown to the user.
                new ErrorReporter(ProductGroupPage.this, "ProductCategory/get_category_list", ThrowableUtil.getStackTraceText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.refreshReceiver4 != null) {
            this.unregisterReceiver(refreshReceiver4);
        }
    }

    /**
     * An empty or null list shows the no-data view and empties groups. It notifies the adapter
     * only if one was ever created.
     */
    private void showGroups(List<Datum> list) {
        if (list == null || list.size() == 0) { //没有数据
            mLayoutNoData.setVisibility(View.VISIBLE);
            groups.clear();
            if (groupAdapter != null) {
                groupAdapter.notifyDataSetChanged();
            }
            return;
        }
        mLayoutNoData.setVisibility(View.GONE);
        // Carries each group's expanded state over by rootId, so a reload does not collapse open
        // rows. Example: if the old row with rootId 7 was expanded, the new row with rootId 7
        // starts expanded. Rows with new ids keep the value the server sent, and if ids repeat,
        // the last old match wins.
        for (int i = 0; i < list.size(); i++) { //保留展开状态
            for (int j = 0; j < groups.size(); j++) {
                if (list.get(i).getRootId() == groups.get(j).getRootId()) {
                    list.get(i).setInitialExpand(groups.get(j).isInitiallyExpanded());
                }
            }
        }
        // groups is cleared and refilled rather than replaced, so other code holding the reference
        // sees the new contents.
        groups.clear();
        groups.addAll(list);

        // A fresh adapter and layout manager are set on every load instead of a notify call, which
        // also resets the scroll position.
        groupAdapter = new ProductGroupAdapter(pageContext, groups);
        groupAdapter.setListener(this);
        mGroupList.setAdapter(groupAdapter);
        mGroupList.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Back and other finish calls leave sub-group mode first. The mode is detected only by
     * comparing the title text, so that text must match the one set in setNewSubMode exactly.
     */
    @Override
    public void finish() {
        if (getPageTitle().equals("新建二级分类")) {
            setNewSubMode(false);
        } else {
            super.finish();
        }
    }

    @Override
    @OnClick({R.id.new_group, R.id.edit_group})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.new_group:
                EventTracker.onEvent(this, "MyProductCategory", "NewCategory");
                showNewPopup(view);
                break;

            case R.id.edit_group:
                EventTracker.onEvent(this, "MyProductCategory", "ModifyCategory");
                showEditPopup(view);
                break;
        }
    }

    /**
     * Reuses the layout of the "new" popup with relabeled options. Each option opens an edit page
     * with the current groups, and a RESULT_OK from that page triggers loadGroups.
     */
    private void showEditPopup(View atView) {
        View popupSelector = this.getLayoutInflater().inflate(R.layout.new_group_pop_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupSelector,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        // A fully transparent background (color 0) is set so the popup keeps no visible frame
        // while still allowing outside touches to dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        TextView newRootGroup = (TextView) popupSelector.findViewById(R.id.new_root_group);
        newRootGroup.setText("编辑一级分类");
        TextView newSubGroup = (TextView) popupSelector.findViewById(R.id.new_sub_group);
        newSubGroup.setText("编辑二级分类");

        newRootGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(pageContext, "MyProductCategory", "ModifyFirst");
                popupWindow.dismiss();
                Intent intent = new Intent(pageContext, EditRootGroupPage.class);
                // groups is always an ArrayList, so the cast holds. Each Datum must also be
                // serializable for the extra to be written.
                intent.putExtra(GROUP_LIST_EXTRA, (Serializable) groups);
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }
        });
        newSubGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(pageContext, "MyProductCategory", "ModifySecond");
                Intent intent = new Intent(pageContext, EditSubFirstGroupPage.class);
                intent.putExtra(GROUP_LIST_EXTRA, (Serializable) groups);
                startActivityForResult(intent, REQUEST_CODE_EDIT);
                popupWindow.dismiss();
            }
        });
        // Horizontal offset is half the button's right edge, so a right edge at 400px gives 200.
        // showNewPopup uses the negated value.
        popupWindow.showAtLocation(atView, Gravity.BOTTOM, atView.getRight() / 2, atView.getBottom());
    }

    private void showNewPopup(View atView) {
        View popupSelector = this.getLayoutInflater().inflate(R.layout.new_group_pop_layout, null);
        final PopupWindow popupWindow = new PopupWindow(popupSelector,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        TextView newRootGroup = (TextView) popupSelector.findViewById(R.id.new_root_group);
        TextView newSubGroup = (TextView) popupSelector.findViewById(R.id.new_sub_group);
        // The sub-group option needs more than one group. setNewSubMode leaves out the last row,
        // so with one group there would be no row to pick.
        newSubGroup.setEnabled(groups.size() > 1);
        newRootGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                EventTracker.onEvent(pageContext, "MyProductCategory", "NewFirst");
                showNewRootGroupDialog();
            }
        });
        newSubGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventTracker.onEvent(pageContext, "MyProductCategory", "NewSecond");
                // After this, picking a group row reaches onGroupSelected, which asks for the new
                // sub-group's name.
                setNewSubMode(true);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(atView, Gravity.BOTTOM, -atView.getRight() / 2, atView.getBottom());
    }

    /**
     * Flags every row except the last and refreshes each one, then swaps the title and the bottom
     * bar. Example: with 4 groups, rows 0 to 2 get newSub and forceCollapse, and row 3 is
     * refreshed separately below. It needs a non-empty list and a created adapter, which the
     * enabled check in showNewPopup ensures on entry.
     */
    private void setNewSubMode(boolean newSub) {
        for (int i = 0; i < groups.size() - 1; i++) {
            groups.get(i).setNewSub(newSub);
            groups.get(i).setForceCollapse(newSub);
            groupAdapter.notifyParentItemChanged(i);
        }
        if (newSub) {
            setPageTitle("新建二级分类");
            newAndEditBar.setVisibility(View.GONE);
        } else {
            setPageTitle("产品分类");
            newAndEditBar.setVisibility(View.VISIBLE);
        }
        // The adapter hides the last group's row, the one the loop skips, while the others are in
        // this mode, and shows it again after; a row off the screen is set when it is bound.
        groupAdapter.notifyParentItemChanged(groups.size() - 1); //隐藏列表最后一项
    }

    /**
     * Asks for a top-level group name. parent_id is left as the params constructor sets it, and
     * submitNewGroup treats 0 as a top-level group.
     */
    private void showNewRootGroupDialog() {
        View layout = LayoutInflater.from(pageContext).inflate(R.layout.edit_dialog_layout, null);
        EditText editText = (EditText) layout.findViewById(R.id.edit_name);
        // The final alias lets the anonymous click listener capture the EditText. The name is read
        // only when the confirm button is pressed.
        final EditText nameEdit = editText;
        EditCateDialogs.showEditSubCateDialog(pageContext, (SubCate) null, layout, "新建一级分类", "分类名称限20个字内", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NewModGroupParams params = new NewModGroupParams(nameEdit.getText().toString());
                submitNewGroup(params);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }


    /**
     * Sends the add request. On success it updates the list in place, without a reload, using the
     * new id the server returns. The parent_id of the params decides whether a top-level row or a
     * sub-group is added.
     */
    private void submitNewGroup(final NewModGroupParams groupParams) {
        DialogUtil.showDialog(pageContext,getResources().getString(R.string.loading));

        Call<NewModGroupResp> call = App.apiService.addProductCategory(new Gson().toJson(groupParams));
        call.enqueue(new Callback<NewModGroupResp>() {
            @Override
            public void onResponse(Call<NewModGroupResp> call, Response<NewModGroupResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                } else {
                    int status = response.body().getStatus();
                    if (status != AppConstants.STATUS_SUCCESS) {  //操作失败
                        showToast(response.body().getMsg());
                        if (status == AppConstants.STATUS_FORCE_LOGOUT) {
                            AppSession.logout2(pageContext);
                        }
                    } else {//操作成功
                        if (groupParams.parent_id == 0) {
                            Datum newGroup = new Datum();
                            newGroup.setRootCate(groupParams.name);
                            newGroup.setRootId(response.body().getResult().getCId());
                            // With no rows there may be no adapter yet, and the no-data view is
                            // showing, so showGroups with a one-item list rebuilds both.
                            if (groups.isEmpty()) {
                                List<Datum> list = new ArrayList<>();
                                list.add(newGroup);
                                showGroups(list);
                            } else {
                                // The new group goes to the top of the list. Only that row is
                                // announced to the adapter, so existing rows keep their state.
                                groups.add(0, newGroup);
                                groupAdapter.notifyParentItemInserted(0);
                            }
                        } else {
                            SubCate subCate = new SubCate();
                            subCate.setCateName(groupParams.name);
                            subCate.setCateId(response.body().getResult().getCId());
                            // Finds the parent row by its rootId, puts the new sub-group first,
                            // and expands the parent so the new entry is visible.
                            int index = findRootIndex(groupParams.parent_id);
                            groups.get(index).getSubCate().add(0, subCate);
                            groupAdapter.notifyChildItemInserted(index, 0);
                            groupAdapter.expandParent(index);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NewModGroupResp> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(ProductGroupPage.this, "ProductCategory/add_category", ThrowableUtil.getStackTraceText(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }

    /**
     * Linear search that returns the index of the first group whose rootId matches, or -1 if there
     * is none.
     */
    private int findRootIndex(int rootId) {

        for (int i = 0; i < groups.size(); i++) {
            if (groups.get(i).getRootId() == rootId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Called back by the adapter while in sub-group mode. The chosen group becomes the parent of
     * the new entry.
     */
    @Override
    public void onGroupSelected(Datum parentGroup) {
        showNewSubGroupDialog(parentGroup);
    }


    private void showNewSubGroupDialog(final Datum parentGroup) {
        View layout = LayoutInflater.from(pageContext).inflate(R.layout.edit_dialog_layout, null);
        EditText editText = (EditText) layout.findViewById(R.id.edit_name);
        final EditText nameEdit = editText;
        EditCateDialogs.showEditRootCateDialog(pageContext, (Datum) null, layout, "新建二级分类", "分类名称限20个字内", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                NewModGroupParams params = new NewModGroupParams(nameEdit.getText().toString());
                // A non-zero parent id sends submitNewGroup into its sub-group branch.
                params.parent_id = parentGroup.getRootId();
                submitNewGroup(params);
            }
        }, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or other results leave the list as it is.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_EDIT) {
            loadGroups();
        }
    }

}
