/*
 * Edits the specification of the shared TagCatPage.currentEntity and returns it to the caller. The
 * "type" extra picks the inputs: a free-text standard, width plus thickness, or width plus weight.
 * onCreate fills the fields from the entity and builds one checkbox per standard label, while
 * refreshTags and countChecked together cap the checked boxes at 10. Checkbox changes are written
 * into the label objects, and the text fields go back only as Intent extras when lblSubmit calls
 * onViewClicked. TagCatPage.currentEntity must be set before this page starts.
 */
package com.hx.sobu.ui.purchasemgr;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lankton.flowlayout.FlowLayout;

import com.hx.sobu.R;
import com.hx.sobu.data.response.catelabel.Datum;
import com.hx.sobu.ui.general.Page;

import java.util.ArrayList;
import java.util.List;

public class SelectStandardPage extends Page {
    @BindView(R.id.tag_layout)
    FlowLayout tagLayout;
    @BindView(R.id.lblSubmit)
    TextView lblSubmit;
    @BindView(R.id.width)
    EditText width;
    @BindView(R.id.weight)
    EditText weight;
    @BindView(R.id.width_weight_layout)
    LinearLayout widthWeightLayout;
    @BindView(R.id.standard_edit)
    EditText standardEdit;
    @BindView(R.id.manal_standard)
    RelativeLayout manalStandard;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.weight_layout)
    RelativeLayout weightLayout;
    @BindView(R.id.thickness)
    EditText thickness;
    @BindView(R.id.thickness_layout)
    RelativeLayout thicknessLayout;
    /**
     * Starts empty and is replaced in onCreate before refreshTags runs; each checkbox listener
     * indexes this list by its row position.
     */
    List<Datum> standardLabels = new ArrayList<>();
    /**
     * Read from the "type" extra; the caller must supply it, since a missing extra gives null and
     * the equals calls in onCreate then throw.
     */
    String pageType;
    /**
     * Keys of the result extras set in onViewClicked; each value is the raw field text, which may
     * be empty.
     */
    public static final String KEY_WEIGHT = "weight";
    public static final String KEY_WIDTH = "width";
    public static final String KEY_THICKNESS = "thickness";
    public static final String KEY_STANDARD = "standard";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_standard_page);
        ButterKnife.bind(this);
        pageType = getIntent().getStringExtra("type");
        // types "6" and "7" take a free-text standard instead of width and weight/thickness
        if (pageType.equals("6") || pageType.equals("7")) {
            widthWeightLayout.setVisibility(View.GONE);
            manalStandard.setVisibility(View.VISIBLE);
            tip.setText("告诉商家要求的面料的规格");
        } else {
            // Type "4" shows width and thickness, and every other type apart from 6 and 7 shows
            // width and weight.
            if (pageType.equals("4")) {
                widthWeightLayout.setVisibility(View.VISIBLE);
                manalStandard.setVisibility(View.GONE);
                thicknessLayout.setVisibility(View.VISIBLE);
                weightLayout.setVisibility(View.GONE);
                tip.setText("告诉商家要求的面料的幅宽和厚度");
            } else {
                widthWeightLayout.setVisibility(View.VISIBLE);
                manalStandard.setVisibility(View.GONE);
                thicknessLayout.setVisibility(View.GONE);
                weightLayout.setVisibility(View.VISIBLE);
                tip.setText("告诉商家要求的面料的幅宽和克重");
            }
        }
        // "edit_sub" only changes the title; the fields and their behaviour are the same either
        // way.
        if (getIntent().getBooleanExtra("edit_sub", false)) {
            setTitle("编辑标签描述");
        } else {
            setTitle("选择规格属性");
        }
        standardLabels = TagCatPage.currentEntity.getStandardLabel();
        // Zero counts as unset and leaves the field empty rather than showing "0"; a weight of 150
        // shows "150".
        if (TagCatPage.currentEntity.getWeight() != 0) {
            weight.setText("" + TagCatPage.currentEntity.getWeight());
        }
        if (TagCatPage.currentEntity.getWidth() != 0) {
            width.setText("" + TagCatPage.currentEntity.getWidth());
        }
        if (TagCatPage.currentEntity.getThickness() != 0) {
            thickness.setText("" + TagCatPage.currentEntity.getThickness());
        }
        standardEdit.setText(TagCatPage.currentEntity.getStandard());
        // Must run after standardLabels is assigned above, because it builds one checkbox per
        // element of that list.
        refreshTags();
    }

    @OnClick(R.id.lblSubmit)
    public void onViewClicked() {
        // The result set here has no data and is replaced by the setResult call with the Intent
        // below.
        setResult(RESULT_OK);
        Intent intent = new Intent();
        // All four fields are returned whichever are visible, so hidden ones carry their prefilled
        // text or an empty string.
        intent.putExtra(KEY_WIDTH, width.getText().toString());
        intent.putExtra(KEY_WEIGHT, weight.getText().toString());
        intent.putExtra(KEY_THICKNESS, thickness.getText().toString());
        intent.putExtra(KEY_STANDARD, standardEdit.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Clears the flow layout and adds one use_tag_item row per label, in list order; countChecked
     * relies on each child holding an R.id.check CheckBox.
     */
    private void refreshTags() {
        tagLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(pageContext);
        // A single params object is shared by every row, with 10-pixel side margins.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = 10;
        params.rightMargin = 10;
        for (int i = 0; i < standardLabels.size(); i++) {
            RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.use_tag_item, tagLayout, false);
            CheckBox box = (CheckBox) layout.findViewById(R.id.check);
            View view = layout.findViewById(R.id.del);
            box.setText(standardLabels.get(i).getLabel_name());
            // The label id is stored on the box as its tag.
            box.setTag(standardLabels.get(i).getLabel_id());
            // The saved state is applied before the listener is attached, so prefilled boxes never
            // trigger the limit check.
            if (standardLabels.get(i).isChecked()) {
                box.setChecked(true);
            } else {
                box.setChecked(false);
            }
            view.setVisibility(View.GONE);
            // Copies i into a local that the listener can capture.
            int index = i;
            box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // the new state is already counted, so 11 means one over the limit
                    if (countChecked() == 11) {
                        // Unchecking calls this listener again with b false and 10 checked, so
                        // that call takes the else branch. With 10 checked and an 11th ticked, the
                        // count is 11, the box is unchecked, that label is stored as false, and
                        // the toast appears.
                        compoundButton.setChecked(false);
                        showToast("最多只能选择10个用途");
                    } else {
                        standardLabels.get(index).setChecked(b);
                    }
                }
            });
            tagLayout.addView(layout, params);
        }
    }

    /**
     * Counts from the views rather than the label data, so the box just toggled is already
     * included.
     */
    private int countChecked() {
        int count = 0;
        for (int i = 0; i < tagLayout.getChildCount(); i++) {
            if (((CheckBox) ((RelativeLayout) tagLayout.getChildAt(i)).findViewById(R.id.check)).isChecked()) {
                count++;
            }
        }
        return count;
    }
}
