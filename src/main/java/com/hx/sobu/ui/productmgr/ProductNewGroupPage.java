/*
 * Shows the current user's product categories as an expandable list and lets the user add root and
 * child categories, open the edit pages, or open the category management page. loadGroupList
 * fetches the list and hands it to showGroups, which refills the shared categories list and builds
 * a new adapter over it. saveGroup patches categories and the adapter in place after each
 * successful create instead of reloading. Pages started with requestCode that return RESULT_OK,
 * and any refreshAction broadcast, trigger a full reload. Adding a child is a two-step mode:
 * setSubGroupMode(true) marks the rows, a chosen root arrives in onGroupSelected, and finish
 * leaves the mode before it will close the page.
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
import android.view.ViewGroup;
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
 * The adapter calls back into onGroupSelected with the chosen root, which opens the dialog for
 * naming a new child category.
 */
public class ProductNewGroupPage extends Page implements ProductGroupAdapter.GroupSelectListener {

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
    @BindView(R.id.manage_cat_layout)
    LinearLayout manageCatLayout;
    @BindView(R.id.add_tag)
    TextView addTag;

    /**
     * Shared by every page started from here; onActivityResult reloads the list only for this code
     * together with RESULT_OK.
     */
    private static final int requestCode = 10;

    /**
     * Stays null until the first non-empty list is shown, and showGroups replaces it on every
     * non-empty load.
     */
    private ProductGroupAdapter adapter;
    /**
     * The list the adapter renders and the list sent to the other pages; showGroups and saveGroup
     * change it in place and then notify the adapter.
     */
    List<Datum> categories = new ArrayList<>();

    /**
     * Intent extra key under which the edit pages receive the category list.
     */
    public static final String groupListExtra = "group_list";

    /**
     * Action that makes a live page reload its list; the receiver is registered in onCreate and
     * unregistered in onDestroy.
     */
    public static final String refreshAction = "refresh_product_page_action";
    MyBroadcastReceiver receiver;
    public ArrayList<String> pageViewNames; /*页面浏览量*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //页面浏览量
        pageViewNames = new ArrayList<>();
        pageViewNames.add("proCategory_new_view");
        pageViewNames.add("proCategory_new1_view");
        pageViewNames.add("proCategory_new2_view");
        pageViewNames.add("proCategory_edit_view");
        pageViewNames.add("proCategory_edit1_view");
        pageViewNames.add("proCategory_edit2_view");

        // Layout and bindings must exist before loadGroupList, whose callbacks write to the bound
        // views.
        setContentView(R.layout.product_new_group_layout);
        ButterKnife.bind(this);
        setPageTitle("产品分类");
        loadGroupList();
        receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(refreshAction);
        // The receiver stays registered until onDestroy, so a broadcast also reloads the list
        // while another page is in front.
        registerReceiver(receiver, intentFilter);
    }

    public void loadGroupList() {
        // The loading dialog is dismissed in both callbacks: first thing on a response, and after
        // reporting on failure.
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        // The request body is the JSON form of GetGroupParam built from the logged-in user's uid
        // and the constant 1, so AppSession.currentUser must be set when this runs.
        App.apiService.getProductCategoryList(new Gson().toJson(new GetGroupParam(AppSession.currentUser.getUid(), 1)))
                .enqueue(new Callback<GetProductGroupListResp>() {
                    @Override
                    public void onResponse(Call<GetProductGroupListResp> call,
                                           Response<GetProductGroupListResp> response) {
                        DialogUtil.dismissDialogSafely();
                        // A response with no body, as Retrofit gives for a non-2xx reply, shows a
                        // generic message and leaves the current list untouched.
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            // Any non-success status shows the server's message; the relogin
                            // status also logs the user out.
                            if (status != AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    AppSession.logout2(pageContext);
                                }
                            } else {
                                // On success getResult() is read without a null check; a null or
                                // empty data list switches the page to its empty state in
                                // showGroups.
                                List<Datum> groupList = response.body().getResult().getData();
                                showGroups(groupList);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<GetProductGroupListResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        // The failure is reported with the endpoint name and the throwable as
                        // text, then the dialog is closed.
                        new ErrorReporter(ProductNewGroupPage.this, "ProductCategory/get_category_list", ThrowableUtil.toText
                                (t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * An inner class, so onReceive can call the page's loadGroupList directly; every action other
     * than refreshAction is ignored.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(refreshAction)) {
                loadGroupList();
            }
        }
    }

    private void showGroups(List<Datum> data) {
        // Empty or null data clears categories and notifies any existing adapter, then hides the
        // list and management bar while keeping their space (INVISIBLE) and shows the no-data
        // layout.
        if (data == null || data.size() == 0) {
            mLayoutNoData.setVisibility(View.VISIBLE);
            categories.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            mGroupList.setVisibility(View.INVISIBLE);
            manageCatLayout.setVisibility(View.INVISIBLE);
        } else {
            mGroupList.setVisibility(View.VISIBLE);
            manageCatLayout.setVisibility(View.VISIBLE);
            mLayoutNoData.setVisibility(View.GONE);
            // Carries expanded state across a reload: each new root copies isInitiallyExpanded
            // from the old entry with the same rootId. With old roots 5 and 7 and new data holding
            // 7 and 9, root 7 keeps its old state and root 9 is left as it arrived.
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < categories.size(); j++) {
                    if (data.get(i).getRootId() == categories.get(j).getRootId()) {
                        data.get(i).setInitialExpand(categories.get(j).isInitiallyExpanded());
                    }
                }
            }
            // Clearing only after the loop has read the old entries; if data were this same list,
            // clear would empty it too, which is why saveGroup passes a copy.
            categories.clear();

            categories.addAll(data);
            // The adapter and layout manager are created anew on every non-empty load rather than
            // updated.
            adapter = new ProductGroupAdapter(pageContext, categories);
            adapter.setListener(this);
            mGroupList.setAdapter(adapter);
            mGroupList.setLayoutManager(new LinearLayoutManager(this));
        }
    }

    /**
     * 返回按钮，使得退出“新加二级分类”时，返回正常模式
     */
    @Override
    public void finish() {
        // The title is the only flag for the child-creation mode, so this text must match what
        // setSubGroupMode(true) sets.
        if (getPageTitle().equals("新建二级分类")) {
            setSubGroupMode(false);
        } else {
            super.finish();
        }
    }

    @OnClick({R.id.new_group, R.id.edit_group, R.id.manage_cat_layout, R.id.add_tag})
    @Override
    public void onClick(View view) {
        // new_group and edit_group open a popup anchored to the tapped view; add_tag and
        // manage_cat_layout both open the management page.
        switch (view.getId()) {
            case R.id.new_group:
                EventTracker.trackEvent(this, "MyProductCategory", "NewCategory");
                showNewPopup(view);
                break;

            case R.id.edit_group:
                EventTracker.trackEvent(this, "MyProductCategory", "ModifyCategory");
                showEditPopup(view);
                break;

            case R.id.add_tag:
            case R.id.manage_cat_layout:
                Intent intent = new Intent(pageContext, ManageCatPage.class);
                // The cast holds because categories is initialised as an ArrayList, which is
                // Serializable.
                intent.putExtra("cat_list", (Serializable) categories);
                // A RESULT_OK reply from this page triggers a reload in onActivityResult.
                startActivityForResult(intent, requestCode);
                break;
        }
    }

    private void showEditPopup(View view) {
        View contentView = getLayoutInflater().inflate(R.layout.new_group_pop_layout, null);
        // Focusable popup sized to its content; together with the settings below, a touch outside
        // closes it.
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        // 0x0000000 is a fully transparent color; a background drawable must be set for outside
        // touches to dismiss the popup on older platform versions.
        popup.setBackgroundDrawable(new ColorDrawable(0x0000000));
        TextView rootGroup = ((TextView) contentView.findViewById(R.id.new_root_group));
        // Reuses the creation popup's layout with its two labels changed to the edit actions.
        rootGroup.setText("编辑一级分类");
        TextView subGroup = ((TextView) contentView.findViewById(R.id.new_sub_group));
        subGroup.setText("编辑二级分类");
        //编辑一级分类
        rootGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(pageContext, "MyProductCategory", "ModifyFirst");
                popup.dismiss();
                Intent intent = new Intent(pageContext, EditRootGroupPage.class);
                intent.putExtra(groupListExtra, (Serializable) categories);
                // The edit pages return through requestCode, so a saved change reloads the list
                // here.
                startActivityForResult(intent, requestCode);
            }
        });
        //编辑二级分类
        subGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(pageContext, "MyProductCategory", "ModifySecond");
                Intent intent = new Intent(pageContext, EditSubFirstGroupPage.class);
                intent.putExtra(ProductNewGroupPage.groupListExtra,
                        (Serializable) categories);
                startActivityForResult(intent, requestCode);
                popup.dismiss();
            }
        });
        // The x offset is half the anchor's right edge: with getRight() equal to 400 the popup is
        // shifted 200 px from the BOTTOM gravity position, and showNewPopup uses -200.
        popup.showAtLocation(view, Gravity.BOTTOM, view.getRight() / 2, view.getBottom());
    }

    private void showNewPopup(View view) {
        View contentView = getLayoutInflater().inflate(R.layout.new_group_pop_layout, null);
        final PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                .WRAP_CONTENT, true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0x0000000));
        TextView rootGroup = ((TextView) contentView.findViewById(R.id.new_root_group));
        TextView subGroup = ((TextView) contentView.findViewById(R.id.new_sub_group));
        // A child needs at least two categories because setSubGroupMode marks only the rows before
        // the last one; with zero or one category the option is disabled.
        subGroup.setEnabled(categories.size() > 1);
        //新建一级分类
        rootGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popup.dismiss();
                EventTracker.trackEvent(pageContext, "MyProductCategory", "NewFirst");
                showNewRootDialog();

            }
        });
        //新建二级分类
        subGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                EventTracker.trackEvent(pageContext, "MyProductCategory", "NewSecond");
                // Switches the list into child-creation mode; backing out goes through finish,
                // which turns the mode off instead of closing.
                setSubGroupMode(true);
                popup.dismiss();
            }
        });
        popup.showAtLocation(view, Gravity.BOTTOM, -view.getRight() / 2, view.getBottom());
    }

    /**
     * 进入或退出新建二级分类模式
     */
    private void setSubGroupMode(boolean enabled) {
        // Turns new-child mode on or off for every category except the last and swaps the title
        // and the action bar. The last category's row is hidden while the mode is on.
        for (int i = 0; i < categories.size() - 1; i++) {
            // Both flags are set and cleared together, so leaving the mode also lifts the forced
            // collapse.
            categories.get(i).setNewSub(enabled);
            categories.get(i).setForceCollapse(enabled);
            adapter.refreshGroup(i);
        }
        if (enabled) {
            setPageTitle("新建二级分类");
            newAndEditBar.setVisibility(View.GONE);
        } else {
            setPageTitle("产品分类");
            newAndEditBar.setVisibility(View.VISIBLE);

        }
        // The adapter hides the last category's row while the mode is on and shows it again
        // after; a row off the screen is set when it is bound.
        adapter.refreshGroup(categories.size() - 1);
    }

    //新建一级分类弹出窗口
    private void showNewRootDialog() {
        // Inflated here so the positive listener can read nameInput from the same view the dialog
        // shows.
        View dialogView = LayoutInflater.from(pageContext).inflate(R.layout.edit_dialog_layout, null);
        final EditText nameInput = (EditText) dialogView.findViewById(R.id.edit_name);
        EditCateDialogs.showEditSubCateDialog(pageContext, (SubCate) null, dialogView, "新建一级分类",
                "分类名称限20个字内", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // parent_id is not set here; saveGroup treats the new entry as a root only
                        // when parent_id is 0.
                        NewModGroupParams newModGroupParams = new NewModGroupParams(nameInput.getText().toString());
                        saveGroup(newModGroupParams);
                    }
                }, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel closes the dialog without sending a request.
                        dialog.cancel();
                    }
                });
    }

    /**
     * Sends one create request; parent_id 0 means a root category and any other value is the
     * rootId of the parent root.
     */
    private void saveGroup(final NewModGroupParams ngp) {
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService.addProductCategory(new Gson().toJson(ngp))
                .enqueue(new Callback<NewModGroupResp>() {
                    @Override
                    public void onResponse(Call<NewModGroupResp> call,
                                           Response<NewModGroupResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int status = response.body().getStatus();
                            if (status != AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                                if (status == AppConstants.STATUS_RELOGIN) {
                                    AppSession.logout2(pageContext);
                                }
                            } else {
                                if (ngp.parent_id == 0) {
                                    Datum group = new Datum();
                                    group.setRootCate(ngp.name);
                                    group.setRootId(response.body().getResult().getCId());
                                    // New roots go to the front, with the server's returned id as
                                    // their rootId.
                                    categories.add(0, group);
                                    // If this is the first category the adapter may be null and
                                    // the list hidden, so the switch from the empty state goes
                                    // through showGroups, given a copy because showGroups clears
                                    // categories before adding data.
                                    if (categories.size() == 1) {
                                        showGroups(new ArrayList<>(categories));
                                    } else {
                                        // Otherwise only the single new row at position 0 is
                                        // announced.
                                        adapter.notifyGroupInserted(0);
                                    }
                                } else {
                                    SubCate subGroup = new SubCate();
                                    subGroup.setCateName(ngp.name);
                                    subGroup.setCateId(response.body().getResult().getCId());
                                    // findRootIndex returns -1 when no loaded root has this id;
                                    // the parent id here comes from a root picked on this page.
                                    int index = findRootIndex(ngp.parent_id);
                                    // The child is prepended to its root's list, announced at
                                    // child position 0, and its root is expanded so the new entry
                                    // shows.
                                    categories.get(index).getSubCate().add(0, subGroup);
                                    adapter.notifyChildInserted(index, 0);
                                    adapter.expandGroup(index);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<NewModGroupResp> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(ProductNewGroupPage.this, "ProductCategory/add_category", ThrowableUtil.toText
                                (t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    /**
     * Linear search by rootId; the first match wins, and -1 comes back when nothing matches or the
     * list is empty.
     */
    private int findRootIndex(int rootId) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getRootId() == rootId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onGroupSelected(final Datum rootGroup) {
        showAddSubDialog(rootGroup);
    }

    private void showAddSubDialog(final Datum rootGroup) {
        View dialogView = LayoutInflater.from(pageContext).inflate(R.layout.edit_dialog_layout, null);
        final EditText nameInput = (EditText) dialogView.findViewById(R.id.edit_name);
        EditCateDialogs.showEditRootCateDialog(pageContext, (Datum) null, dialogView, "新建二级分类", "分类名称限20个字内", new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        NewModGroupParams newModGroupParams = new NewModGroupParams(nameInput.getText().toString());
                        // The chosen root's id as parent_id sends saveGroup into the child branch.
                        newModGroupParams.parent_id = rootGroup.getRootId();
                        saveGroup(newModGroupParams);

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
        // A cancelled page, or a result for another request code, leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == ProductNewGroupPage.requestCode) {
            loadGroupList();
        }
    }
}
