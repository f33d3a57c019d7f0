/*
 * Shows the specifics of one product's Data, hides each row whose value is empty, and copies two
 * product identifiers to the clipboard on tap. newInstance stores the Data in the arguments under
 * the literal key data. onCreate reads it into the inherited data field; the fragment lifecycle
 * runs onCreate before onCreateView, which binds, fills and shows or hides the views. Clicks on
 * the two copy labels reach onViewClicked through its @OnClick annotation.
 */
package com.hx.sobu.ui.specifics;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.data.response.productdetailresp.Data;

/**
 * Unlike GreyFragment, it keeps its Data in the data field inherited from BaseSpecificFragment,
 * not in a field of its own.
 */
public class KnitFragment extends BaseSpecificFragment {


    /**
     * Each id must exist in specific_knit_data_layout with a matching view type, or
     * ButterKnife.bind fails in onCreateView.
     */
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.process)
    TextView process;
    @BindView(R.id.flower)
    TextView flower;
    @BindView(R.id.uses)
    TextView uses;
    @BindView(R.id.season)
    TextView season;
    @BindView(R.id.ingredients)
    TextView ingredients;
    @BindView(R.id.p_width)
    TextView pWidth;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.qua_standard)
    TextView quaStandard;
    @BindView(R.id.yarn)
    TextView yarn;
    @BindView(R.id.denisty)
    TextView denisty;
    @BindView(R.id.gram)
    TextView gram;
    @BindView(R.id.product_sn)
    TextView productSn;
    @BindView(R.id.product_no)
    TextView productNo;
    /**
     * Row containers toggled in onCreateView. The category value has no row here, so it always
     * stays visible.
     */
    @BindView(R.id.process_layout)
    LinearLayout processLayout;
    @BindView(R.id.flower_layout)
    LinearLayout flowerLayout;
    @BindView(R.id.qua_standard_layout)
    LinearLayout quaStandardLayout;
    @BindView(R.id.product_name_layout)
    LinearLayout productNameLayout;
    @BindView(R.id.component_layout)
    LinearLayout componentLayout;
    @BindView(R.id.yarn_layout)
    LinearLayout yarnLayout;
    @BindView(R.id.denisty_layout)
    LinearLayout denistyLayout;
    @BindView(R.id.gram_layout)
    LinearLayout gramLayout;
    @BindView(R.id.product_sn_layout)
    LinearLayout productSnLayout;
    @BindView(R.id.product_no_layout)
    LinearLayout productNoLayout;
    @BindView(R.id.width_layout)
    LinearLayout widthLayout;
    @BindView(R.id.uses_layout)
    LinearLayout usesLayout;
    @BindView(R.id.season_layout)
    LinearLayout seasonLayout;
    @BindView(R.id.text_serial_number_copy)
    TextView textSerialNumberCopy;
    @BindView(R.id.text_article_number_copy)
    TextView textArticleNumberCopy;

    /**
     * Relies on onCreate having already set data. bind must come before every setText.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.specific_knit_data_layout, null);
        ButterKnife.bind(this, view);
        category.setText(getTypeName(data.getType()));
        process.setText(data.getProcess());
        flower.setText(data.getFlower());
        uses.setText(data.getUses());
        // The season view shows the formatted text, and its row visibility below depends on the
        // formatSeasons result, not on the raw value.
        season.setText(formatSeasons(data.getSeason()));
        ingredients.setText(data.getIngredients());
        // Only getPWidth decides whether widthLayout shows, so a unit without a width keeps the
        // row hidden.
        pWidth.setText(widthText(data));
        productName.setText(data.getProName());
        quaStandard.setText(data.getQualityStandards());
        yarn.setText(data.getModels());
        denisty.setText(data.getDensity());
        // The weight text joins the value and its unit. gramLayout below checks only getGramW, so
        // an empty weight hides the row even when a unit is set.
        gram.setText(data.getGramW() + data.getGramWeightUnit());
        productSn.setText(data.getProNum());
        productNo.setText(data.getProItem());
        productSnLayout.setVisibility(TextUtils.isEmpty(data.getProNum()) ? View.GONE : View.VISIBLE);
        productNoLayout.setVisibility(TextUtils.isEmpty(data.getProItem()) ? View.GONE : View.VISIBLE);
        processLayout.setVisibility(TextUtils.isEmpty(data.getProcess()) ? View.GONE : View.VISIBLE);
        flowerLayout.setVisibility(TextUtils.isEmpty(data.getFlower()) ? View.GONE : View.VISIBLE);
        quaStandardLayout.setVisibility(TextUtils.isEmpty(data.getQualityStandards()) ? View.GONE : View.VISIBLE);
        productNameLayout.setVisibility(TextUtils.isEmpty(data.getProName()) ? View.GONE : View.VISIBLE);
        // componentLayout is the row for ingredients; its id differs from the value view's id.
        componentLayout.setVisibility(TextUtils.isEmpty(data.getIngredients()) ? View.GONE : View.VISIBLE);
        yarnLayout.setVisibility(TextUtils.isEmpty(data.getModels()) ? View.GONE : View.VISIBLE);
        denistyLayout.setVisibility(TextUtils.isEmpty(data.getDensity()) ? View.GONE : View.VISIBLE);
        gramLayout.setVisibility(TextUtils.isEmpty(data.getGramW()) ? View.GONE : View.VISIBLE);
        widthLayout.setVisibility(TextUtils.isEmpty(data.getPWidth()) ? View.GONE : View.VISIBLE);
        usesLayout.setVisibility(TextUtils.isEmpty(data.getUses()) ? View.GONE : View.VISIBLE);
        // formatSeasons is called a second time here. A season value that formats to an empty
        // string hides the row.
        seasonLayout.setVisibility(TextUtils.isEmpty(formatSeasons(data.getSeason())) ? View.GONE : View.VISIBLE);
        return view;
    }

    /**
     * Reading the arguments here, before onCreateView, means data is ready when the views are
     * filled. The key must equal the one newInstance writes.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        data = (Data) getArguments().getSerializable("data");
    }

    /**
     * Stores data under the literal key data, not the DATA_KEY constant GreyFragment uses.
     * onCreate must read the same literal.
     */
    public static KnitFragment newInstance(Data data) {
        KnitFragment fragment = new KnitFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @OnClick({R.id.text_serial_number_copy, R.id.text_article_number_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_serial_number_copy:
                // The clipboard service is fetched on each click rather than once per view.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies getProNum as it is at click time. The toast follows even when the copied
                // text is empty.
                cmb.setText(data.getProNum());
                Toast.makeText(getContext(), "搜布编号复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.text_article_number_copy:
                ClipboardManager cmb1 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb1.setText(data.getProItem());
                Toast.makeText(getContext(), "商家货号复制成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
