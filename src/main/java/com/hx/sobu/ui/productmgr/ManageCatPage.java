/*
 * Lets the user add, rename and delete product categories on two levels, roots and their
 * subcategories, which are shown through ProductNewGroupAdapter. The list arrives as a
 * serializable intent extra and gets a trailing placeholder entry. It is then handed to the
 * adapter, whose callbacks open a name dialog or a delete confirmation. Confirming sends the
 * parameters as JSON through App.apiService, and only a successful response changes the shared
 * categories list in place and notifies the adapter of that change. The no-data view is recomputed
 * after each successful change, and finish always reports RESULT_OK to the caller.
 */
package com.hx.sobu.ui.productmgr;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.hx.sobu.ui.adapter.ProductNewGroupAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManageCatPage extends Page implements ProductNewGroupAdapter.GroupActionListener {

    /**
     * Intent key for the serializable List of Datum passed by the caller; the extra must be
     * present, since initGroupList reads the list's size directly.
     */
    public final static String CAT_LIST_EXTRA = "cat_list";
    /**
     * Mode codes choose the dialog title, the request parameters and how a successful response is
     * applied to the list; the first four go through requestModGroup, the two delete codes through
     * requestDeleteCate.
     */
    public final static int MODE_ADD_ROOT = 0;
    public final static int MODE_EDIT_ROOT = 1;
    public final static int MODE_ADD_SUB = 2;
    public final static int MODE_EDIT_SUB = 3;
    public final static int MODE_DELETE_ROOT = 4;
    public final static int MODE_DELETE_SUB = 5;

    /**
     * Shared model for this page and the adapter, which is built on this same list object, so each
     * in-place change here must be followed by the matching adapter notify call. The last entry is
     * a placeholder that the code recognises by a root id of 0.
     */
    List<Datum> categories;

    @BindView(R.id.recycle_list)
    RecyclerView mGroupList;
    @BindView(R.id.add_new_root_layout)
    LinearLayout addNewRootLayout;
    @BindView(R.id.ll_no_data)
    LinearLayout llNoData;

    ProductNewGroupAdapter adapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_cat_page);
        // Binding must happen before initGroupList, which touches llNoData and mGroupList.
        ButterKnife.bind(this);
        setPageTitle("管理分类");

        categories = (List<Datum>) getIntent().getSerializableExtra(CAT_LIST_EXTRA);

        initGroupList();
    }

    private void initGroupList() {
        // Runs before the placeholder is appended, so an empty incoming list shows the no-data
        // view.
        updateEmptyView();
        // The placeholder is appended only when the list is empty or its last entry has a non-zero
        // root id, so a list that already ends in a placeholder does not get a second one.
        if (categories.size() == 0 || categories.get(categories.size() - 1).getRootId() != 0) { //最后add一个空元素作为footview，接管add组件的position
            categories.add(new Datum());
        }
        // For each entry, copies the initially-expanded flag of every entry with the same root id
        // in list order, so the flag that sticks is the one from the last entry sharing that id;
        // with unique ids each entry keeps its own flag.
        for (int i = 0;i < categories.size(); i ++){
            for (int j = 0; j < categories.size(); j ++ ){
                if (categories.get(i).getRootId() == categories.get(j).getRootId()){
                    categories.get(i).setInitialExpand(categories.get(j).isInitiallyExpanded());
                }
            }
        }

        adapter = new ProductNewGroupAdapter(pageContext, categories);
        adapter.setListener(this);
        mGroupList.setAdapter(adapter);
        mGroupList.setLayoutManager(new LinearLayoutManager(this));

        // Asks the adapter to expand a range of one parent starting at position 0; this happens
        // only after the adapter and layout manager are attached.
        adapter.expandParentRange(0, 1);

    }

    private void updateEmptyView() {
        // Shows the no-data view when the list is empty or its first entry has root id 0, meaning
        // only the placeholder is left; after the last real root is deleted, the placeholder sits
        // at index 0 and the view appears.
        if (categories.size() == 0 || categories.get(0).getRootId() == 0) {
            llNoData.setVisibility(View.VISIBLE);
        } else {
            llNoData.setVisibility(View.GONE);
        }
    }

    /**
     * The title-bar text button toggles the adapter between normal and edit mode, switches its own
     * label between the two texts, and redraws every row in the new mode.
     */
    @Override
    protected TitleBarConfig createThemeDelegate() {
        return new TextButtonAction("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter.isEditMode()) {
                    adapter.setEditMode(false);
                    ((TextButtonAction) getThemeDelegate()).setText("编辑");
                    adapter.notifyDataSetChanged(); //区分编辑状态
                } else {
                    adapter.setEditMode(true);
                    ((TextButtonAction) getThemeDelegate()).setText("完成");
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /*
    * Implements adapter callback
    * */
    @Override
    public void onAddSub(Datum target) {
        // The entry handed to the dialog is looked up through indexOfDatum rather than used
        // directly; its root id becomes the parent_id of the new subcategory.
        showCateDialog(categories.get(indexOfDatum(target)), 0, MODE_ADD_SUB);
    }

    @Override
    public void onEditParent(Datum target) {
        // target's name prefills the field, and its root id is sent as c_id and later locates the
        // row to rename.
        showCateDialog(target, 0, MODE_EDIT_ROOT);
    }

    /**
     * One name-entry dialog serves all four add/edit modes: mode picks the title and prefill, and
     * on confirm decides which ids go into NewModGroupParams. target may be null only for
     * MODE_ADD_ROOT, the one mode that never reads it; cateId is read only by MODE_EDIT_SUB.
     */
    private void showCateDialog(final Datum target, final int cateId, final int mode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(pageContext);
        View dlgView = LayoutInflater.from(pageContext)
                .inflate(R.layout.edit_dialog_layout, null);

        final EditText editText = (EditText) dlgView.findViewById(R.id.edit_name);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);

        switch (mode) {
            case MODE_ADD_ROOT:
                builder.setTitle("新建一级分类");
                break;
            case MODE_ADD_SUB:
                builder.setTitle("新建二级分类");
                break;
            case MODE_EDIT_ROOT:
                builder.setTitle("编辑一级分类");
                editText.setText(target.getRootCate());
                editText.setSelection(editText.getText().length());
                break;
            case MODE_EDIT_SUB:
                builder.setTitle("编辑二级分类");
                // Looks the subcategory up by id across all groups, not only under target; the id
                // must belong to a loaded subcategory.
                SubCatePosition pair = findSubCatePosition(cateId);
                editText.setText(categories.get(pair.groupIndex).getSubCate().get(pair.subIndex).getCateName());
                editText.setSelection(editText.getText().length());
                break;
        }
        // The 20-character limit in the hint is enforced by the LengthFilter installed below.
        editText.setHint("分类名称限20字以内");

        builder.setView(dlgView);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // Each mode fills only the ids it needs: edit root sends c_id, add sub sends
                // parent_id, edit sub sends both. The third argument to requestModGroup is the
                // target root id, or 0 for a new root.
                switch (mode) {
                    case MODE_ADD_ROOT: {
                        NewModGroupParams param = new NewModGroupParams(editText.getText().toString());
                        requestModGroup(param, MODE_ADD_ROOT, 0);
                        break;
                    }
                    case MODE_EDIT_ROOT: {
                        NewModGroupParams param = new NewModGroupParams(editText.getText().toString());
                        param.c_id = target.getRootId();
                        requestModGroup(param, MODE_EDIT_ROOT, target.getRootId());
                        break;
                    }
                    case MODE_ADD_SUB: {
                        NewModGroupParams param = new NewModGroupParams(editText.getText().toString());
                        param.parent_id = target.getRootId();
                        requestModGroup(param, MODE_ADD_SUB, target.getRootId());
                        break;
                    }
                    case MODE_EDIT_SUB: {
                        NewModGroupParams param = new NewModGroupParams(editText.getText().toString());
                        param.c_id = cateId;
                        param.parent_id = target.getRootId();
                        requestModGroup(param, MODE_EDIT_SUB, target.getRootId());
                        break;
                    }
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        // The positive button can be fetched only once the dialog is shown, hence the disable
        // after show(); it stays disabled until the watcher sees a change. Because the watcher is
        // added after any prefill, an edit dialog also opens with confirm disabled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);

        // Filters are set after setText, so they govern later input but do not re-check the
        // prefilled name.
        setNameInputFilter(editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

            }

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // Confirm is enabled only for non-empty text, so this dialog never submits an
                // empty name.
                if (s.length() > 0) {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(final Editable s) {

            }
        });
    }

    /**
     * Installs two filters, replacing any existing ones: the character filter first, then a
     * 20-character LengthFilter on the whole text.
     */
    public static void setNameInputFilter(EditText editText) {
        editText.setFilters(new InputFilter[]{
                new InputFilter() {
                    @Override
                    public CharSequence filter(
                            CharSequence source, int start, int end,
                            Spanned dest, int dstart, int dend) {
                        // An insertion is all or nothing: one character that is not a letter,
                        // digit, '_' or '-' makes the filter return an empty string and drops the
                        // whole inserted range, while returning null keeps the input unchanged.
                        // For example, pasting "ab c" inserts nothing because of the space, while
                        // Chinese characters pass as letters.
                        for (int i = start; i < end; i++) {
                            if (!Character.isLetterOrDigit(source.charAt(i))
                                    && !Character.toString(source.charAt(i)).equals("_")
                                    && !Character.toString(source.charAt(i)).equals("-")) {
                                return "";
                            }
                        }
                        return null;
                    }
                },
                new InputFilter.LengthFilter(20)
        });
    }

    @Override
    public void onEditSub(Datum parent, int cateId) {
        // parent supplies the parent_id of the request; cateId identifies the subcategory to
        // prefill and rename.
        showCateDialog(parent, cateId, MODE_EDIT_SUB);
    }

    @Override
    public void onDeleteParent(final Datum target) {
        IosDialog dialog = new IosDialog(pageContext, 2,
                "确定删除该分类？",
                "删除后，该分类下的商品将会移至未分类");
        dialog.setConfirmListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(final IosDialog dialog, final View v) {
                // A root delete sends only c_id; the same field later locates the row to remove
                // once the server confirms.
                NewModGroupParams param = new NewModGroupParams();
                param.c_id = target.getRootId();
                requestDeleteCate(param, MODE_DELETE_ROOT);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onDeleteSub(final SubCate subCate) {
        IosDialog dialog = new IosDialog(pageContext, 2,
                "确定删除该分类？",
                "删除后，该分类下的商品将会移至未分类");
        dialog.setConfirmListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(final IosDialog dialog, final View v) {
                // A subcategory delete sends only its own id; the owning group is found afterwards
                // by searching every group's list.
                NewModGroupParams param = new NewModGroupParams();
                param.c_id = subCate.getCateId();
                requestDeleteCate(param, MODE_DELETE_SUB);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * ManageCatPage_ViewBinding forwards clicks on add_new_root_layout here through a debounced
     * listener.
     */
    @OnClick(R.id.add_new_root_layout)
    @Override
    public void onClick(final View v) {
        showCateDialog(null, 0, MODE_ADD_ROOT);
    }

/*
* internal request
* */
    private void requestModGroup(final NewModGroupParams param, final int mode, final int cateId) {
        // Adds and renames both go to the add-category endpoint, with param serialized by Gson as
        // the JSON body. The loading dialog stays up until onResponse or onFailure dismisses it;
        // Retrofit's enqueue delivers these callbacks on Android's main thread, where the list and
        // adapter can be touched.
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService
                .addProductCategory(new Gson().toJson(param))
                .enqueue(new Callback<NewModGroupResp>() {
                    @Override
                    public void onResponse(Call<NewModGroupResp> call, Response<NewModGroupResp> response) {
                        DialogUtil.dismissDialogSafely();
                        // A missing body, as Retrofit gives for a non-2xx reply, leaves the list
                        // untouched.
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        // A server-side error leaves the list unchanged; an expired-login status
                        // also logs the user out.
                        if (status != AppConstants.STATUS_SUCCESS) { //error
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                                AppSession.logout2(pageContext);
                            }
                            return;
                        }
                        switch (mode) {
                            case MODE_ADD_ROOT: {
                                Datum add = new Datum();
                                add.setRootCate(param.name);
                                add.setRootId(response.body().getResult().getCId());
                                // Inserts before the placeholder at size() - 1, so afterwards the
                                // new root sits at size() - 2 and the placeholder at size() - 1.
                                // For example, [A, B, placeholder] becomes [A, B, New,
                                // placeholder]: the insert is at 2 and positions 2 and 3 are
                                // refreshed.
                                categories.add(categories.size() - 1, add);
                                adapter.notifyParentItemInserted(categories.size() - 2);
                                // Refreshes the new row and the placeholder; the scroll then
                                // brings the last adapter row into view with a 50-pixel offset.
                                adapter.notifyParentItemRangeChanged(categories.size() - 2, 2);
                                ((LinearLayoutManager) mGroupList.getLayoutManager()).scrollToPositionWithOffset(adapter.getItemCount() - 1, 50);
                                break;
                            }
                            case MODE_EDIT_ROOT: {
                                // cateId is the root id passed on from the dialog; the first entry
                                // with that id is renamed in place.
                                int parentIndex = indexOfRootCate(cateId);
                                categories.get(parentIndex).setRootCate(param.name);
                                adapter.notifyParentItemChanged(parentIndex);
                                break;
                            }
                            case MODE_ADD_SUB: {
                                SubCate subCate = new SubCate();
                                subCate.setCateName(param.name);
                                subCate.setCateId(response.body().getResult().getCId());
                                // The parent is found by parent_id; the new child is appended, so
                                // its index is the new size minus one.
                                int parentIndex = indexOfRootCate(param.parent_id);
                                categories.get(parentIndex).getSubCate().add(subCate);
                                adapter.notifyChildItemInserted(parentIndex, categories.get(parentIndex).getSubCate().size() - 1);
                                // Refreshes parents from parentIndex up to, but not including, the
                                // placeholder: with four entries (three roots and the placeholder)
                                // and parentIndex 1 the count is 4 - 1 - 1 = 2, covering positions
                                // 1 and 2. expandParent then shows the new child.
                                adapter.notifyParentItemRangeChanged(parentIndex, categories.size() - parentIndex - 1);
                                adapter.expandParent(parentIndex);
                                break;
                            }
                            case MODE_EDIT_SUB: {
                                int parentIndex = indexOfRootCate(param.parent_id);
                                // indexOfSubCate yields 0 for an id that is not in that group.
                                int childIndex = indexOfSubCate(categories.get(parentIndex), param.c_id);
                                categories.get(parentIndex).getSubCate().get(childIndex).setCateName(param.name);
                                adapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        // Recomputed after each successful change, so adding the first root hides
                        // the no-data view.
                        updateEmptyView();
                    }

                    @Override
                    public void onFailure(Call<NewModGroupResp> call, Throwable t) {
                        // On a network or parsing failure nothing changes locally: the stack trace
                        // is reported under the endpoint label, the loading dialog closes, and no
                        // logout happens.
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(pageContext, "ProductCategory/add_category", ThrowableUtil.getStackTraceString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }

    private void requestDeleteCate(final NewModGroupParams param, final int mode) {
        // Same flow as requestModGroup but against the delete endpoint; param carries only c_id,
        // and only a success status removes the entry locally.
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        App.apiService
                .deleteProductCategory(new Gson().toJson(param))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                            return;
                        }
                        int status = response.body().getStatus();
                        if (status != AppConstants.STATUS_SUCCESS) { //error
                            showToast(response.body().getMsg());
                            if (status == AppConstants.STATUS_LOGIN_EXPIRED) {
                                AppSession.logout2(pageContext);
                            }
                            return;
                        }
                        switch (mode) {
                            case MODE_DELETE_ROOT: {
                                // Removes by position through List.remove(int); the follow-up
                                // change notice refreshes whichever entry slid into that index,
                                // which may be the placeholder.
                                int parentIndex = indexOfRootCate(param.c_id);
                                categories.remove(parentIndex);
                                adapter.notifyParentItemRemoved(parentIndex);
                                adapter.notifyParentItemChanged(parentIndex);
                                break;
                            }
                            case MODE_DELETE_SUB: {
                                // The group is found by searching every group for the subcategory
                                // id; remove(int) again drops by position.
                                SubCatePosition pair = findSubCatePosition(param.c_id);
                                categories.get(pair.groupIndex).getSubCate().remove(pair.subIndex);
                                adapter.notifyChildItemRemoved(pair.groupIndex, pair.subIndex);
                                break;
                            }
                        }
                        // Deleting the last real root leaves the placeholder at index 0, so the
                        // no-data view reappears.
                        updateEmptyView();
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(pageContext, "ProductCategory/delete_category", ThrowableUtil.getStackTraceString(t));
                        DialogUtil.dismissDialogSafely();
                    }
                });
    }


    /**
     * Gives the position of cateId within cate's subcategories, or 0 when absent, so a miss cannot
     * be told apart from the first child.
     */
    private int indexOfSubCate(Datum cate, int cateId) {
        List<SubCate> subList = cate.getSubCate();
        for (int j = 0; j < subList.size(); j++) {
            if (subList.get(j).getCateId() == cateId) {
                return j;
            }
        }
        return 0;
    }

    /**
     * Gives the position of the first entry with that root id, or -1 when none has it; callers use
     * the result directly as a list index, so the id must be present.
     */
    private int indexOfRootCate(int cateId) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getRootId() == cateId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Gives the first (group, child) pair in list order whose subcategory id matches, or null when
     * no group holds it.
     */
    private SubCatePosition findSubCatePosition(int subCateId) {
        for (int i = 0; i < categories.size(); i++) {
            for (int j = 0; j < categories.get(i).getSubCate().size(); j++) {
                if (categories.get(i).getSubCate().get(j).getCateId() == subCateId) {
                    return new SubCatePosition(i, j);
                }
            }
        }
        return null;
    }

    /**
     * Pair of list indexes: groupIndex into categories, subIndex into that entry's getSubCate()
     * list.
     */
    class SubCatePosition {
        int groupIndex;
        int subIndex;

        public SubCatePosition(int groupIndex, int subIndex) {
            this.groupIndex = groupIndex;
            this.subIndex = subIndex;
        }
    }

    @Override
    public void finish() {
        // Reports RESULT_OK on every call, whether or not anything changed, then closes through
        // finishActivity.
        setResult(RESULT_OK);
        finishActivity();
    }

    /**
     * Returns i - 1 for the first index i whose entry equals target under Datum.equals, and 0 when
     * none matches.
     */
    public int indexOfDatum(Datum target) {
        for (int i = 0; i < categories.size(); i++) {
            if (target.equals(categories.get(i))) {
                return i - 1;
            }
        }
        return 0;
    }
}
