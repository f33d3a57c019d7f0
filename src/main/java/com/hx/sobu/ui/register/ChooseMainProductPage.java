/*
 * Lets the user pick main product tags in two levels: a list of top categories and, for the
 * current category, a wrapped grid of sub-tag buttons, with at most 8 selected sub-tags counted
 * per category. Categories come from the main-tag request unless the starting intent carries a
 * list under root_list, in which case that list and its selection flags are restored. Category
 * clicks change selectedIndex and call refreshSelection, which rebuilds the grid through
 * showNextLevel; the grid also lets the user add and delete custom sub-tags. A category click is
 * refused when two other categories already hold selections. On submit, collectSelection turns the
 * flagged categories and sub-tags into a comma-separated display string and a JSON array, which
 * are returned as the activity result together with the edited list.
 */
package com.hx.sobu.ui.register;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.getmaintagresp.Datum;
import com.hx.sobu.data.response.getmaintagresp.GetMainTagResp;
import com.hx.sobu.data.response.getmaintagresp.NextLevel;
import com.hx.sobu.ui.adapter.MainProductAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.select.SelectedUses;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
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
 * @class ChooseMainProductPage
 * @Description 选择主营类目
 */
public class ChooseMainProductPage extends Page implements AdapterView.OnItemClickListener {
    private ListView listView;
    /**
     * Top categories. Each entry carries select (it has selected sub-tags), onClick (it is the
     * current one), addNum and its sub-tag list. showNextLevel finds a category at position id
     * minus one, so ids must run 1, 2, 3 in list order.
     */
    private List<Datum> tagList;
    private MainProductAdapter adapter;
    private LinearLayout rootLayout;
    /**
     * selectedIndex is the position of the current category. selectedCount counts selected
     * sub-tags in that category only and is recounted on each switch. addCount mirrors the current
     * category's addNum while its grid is shown.
     */
    private int selectedIndex, selectedCount, addCount;
    private SelectedUses tagSelection;
    /**
     * Filled only by collectSelection, which appends to them; they start empty in onLoadState.
     */
    private String selectedNames, mainProductJson, mainProduct;
    /**
     * hasCustomTag is a per-category marker inside collectSelection. flag and tempFlag are scratch
     * counters for onItemClick and are set back to 0 after each use.
     */
    private int hasCustomTag, flag, tempFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_category_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        super.onLoadState(savedInstanceState);
        setTitleText("选择主营产品");
        listView = (ListView) findViewById(R.id.lstEmpty);
        rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
        tagList = new ArrayList<Datum>();
        selectedIndex = selectedCount = tempFlag = 0;
        addCount = 1;
        selectedNames = mainProductJson = mainProduct = "";
        hasCustomTag = flag = 0;
        tagSelection = new SelectedUses();
        findViewById(R.id.lblSubmit).setOnClickListener(this);
        // The request is asynchronous and its callback runs later on the main thread. By then the
        // next line has already replaced tagList with any list that was passed in, and the
        // callback uses server data only when that list is null or empty.
        loadMainTags();
        // Takes a list in the shape this page returns under the same key, so a reopened page keeps
        // its earlier flags and custom tags.
        tagList = (List<Datum>) getIntent().getSerializableExtra("root_list");
    }

    //刷新筛选
    private void refreshSelection() {
        // Reads the current category's id and stored custom-tag count, then marks it as the only
        // category with onClick 1.
        int itemId = tagList.get(selectedIndex).getId();
        addCount = tagList.get(selectedIndex).getAddNum();
        for (int z = 0; z < tagList.size(); z++) {
            tagList.get(z).setOnClick(0);
        }
        tagList.get(selectedIndex).setOnClick(1);
        // Id -1 is the free-text category: it shows the text box instead of a grid. selectedCount
        // is forced to 1 so the submit check passes.
        if (itemId == -1) {
            findViewById(R.id.layoutScroll).setVisibility(View.GONE);
            findViewById(R.id.editOther).setVisibility(View.VISIBLE);
            selectedCount = 1;
        } else {
            findViewById(R.id.layoutScroll).setVisibility(View.VISIBLE);
            findViewById(R.id.editOther).setVisibility(View.GONE);
            showNextLevel(itemId);
        }
    }

    // 展示下一级标签
    private void showNextLevel(int categoryId) {
        // Category id 3 maps to tagList index 2. A null sub-tag list leaves the old grid as it
        // was.
        final List<NextLevel> nextLevels = tagList.get(categoryId - 1).getNextLevel();
        if (nextLevels != null) {
            rootLayout.removeAllViews();
            // Rows wrap within the screen width less 120 dp. maxWidth is the space left in the
            // current row, and padding (4 dp) serves as both inner padding and outer margin.
            float density = EventTracker.getDensity(this);
            int lineWidth = EventTracker.getScreenWidth(this)
                    - (int) (120 * density);
            int maxWidth = lineWidth;
            int padding = (int) (4 * density);
            LinearLayout layoutH = new LinearLayout(this);
            rootLayout.addView(layoutH);
            for (int i = 0; i < nextLevels.size(); i++) {
                TextView btn = new TextView(this);
                btn.setText(nextLevels.get(i).getName());
                btn.setPadding(padding, padding, padding, padding);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // The text size in pixels stands in for the width of one narrow character.
                int textWidth = (int) btn.getTextSize();
                // Counts a multi-byte character as two units and a one-byte character as one.
                // Under UTF-8 a 3-byte Chinese character gives 3 - (3-1)/2 = 2. A two-character
                // Chinese name has 6 bytes, so it gives 6 - 2 = 4 units; at padding 8 px and text
                // size 28 px that is 16 + 4 * 28 = 128 px.
                int width = 2
                        * padding
                        + (nextLevels.get(i).getName().getBytes().length - (nextLevels.get(i)
                        .getName().getBytes().length - nextLevels.get(i)
                        .getName().length()) / 2) * textWidth;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(padding, padding, padding, padding);
                btn.setLayoutParams(params);
                btn.setGravity(Gravity.CENTER);
                btn.setPadding(padding, padding, padding, padding);
                // The selected look is set first and then replaced by the branch below, according
                // to the sub-tag's select flag.
                btn.setTextColor(getResources().getColor(R.color.white));
                btn.setBackgroundColor(getResources().getColor(
                        R.color.orange_text_2));
                if (nextLevels.get(i).getSelect() == 1) {
                    btn.setTextColor(getResources().getColor(R.color.white));
                    btn.setBackgroundColor(getResources().getColor(
                            R.color.orange_text_2));
                } else {
                    btn.setTextColor(getResources().getColor(
                            R.color.black_general));
                    btn.setBackgroundColor(getResources().getColor(
                            R.color.gray_background));
                }
                // Starts a new row when the space left is smaller than the button plus its two
                // margins; the space is then charged for the button.
                if (maxWidth < width + padding * 2) {
                    // 第2行以上
                    maxWidth = lineWidth;
                    layoutH = new LinearLayout(this);
                    rootLayout.addView(layoutH);
                }
                layoutH.addView(btn);
                maxWidth -= width + padding * 2;
                // The view id doubles as the sub-tag's index, which the click handler uses to find
                // its entry. The grid is rebuilt after every add and delete, so these indexes stay
                // in step with the list.
                btn.setId(i);
                btn.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View v) {
                        if (nextLevels.get(v.getId()).getSelect() == 0) {
                            // The limit of 8 applies to selectedCount, which covers only the
                            // current category.
                            if (selectedCount >= 8) {
                                Toast.makeText(ChooseMainProductPage.this,
                                        "最多只能选择8个主营标签",
                                        Toast.LENGTH_SHORT).show();
                            } else {
                                nextLevels.get(v.getId()).setSelect(1);
                                ((TextView) v).setTextColor(getResources()
                                        .getColor(R.color.white));
                                ((TextView) v)
                                        .setBackgroundColor(getResources()
                                                .getColor(R.color.orange_text_2));
                                selectedCount++;
                                // The first selected sub-tag flags its category, and clearing the
                                // last one unflags it. Either change refreshes the category list.
                                if (selectedCount == 1) {
                                    tagList.get(selectedIndex).setSelect(1);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            nextLevels.get(v.getId()).setSelect(0);
                            ((TextView) v).setTextColor(getResources()
                                    .getColor(R.color.black_general));
                            ((TextView) v).setBackgroundColor(getResources()
                                    .getColor(R.color.gray_background));
                            selectedCount--;
                            if (selectedCount == 0) {
                                tagList.get(selectedIndex).setSelect(0);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }

                });
                // Only custom sub-tags get a delete icon. Its left margin of minus three paddings
                // pulls it over the right edge of the preceding button.
                if (nextLevels.get(i).getIsNew() == 1) {
                    final ImageView deleteIcon = new ImageView(this);
                    deleteIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.delete_goods));
                    params = new LinearLayout.LayoutParams(
                            4 * padding,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                    params.setMargins(-3 * padding, 0, 0, 0);
                    deleteIcon.setLayoutParams(params);
                    layoutH.addView(deleteIcon);
                    final int removeIndex = i;
                    deleteIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            deleteIcon.setVisibility(View.GONE);
                            // Removes the sub-tag by its index at render time and uncounts it if
                            // it was selected. The grid is then rebuilt, because every later index
                            // shifts down by one.
                            if (tagList.get(categoryId - 1).getNextLevel().remove(removeIndex).getSelect() == 1) {
                                selectedCount--;
                                if (selectedCount == 0) {
                                    tagList.get(selectedIndex).setSelect(0);
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            addCount = addCount - 1;
                            showNextLevel(categoryId);
                        }
                    });
                }
            }
            // 增加按钮
            TextView btn = new TextView(this);
            btn.setText("+");
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int textWidth = (int) btn.getTextSize();
            // The plus button is sized as four character widths plus padding.
            int width = 2 * padding + textWidth * 4;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(padding, padding, padding, padding);
            btn.setLayoutParams(params);
            btn.setGravity(Gravity.CENTER);
            btn.setPadding(padding, padding, padding, padding);
            // Uses the same wrap rule as the sub-tag buttons; maxWidth is not reduced because this
            // is the last item in the grid.
            if (maxWidth < width + padding * 2) {
                // 第2行已上
                layoutH = new LinearLayout(this);
                rootLayout.addView(layoutH);
            }
            layoutH.addView(btn);
            btn.setTextColor(getResources().getColor(R.color.black_general));
            btn.setBackgroundColor(getResources().getColor(
                    R.color.gray_background));
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View v) {

                    //弹出自定义标签的框
                    LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                    View dialogView = inflater.inflate(R.layout.dialog_view_pg, null);
                    final AlertDialog.Builder mAlertDialog = new AlertDialog.Builder(ChooseMainProductPage.this);
                    mAlertDialog.setView(dialogView);
                    final AlertDialog dialog = mAlertDialog.show();
                    dialog.show();
                    final TextView closeLabel = (TextView) dialogView.findViewById(R.id.btnNo);
                    final TextView sureLabel = (TextView) dialogView.findViewById(R.id.btnSure);
                    final EditText mEditText = (EditText) dialogView.findViewById(R.id.edit);
                    closeLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            InputMethodManager inputManager =
                                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Hides the keyboard using the token of the dialog's focused view,
                            // then closes the dialog.
                            inputManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            dialog.dismiss();
                        }
                    });
                    sureLabel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            boolean isContain = false;
                            // Accepts a name only if it is non-empty, at most 7 characters long
                            // and not contained in any top category name. For example, the first
                            // character of a category name is rejected.
                            if (mEditText.getText().toString().length() > 0) {
                                for (int j = 0; j < tagList.size(); j++) {
                                    if (tagList.get(j).getName().indexOf(mEditText.getText().toString()) != -1) {
                                        isContain = true;
                                    }
                                }
                                if (mEditText.getText().toString().length() > 7) {
                                    Toast.makeText(ChooseMainProductPage.this,
                                            "品名请少于7个字",
                                            Toast.LENGTH_SHORT).show();
                                } else {
                                    if (isContain) {
                                        Toast.makeText(ChooseMainProductPage.this,
                                                "品名请勿与大类名类似",
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        NextLevel nextLevel = new NextLevel();
                                        // The new id is the current sub-tag count plus the
                                        // category id plus 1: category 2 with 5 sub-tags gives 8.
                                        nextLevel.setId(tagList.get(categoryId - 1).getNextLevel().size() + categoryId + 1);
                                        nextLevel.setName(mEditText.getText().toString());
                                        nextLevel.setIsNew(1);
                                        tagList.get(categoryId - 1).getNextLevel().add(nextLevel);
                                        // addCount rises with each add and falls with each delete.
                                        // The rebuild stores it as the category's addNum.
                                        addCount++;
                                        showNextLevel(categoryId);
                                        InputMethodManager inputManager =
                                                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                        inputManager.hideSoftInputFromWindow(dialog.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                                        dialog.dismiss();
                                    }
                                }
                            } else {
                                Toast.makeText(ChooseMainProductPage.this, "请输入品名", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });


                }
            });
            // Stores the count on the category being drawn, and hides the plus button once the
            // count passes 3.
            tagList.get(selectedIndex).setAddNum(addCount);
            if (addCount > 3) {
                btn.setVisibility(View.GONE);
            }
        }
    }

    private void loadMainTags() {
        // Shows a loading dialog, which both callbacks dismiss.
        DialogUtil.showDialog(this, getResources().getString(R.string.loading));
        BaseRequest request = new BaseRequest(this);
        // The request body is the base request serialised to JSON by Gson.
        String body = new Gson().toJson(request);
        App.apiService.getMainTags(body).enqueue(
                new Callback<GetMainTagResp>() {

                    @Override
                    public void onFailure(Call<GetMainTagResp> call, Throwable t) {
                        // On a network failure the stack trace is reported under the endpoint
                        // name.
                        showToastById(R.string.onFailure_hint);
                        new ErrorReporter(ChooseMainProductPage.this,"User/get_main_tag",
                                ThrowableUtil.getStackTraceString(t));
                        DialogUtil.dismissDialogSafely();
                    }

                    @Override
                    public void onResponse(Call<GetMainTagResp> call,
                                           Response<GetMainTagResp> response) {
                        DialogUtil.dismissDialogSafely();
                        if (response.body() == null) {
                            showToastById(R.string.response_body_null);
                        } else {
                            int code = response.body().getStatus();
                            if (code != AppConstants.STATUS_SUCCESS) {
                                showToast(response.body().getMsg());
                                // A relogin status also logs the user out after the message is
                                // shown.
                                if (code == AppConstants.STATUS_RELOGIN) {
                                    AppSession.logout2(ChooseMainProductPage.this);
                                }
                            } else {
                                // With no passed-in list, the server data is used and its first
                                // category becomes the current one, since selectedIndex is still
                                // 0.
                                if (tagList == null || tagList.size() == 0) {
                                    tagList = response.body().getResult()
                                            .getData();
                                    tagList.get(0).setOnClick(1);
                                } else {
                                    // With a passed-in list, the last flagged category becomes the
                                    // current one, and its selected sub-tags are recounted. This
                                    // makes the 8-tag limit and the submit check work on restored
                                    // data.
                                    for (int k = 0; k < tagList.size(); k++) {
                                        if (tagList.get(k).getSelect() == 1) {
                                            selectedIndex = k;
                                            selectedCount = 0;
                                            for (int l = 0; l < tagList.get(k).getNextLevel().size(); l++) {
                                                if (tagList.get(k).getNextLevel().get(l).getSelect() == 1) {
                                                    selectedCount++;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The adapter and item listener are only set once data arrives, so
                                // the category list has no click handling before then.
                                adapter = new MainProductAdapter(ChooseMainProductPage.this,
                                        tagList);
                                adapter.setSelectedPosition(selectedIndex);
                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener(ChooseMainProductPage.this);
                                refreshSelection();

                            }
                        }
                    }
                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // First re-derives the current category's flag from its sub-tags, which are where the
        // selections actually live.
        tagList.get(selectedIndex).setSelect(0);
        for (int i = 0; i < tagList.get(selectedIndex).getNextLevel().size(); i++) {
            if (tagList.get(selectedIndex).getNextLevel().get(i).getSelect() == 1) {
                tagList.get(selectedIndex).setSelect(1);
            }
        }
        // flag ends as the number of flagged categories other than the clicked one; the -1 offsets
        // the clicked one when it is itself flagged. With A and B flagged, clicking C gives 2 and
        // is refused, while clicking A gives -1 + 2 = 1 and is allowed.
        if (tagList.get(position).getSelect() == 1) {
            flag = -1;
        } else {
            flag = 0;
        }
        for (int j = 0; j < tagList.size(); j++) {
            if (tagList.get(j).getSelect() == 1) {
                flag++;
            }
        }
        if (flag > 1) {
            Toast.makeText(this, "主营分类最多可选择2个", Toast.LENGTH_SHORT).show();
            // A refusal clears the clicked category's flag and leaves the current category
            // unchanged.
            tagList.get(position).setSelect(0);
            flag = 0;
        } else {
            // Switching counts the new category's selected sub-tags into selectedCount, so the
            // limit and the submit check apply to it. Clicking the current category changes
            // nothing further.
            if (position != selectedIndex) {
                for (int j = 0; j < tagList.get(position).getNextLevel().size(); j++) {
                    if (tagList.get(position).getNextLevel().get(j).getSelect() == 1) {
                        tempFlag++;
                    }
                }
                selectedIndex = position;
                selectedCount = tempFlag;
                adapter.setSelectedPosition(selectedIndex);
                adapter.notifyDataSetChanged();
                tempFlag = 0;
                refreshSelection();
            }
            flag = 0;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.lblSubmit:
                // Submit needs a selected sub-tag in the current category, or the free-text
                // category, whose count is forced to 1.
                if (selectedCount > 0) {
                    collectSelection();
                    Intent intent = new Intent();
                    intent.putExtra("select", tagList.get(selectedIndex).getName());
                    // The whole list, with its flags and custom tags, is returned so that it can
                    // be passed back in under root_list to restore this state.
                    intent.putExtra("root_list", (Serializable) tagList);
                    intent.putExtra("main_product", mainProduct);
                    intent.putExtra("main_product_json", mainProductJson);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    Toast.makeText(this, "请选择品名", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * @Description 组合参数
     */
    public void collectSelection() {
        // Records the current category id. The sys and custom lists of tagSelection then collect
        // every selected sub-tag of every flagged category.
        tagSelection.setId(tagList.get(selectedIndex).getId());
        String sysTags = "";
        String customTags = "";
        // Walks the flagged categories in list order. System sub-tags (isNew 0) are written by id,
        // and custom ones by name, quoted and escaped through Gson.
        for (int i = 0; i < tagList.size(); i++) {
            if (tagList.get(i).getSelect() == 1) {
                for (int j = 0; j < tagList.get(i).getNextLevel().size(); j++) {
                    if (tagList.get(i).getNextLevel().get(j).getSelect() == 1) {
                        selectedNames += tagList.get(i).getNextLevel().get(j).getName() + ",";
                        if (tagList.get(i).getNextLevel().get(j).getIsNew() == 0) {
                            tagSelection.getSysTags().add(tagList.get(i).getNextLevel().get(j).getId());
                            sysTags += tagList.get(i).getNextLevel().get(j).getId() + ",";
                        } else {
                            hasCustomTag = 1;
                            tagSelection.getCustomTags().add(tagList.get(i).getNextLevel().get(j).getName());
                            customTags += new Gson().toJson(tagList.get(i).getNextLevel().get(j).getName()) + ",";
                        }
                    }
                }
                // Appends the category name followed by its selected names: a category Fruit with
                // tags Apple and Pear adds Fruit,Apple,Pear, with a trailing comma.
                mainProduct += tagList.get(i).getName() + "," + selectedNames.substring(0, selectedNames.length() - 1) + ",";
                // Picks one of three shapes. System tags only give
                // {"id":3,"sys_tags":[11,12],"custom_tags":[""]}; both kinds fill both arrays;
                // custom tags only leave sys_tags empty.
                if (hasCustomTag == 0) {
                    mainProductJson += "{\"id\":" + tagList.get(i).getId() + ",\"sys_tags\":[" + sysTags.substring(0, sysTags.length() - 1) + "],\"custom_tags\":[\"\"]},";
                } else {
                    if (sysTags.length() > 0) {
                        mainProductJson += "{\"id\":" + tagList.get(i).getId() + ",\"sys_tags\":[" + sysTags.substring(0, sysTags.length() - 1) + "],\"custom_tags\":[" + customTags.substring(0, customTags.length() - 1) + "]},";
                    } else {
                        mainProductJson += "{\"id\":" + tagList.get(i).getId() + ",\"sys_tags\":[],\"custom_tags\":[" + customTags.substring(0, customTags.length() - 1) + "]},";
                    }
                }
                // Resets the per-category buffers before the next flagged category.
                hasCustomTag = 0;
                sysTags = "";
                customTags = "";
                selectedNames = "";
            }
        }
        // The free-text category (id -1) is never flagged; while it is the current one, what was
        // typed in its box is its one custom tag.
        if (tagList.get(selectedIndex).getId() == -1) {
            String typed = ((EditText) findViewById(R.id.editOther)).getText().toString();
            // The typed text goes into the display string as typed and into the JSON array quoted
            // by Gson.
            mainProduct += tagList.get(selectedIndex).getName() + "," + typed + ",";
            mainProductJson += "{\"id\":-1,\"sys_tags\":[],\"custom_tags\":[" + new Gson().toJson(typed) + "]},";
        }
        // Drops the final trailing comma from each string and wraps the JSON objects in brackets,
        // so two categories give [{...},{...}].
        mainProduct = mainProduct.substring(0, mainProduct.length() - 1);
        mainProductJson = "[" + mainProductJson.substring(0, mainProductJson.length() - 1) + "]";
    }
}
