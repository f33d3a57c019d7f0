/*
 * Lets the user pick at most one tag from each of three groups, status, type and level, which are
 * loaded from getBusinessCardTags. The caller gets them back as a list of Tag. onCreate binds the
 * views, reads an optional preselection of TagListId values from EXTRA_MODIFY_TAG and calls
 * loadTags. When the response arrives, loadTags pads each group to a multiple of three and builds
 * rows of three weighted radio buttons. It binds each row to its group layout and then checks the
 * buttons that match the preselection. Pressing sure builds the result in onClick, stores it under
 * EXTRA_SELECTED_TAGS and finishes with RESULT_OK.
 */
package com.hx.sobu.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getcardinfo.TagListId;
import com.hx.sobu.data.response.getcardtags.GetBusinessCardTags;
import com.hx.sobu.data.response.getcardtags.Tag;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.ResponseStatus;
import com.talvetec.common.util.ThrowableUtil;
import com.talvetec.common.widget.ToggleCancelButtonGroupTableLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectTagPage extends Page {
    final public static int MODE_ONE = 1;
    final public static int MODE_TWO = 2;
    final public static String EXTRA_SELECTED_TAGS = "selected_tags";
    final public static String EXTRA_MODIFY_TAG = "modify_tag";
    /**
     * Preselected ids; in loadTags type 1 maps to statusLayout, 2 to typeLayout and 3 to
     * levelLayout. It is null when the extra is absent.
     */
    List<TagListId> serverIds;
    @BindView(R.id.status)
    ToggleCancelButtonGroupTableLayout statusLayout;
    @BindView(R.id.type)
    ToggleCancelButtonGroupTableLayout typeLayout;
    @BindView(R.id.level)
    ToggleCancelButtonGroupTableLayout levelLayout;
    @BindView(R.id.sure)
    TextView sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tag_page);
        ButterKnife.bind(this);

        setTitleText("选择标签");
        // Read before loadTags so the response callback can see the preselection; the unchecked
        // cast relies on the caller putting a list of TagListId.
        serverIds = (List<TagListId>) getIntent().getSerializableExtra(EXTRA_MODIFY_TAG);
        loadTags();
    }

    @Override
    @OnClick(R.id.sure)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sure:
                // At least one group must have a checked button before a result is returned.
                if (statusLayout.getCheckedButton() == null && typeLayout.getCheckedButton() == null && levelLayout.getCheckedButton() == null) {
                    showToast("请选择标签");
                } else {
                    // The result always holds three entries in the fixed order status, type,
                    // level, and an unchosen group becomes Tag(0, ""). Example: choosing only a
                    // type gives [Tag(0,""), Tag(id,name), Tag(0,"")].
                    List<Tag> tags = new ArrayList<>();
                    if (statusLayout.getCheckedButton() == null){
                        tags.add(new Tag(0,""));
                    }else {
                        // The button's tag is the Integer id stored by setTag in loadTags, and the
                        // label comes from the button text.
                        tags.add(new Tag((Integer) statusLayout.getCheckedButton().getTag(), statusLayout.getCheckedButton().getText().toString()));
                    }
                    if (typeLayout.getCheckedButton() == null){
                        tags.add(new Tag(0,""));
                    }else {
                        tags.add(new Tag((Integer) typeLayout.getCheckedButton().getTag(), typeLayout.getCheckedButton().getText().toString()));
                    }
                    if (levelLayout.getCheckedButton() == null){
                        tags.add(new Tag(0,""));
                    }else {
                        tags.add(new Tag((Integer) levelLayout.getCheckedButton().getTag(), levelLayout.getCheckedButton().getText().toString()));
                    }
                    Intent intent = new Intent();
                    // ArrayList is Serializable, but writing the extra also needs each Tag element
                    // to be serializable.
                    intent.putExtra(EXTRA_SELECTED_TAGS, (Serializable) tags);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }

    public void loadTags() {
        App.apiService.getBusinessCardTags(new Gson().toJson(new BaseRequest())).enqueue(new Callback<GetBusinessCardTags>() {
            @Override
            public void onResponse(Call<GetBusinessCardTags> call, Response<GetBusinessCardTags> resp) {
                if (resp.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int respStatus = resp.body().getStatus();
                if (respStatus != ResponseStatus.STATUS_SUCCESS) {
                    showToast(resp.body().getMsg());
                    if (respStatus == ResponseStatus.STATUS_RELOGIN) {
                        AppSession.logout2(pageContext);
                    }
                    return;
                }
                // Pad each tag list with empty tags so every row holds three buttons
                List<Tag> statusTags = resp.body().getResult().getTagList().get(0).getTag();
                // getTagList() must hold at least three groups, read by index as status, type and
                // level; the padding adds to the response's own lists in place. Example: 7 status
                // tags leave remainder 1, so 2 empty tags are added, giving 9 tags in three rows;
                // 6 tags get none.
                int remainder1 = statusTags.size() % 3;
                if (remainder1 != 0) {
                    for (int p = 0; p < 3 - remainder1; p++) {
                        statusTags.add(new Tag());
                    }
                }
                List<Tag> typeTags = resp.body().getResult().getTagList().get(1).getTag();
                int remainder2 = typeTags.size() % 3;
                if (remainder2 != 0) {
                    for (int p = 0; p < 3 - remainder2; p++) {
                        typeTags.add(new Tag());
                    }
                }
                List<Tag> levelTags = resp.body().getResult().getTagList().get(2).getTag();
                int remainder3 = levelTags.size() % 3;
                if (remainder3 != 0) {
                    for (int p = 0; p < 3 - remainder3; p++) {
                        levelTags.add(new Tag());
                    }
                }
                // 25dp gap between buttons and 15dp between rows, turned into pixels by the
                // display density and truncated. At density 2.0 these become 50 and 30 pixels.
                int spaceWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        25, getResources().getDisplayMetrics());
                int vInterval = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        15, getResources().getDisplayMetrics());
                // Shared by all three loops; each loop starts at p = 0, which makes a new row
                // before any button is added.
                TableRow row = null;
                for (int p = 0; p < statusTags.size(); p++) {
                    // A new row starts at every third tag. The row is added to the table before
                    // its layout params are read, because a new TableRow has none until its
                    // TableLayout parent gives it TableLayout.LayoutParams. Rows after the first
                    // get a top margin.
                    if (p % 3 == 0) {
                        row = new TableRow(pageContext);
                        statusLayout.addView(row);
                        if (p != 0) {
                            ((TableLayout.LayoutParams) row.getLayoutParams()).setMargins(0, vInterval, 0, 0);
                        }
                    }
                    // Inflated with no parent, so the TableRow params given to addView decide the
                    // size.
                    RadioButton radioButton = (RadioButton) LayoutInflater.from(pageContext).inflate(R.layout.tag_1_radio_btn, null);
                    // Padding tags have no name and become INVISIBLE buttons. They still take up
                    // their cell, so the last row's columns line up, and they get no tag.
                    if (TextUtils.isEmpty(statusTags.get(p).getName())) {
                        radioButton.setVisibility(View.INVISIBLE);
                    } else {
                        radioButton.setText(statusTags.get(p).getName());
                        // The tag id stored here is read back by onClick and found again by
                        // findViewWithTag during preselection.
                        radioButton.setTag(statusTags.get(p).getTagId());
                    }
                    // Zero width with weight 1 lets the three buttons share the row width equally
                    // after the fixed spacers.
                    TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    row.addView(radioButton, params);
                    if (p % 3 == 2 || p == typeTags.size() - 1)
                        statusLayout.bindRadioButtons(row);
                    // Spacers go after the first and second columns only, giving button, space,
                    // button, space, button.
                    if (p % 3 == 0 || p % 3 == 1)
                        row.addView(new Space(pageContext), new TableRow.LayoutParams(spaceWidth,
                                TableRow.LayoutParams.WRAP_CONTENT));
                }
                for (int p = 0; p < typeTags.size(); p++) {
                    if (p % 3 == 0) {
                        row = new TableRow(pageContext);
                        typeLayout.addView(row);
                        if (p != 0) {
                            ((TableLayout.LayoutParams) row.getLayoutParams()).setMargins(0, vInterval, 0, 0);
                        }
                    }
                    // Same steps as the status group, but with its own button layout and target
                    // layout.
                    RadioButton radioButton = (RadioButton) LayoutInflater.from(pageContext).inflate(R.layout.tag_2_radio_btn, null);
                    if (TextUtils.isEmpty(typeTags.get(p).getName())) {
                        radioButton.setVisibility(View.INVISIBLE);
                    } else {
                        radioButton.setText(typeTags.get(p).getName());
                        radioButton.setTag(typeTags.get(p).getTagId());
                    }
                    TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    row.addView(radioButton, params);
                    // Padding makes the size a multiple of three, so the last index also falls in
                    // the third column. Each row is therefore bound once, after its three buttons
                    // are in it.
                    if (p % 3 == 2 || p == typeTags.size() - 1)
                        typeLayout.bindRadioButtons(row);
                    if (p % 3 == 0 || p % 3 == 1)
                        row.addView(new Space(pageContext), new TableRow.LayoutParams(spaceWidth,
                                TableRow.LayoutParams.WRAP_CONTENT));
                }
                for (int p = 0; p < levelTags.size(); p++) {
                    if (p % 3 == 0) {
                        row = new TableRow(pageContext);
                        levelLayout.addView(row);
                        if (p != 0) {
                            ((TableLayout.LayoutParams) row.getLayoutParams()).setMargins(0, vInterval, 0, 0);
                        }
                    }
                    // Level group, built like the other two with its own button layout.
                    RadioButton radioButton = (RadioButton) LayoutInflater.from(pageContext).inflate(R.layout.tag_3_radio_btn, null);
                    if (TextUtils.isEmpty(levelTags.get(p).getName())) {
                        radioButton.setVisibility(View.INVISIBLE);
                    } else {
                        radioButton.setText(levelTags.get(p).getName());
                        radioButton.setTag(levelTags.get(p).getTagId());
                    }
                    TableRow.LayoutParams params = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    row.addView(radioButton, params);
                    if (p % 3 == 2 || p == typeTags.size() - 1)
                        levelLayout.bindRadioButtons(row);
                    if (p % 3 == 0 || p % 3 == 1)
                        row.addView(new Space(pageContext), new TableRow.LayoutParams(spaceWidth,
                                TableRow.LayoutParams.WRAP_CONTENT));
                }
                // Runs after every button is built, since findViewWithTag can only find buttons
                // that already carry their tag id. Type values other than 1 to 3, and ids with no
                // matching button, are skipped.
                if (serverIds != null && serverIds.size() > 0) {
                    RadioButton btn;
                    for (int p = 0; p < serverIds.size(); p++) {
                        switch (serverIds.get(p).getType()) {
                            case 1:
                                btn = (RadioButton) statusLayout.findViewWithTag(serverIds.get(p).getTagId());
                                if (btn != null) {
                                    statusLayout.check(btn);
                                }
                                break;
                            case 2:
                                btn = (RadioButton) typeLayout.findViewWithTag(serverIds.get(p).getTagId());
                                if (btn != null) {
                                    typeLayout.check(btn);
                                }
                                break;
                            case 3:
                                btn = (RadioButton) levelLayout.findViewWithTag(serverIds.get(p).getTagId());
                                if (btn != null) {
                                    levelLayout.check(btn);
                                }
                                break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<GetBusinessCardTags> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "User/invite_contact", ThrowableUtil.format(t));
            }
        });
    }
}
