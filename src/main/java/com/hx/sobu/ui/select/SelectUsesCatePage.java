/*
 * Lets the user pick usage categories from a list of root categories. For the highlighted root, it
 * shows a wrapped grid of tappable sub-category chips, or a free-text box for the -1 "other" root.
 * Roots come from AppSession, fetched first through GetUsesCateReq when empty. An earlier choice
 * is restored from the "uses" intent extra. Chip taps and text edits update a shared map of root
 * id to chosen sub ids, plus a weighted count capped at 8. Submit returns that map as JSON in
 * "select" and the chosen root names in "root". refreshList must run before updateCategoryView,
 * which reads datums at currentIndex.
 */
package com.hx.sobu.ui.select;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.sobu.R;
import com.hx.sobu.data.response.getusecateresp.Datum;
import com.hx.sobu.data.response.getusecateresp.SubCate;
import com.hx.sobu.ui.adapter.UseCategoryAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.productmgr.GetUsesCateReq;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectUsesCatePage extends Page implements AdapterView.OnItemClickListener {
    /**
     * Chosen sub ids keyed by root id; each inner array stores the sub id as both key and value,
     * so a lookup default of -1 means "not chosen". Key -1 holds an empty inner array and marks
     * the free-text other choice, which is never kept together with real roots.
     */
    private SparseArray<SparseArray<Integer>> selections;
    /**
     * Root rows in AppSession order, with the -1 other row appended last when enabled; this is
     * also the order roots are written in the result.
     */
    private ArrayList<Datum> datums;
    private ListView listView;
    private LinearLayout rootLayout;
    private EditText otherEdit;
    private UseCategoryAdapter adapter;
    /**
     * Comma-joined names of the chosen roots, filled by buildUsesJson and returned as the "root"
     * extra.
     */
    private String rootNames;
    /**
     * Position in datums of the highlighted root; the chip grid and the other-text watcher both
     * act on this row.
     */
    private int currentIndex;
    /**
     * From the "type" extra, default 1; a value of 2 lets submit succeed with nothing chosen.
     */
    private int type;

    // a newly selected root counts 2, every further use under it counts 1
    private int selectedCount;

    /**
     * From the "other" extra; when true, refreshList appends the -1 row at the end of datums.
     */
    private boolean hasOther;

    /**
     * Handed to the request so the list and panel are built once categories have been loaded.
     */
    private UsesLoadCallback loadCallback = new UsesLoadCallback() {
        @Override
        public void onDataLoaded() {
            refreshList();
            updateCategoryView();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_category_pg);
        onLoadState(savedInstanceState);
    }

    @Override
    public void onLoadState(Bundle state) {
        super.onLoadState(state);
        setTitle("选择用途");

        listView = (ListView) findViewById(R.id.lstEmpty);
        rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
        hasOther = getIntent().getBooleanExtra("other", false);
        type = getIntent().getIntExtra("type", 1);

        selections = new SparseArray<>();
        datums = new ArrayList<>();
        selectedCount = 0;
        currentIndex = 0;

        otherEdit = (EditText) findViewById(R.id.editOther);
        otherEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Typing makes the other text the only choice: unless the -1 key is already
                    // the sole entry, all root selections and row ticks are dropped and the count
                    // becomes 1.
                    if (!(selections.size() == 1 && selections.get(-1, null) != null)) {
                        selections.clear();
                        selections.put(-1, new SparseArray<Integer>());
                        clearSelections();
                        selectedCount = 1;
                    }

                    // Here currentIndex points at the other row, since the box is shown only for
                    // that row and parseUses sets the index before filling the text.
                    if (datums.get(currentIndex).getSelect() == 0) {
                        datums.get(currentIndex).setSelect(1);
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                } else {
                    // Emptying the box undoes the other choice and zeroes the count, but only when
                    // it is the sole entry.
                    if (selections.size() == 1 && selections.get(-1, null) != null) {
                        selections.clear();
                        selectedCount = 0;
                    }

                    if (datums.get(currentIndex).getSelect() == 1) {
                        datums.get(currentIndex).setSelect(0);
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        findViewById(R.id.lblSubmit).setOnClickListener(this);

        // Categories are fetched only when the session holds none; otherwise the cached ones are
        // shown at once.
        if (AppSession.usedCategories == null || AppSession.usedCategories.size() == 0) {
            GetUsesCateReq req = new GetUsesCateReq(this, loadCallback);
            req.requestUsesCates();
        } else {
            refreshList();
            updateCategoryView();
        }
    }

    /**
     * Restores an earlier choice from JSON such as {"3":[10,11],"5":[20]}, where keys are root ids
     * and arrays hold sub ids. Roots are visited in datums order, and the first one present
     * becomes currentIndex. Root ids absent from datums are skipped. The count is rebuilt with the
     * same weights as taps: 2+1 for root 3 and 2 for root 5, giving 5.
     */
    private void parseUses(String uses) {
        boolean firstSelect = true;
        if (!TextUtils.isEmpty(uses)) {
            try {
                JSONObject json = new JSONObject(uses);

                // A -1 key means the other text was chosen, and any root keys are then ignored.
                if (json.optJSONArray("-1") == null) {
                    for (int i = 0; i < datums.size(); i++) {
                        if (json.optJSONArray("" + datums.get(i).getRootId()) != null) {
                            if (firstSelect) {
                                currentIndex = i;
                                firstSelect = false;
                            }
                            JSONArray array = json.optJSONArray("" + datums.get(i).getRootId());
                            for (int j = 0; j < array.length(); j++) {
                                if (selections.get(datums.get(i).getRootId(), null) != null) {
                                    selections.get(datums.get(i).getRootId()).append(array.optInt(j), array.optInt(j));
                                    ++selectedCount;
                                } else {
                                    SparseArray<Integer> subSelections = new SparseArray<>();
                                    subSelections.put(array.optInt(j), array.optInt(j));
                                    selections.append(datums.get(i).getRootId(), subSelections);
                                    datums.get(i).setSelect(1);
                                    selectedCount += 2;
                                }
                            }
                        }
                    }
                } else {
                    // The other row exists only when hasOther is set, and then it is last; setText
                    // fires the watcher, which rebuilds selections as the sole -1 entry.
                    if (datums.get(datums.size() - 1).getRootId() == -1) {
                        datums.get(datums.size() - 1).setSelect(1);
                        currentIndex = datums.size() - 1;
                        otherEdit.setText(json.optJSONArray("-1").optString(0));
                    }
                    selectedCount = 1;
                }
            } catch (Exception e) {
                // malformed uses are ignored
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lblSubmit:
                // buildUsesJson also fills rootNames, so it has to run before the "root" extra is
                // read.
                if (type == 2 || selectedCount > 0) {
                    Intent iData = new Intent();
                    iData.putExtra("select", buildUsesJson());
                    iData.putExtra("root", rootNames);
                    setResult(RESULT_OK, iData);
                    finish();
                } else {
                    Toast.makeText(SelectUsesCatePage.this, "请选择用途", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Builds the result by hand. For the other choice it gives {"-1":[text]}, with the text
     * escaped by JSONObject.quote. Otherwise roots follow datums order and sub ids ascend as
     * SparseArray keys. With roots 3 "A" {10,11} and 5 "B" {20}, the result is
     * {"3":[10,11],"5":[20]} and rootNames is "A,B". With nothing chosen, the result is {} and
     * rootNames is empty.
     */
    private String buildUsesJson() {
        String jsonStr = "{";
        if (selections.size() == 1 && selections.get(-1, null) != null) {
            rootNames = "其他";
            jsonStr = "{\"-1\":[" + JSONObject.quote(otherEdit.getText().toString()) + "]}";
        } else {
            rootNames = "";
            int addCount = 0;
            for (int j = 0; j < datums.size(); j++) {
                SparseArray<Integer> array = selections.get(datums.get(j).getRootId(), null);
                if (array != null) {
                    // addCount is nonzero after each written root, so this puts a comma before
                    // every root but the first.
                    if (addCount > 0) {
                        rootNames += ",";
                        jsonStr += ",";
                        addCount = 0;
                    }
                    rootNames += datums.get(j).getRootName();
                    jsonStr += "\"" + datums.get(j).getRootId() + "\":[";
                    for (int k = 0; k < array.size(); k++) {
                        if (k > 0)
                            jsonStr += ",";

                        jsonStr += array.keyAt(k);
                    }
                    jsonStr += "]";
                    addCount++;
                }
            }
            jsonStr += "}";
        }

        return jsonStr;
    }

    /**
     * Unticks every root row; refreshing the adapter is left to the caller.
     */
    private void clearSelections() {
        for (int i = 0; i < datums.size(); i++) {
            datums.get(i).setSelect(0);
        }
    }

    /**
     * Rebuilds datums from the session and restores the prior choice. It then creates a fresh
     * adapter that highlights currentIndex. parseUses runs before the adapter is made, so restored
     * ticks and the restored index show on first draw.
     */
    private void refreshList() {
        datums.clear();

        for (int i = 0; i < AppSession.usedCategories.size(); i++) {
            Datum datum = new Datum(
                    AppSession.usedCategories.get(i).getRootId(),
                    AppSession.usedCategories.get(i).getRootName());
            datums.add(datum);
        }

        if (hasOther) {
            Datum datum = new Datum(-1, "其他");
            datums.add(datum);
        }

        parseUses(getIntent().getStringExtra("uses"));

        adapter = new UseCategoryAdapter(SelectUsesCatePage.this, datums);
        adapter.setSelectedPosition(currentIndex);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Swaps the right-hand panel: the text box for the -1 row, otherwise the chip grid for that
     * root.
     */
    private void updateCategoryView() {
        final int rootId = datums.get(currentIndex).getRootId();

        if (rootId == -1) {
            findViewById(R.id.layoutScroll).setVisibility(View.GONE);
            findViewById(R.id.editOther).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutScroll).setVisibility(View.VISIBLE);
            findViewById(R.id.editOther).setVisibility(View.GONE);
            showSubCategories(rootId);
        }
    }

    /**
     * Lays out chips in rows by estimated width. A row's usable width is the screen width minus
     * 120 dp, and each chip uses its width w plus a 4 dp margin on each side. Each chip keeps the
     * root id it was built for. The grid is rebuilt whenever the highlighted row changes, so
     * datums at currentIndex is that root when a chip is tapped.
     */
    private void showSubCategories(final int rootId) {
        List<SubCate> cates = AppSession.subCategoryMap.get(rootId);
        if (cates != null) {
            rootLayout.removeAllViews();

            float d = EventTracker.getDensity(SelectUsesCatePage.this);
            int rowWidth = EventTracker.getScreenWidth(SelectUsesCatePage.this) - (int) (10 * 12 * d);
            int margin = (int) (d * 4);
            LinearLayout layout = new LinearLayout(this);
            rootLayout.addView(layout);
            int width = rowWidth;
            for (int i = 0; i < cates.size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(cates.get(i).getCName());
                textView.setPadding(margin, margin, margin, margin);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                int tSize = (int) textView.getTextSize();
                // rough width: multi-byte characters count as two units, single-byte ones as one
                int extra = (cates.get(i).getCName().getBytes().length - cates.get(i).getCName().length()) / 2;
                // Worked number: a two-character CJK name is 6 bytes in UTF-8, extra is (6-2)/2 =
                // 2, so w is 4 text-size units plus both paddings.
                int w = (cates.get(i).getCName().getBytes().length - extra) * tSize + 2 * margin;
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, -2);
                layoutParams.setMargins(margin, margin, margin, margin);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(margin, margin, margin, margin);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setBackgroundColor(getResources().getColor(R.color.orange_text_2));

                // The colours set above are replaced here according to whether this sub id is
                // already chosen under the root.
                if (selections.get(rootId, null) != null) {
                    if (selections.get(rootId).get(cates.get(i).getCId(), -1) != -1) {
                        textView.setTextColor(getResources().getColor(R.color.white));
                        textView.setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                    } else {
                        textView.setTextColor(getResources().getColor(R.color.black_general));
                        textView.setBackgroundColor(getResources().getColor(R.color.gray_background));
                    }
                } else {
                    textView.setTextColor(getResources().getColor(R.color.black_general));
                    textView.setBackgroundColor(getResources().getColor(R.color.gray_background));
                }

                // start a new row when the remaining width is too small
                if (width < w + 2 * margin) {
                    layout = new LinearLayout(this);
                    rootLayout.addView(layout);
                    width = rowWidth;
                }

                layout.addView(textView);
                // Each chip takes its width plus its left and right margins from the row's
                // remaining space.
                width -= (w + 2 * margin);
                textView.setTag(cates.get(i).getCId());
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int selectId = (int) v.getTag();
                        // Tapping a chosen chip deselects it; removing the last sub under a root
                        // removes the root too and refunds 2, otherwise 1 is refunded.
                        if (selections.get(rootId, null) != null && selections.get(rootId).get(selectId, -1) != -1) {
                            if (selections.get(rootId).size() == 1) {
                                selections.remove(rootId);
                                datums.get(currentIndex).setSelect(0);
                                adapter.notifyDataSetChanged();
                                selectedCount -= 2;
                            } else {
                                selections.get(rootId).remove(selectId);
                                --selectedCount;
                            }
                            ((TextView) v).setTextColor(getResources().getColor(R.color.black_general));
                            ((TextView) v).setBackgroundColor(getResources().getColor(R.color.gray_background));
                        } else {
                            // A new sub under an existing root costs 1 and is refused at 8; a new
                            // root costs 2 and is also refused at 7, so the weighted total stays
                            // at 8 or below.
                            if (selectedCount >= 8) {
                                Toast.makeText(SelectUsesCatePage.this, "最多只能选择8个用途", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Choosing any chip first drops an other choice, resetting the count
                            // and unticking the last row, which is the other row in that case.
                            if (selections.get(-1, null) != null) {
                                selections.clear();
                                datums.get(datums.size() - 1).setSelect(0);
                                selectedCount = 0;
                            }
                            if (selections.get(rootId, null) != null) {
                                selections.get(rootId).append(selectId, selectId);
                                ++selectedCount;
                            } else {
                                if (selectedCount == 7) {
                                    Toast.makeText(SelectUsesCatePage.this, "最多只能选择8个用途", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                SparseArray<Integer> subSelections = new SparseArray<>();
                                subSelections.put(selectId, selectId);
                                selections.append(rootId, subSelections);
                                datums.get(currentIndex).setSelect(1);
                                adapter.notifyDataSetChanged();
                                selectedCount += 2;
                            }
                            ((TextView) v).setTextColor(getResources().getColor(R.color.white));
                            ((TextView) v).setBackgroundColor(getResources().getColor(R.color.orange_text_2));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the highlighted row again does nothing; otherwise the highlight moves and the
        // panel is rebuilt for the new root.
        if (position != currentIndex) {
            currentIndex = position;
            adapter.setSelectedPosition(currentIndex);
            adapter.notifyDataSetChanged();
            updateCategoryView();
        }
    }

    /**
     * Notified once use categories are available, after which the page builds its list and panel.
     */
    public interface UsesLoadCallback {
        void onDataLoaded();
    }
}
