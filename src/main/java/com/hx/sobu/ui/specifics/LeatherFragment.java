/*
 * Shows one product record in a leather detail layout. The record travels through the arguments
 * bundle under the literal key "data", is read back into the data field in onCreate, and fills the
 * views in onCreateView. The lifecycle calls onCreate before onCreateView, which is the order this
 * needs. Each row whose source string is null or empty is hidden, and the season row tests the
 * formatted seasons instead of the raw value.
 */
package com.hx.sobu.ui.specifics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hx.sobu.R;
import com.hx.sobu.data.response.productdetailresp.Data;

public class LeatherFragment extends BaseSpecificFragment {

    @BindView(R.id.text_serial_number_copy)
    TextView textSerialNumberCopy;
    @BindView(R.id.text_article_number_copy)
    TextView textArticleNumberCopy;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.qua_standard)
    TextView quaStandard;
    @BindView(R.id.qua_standard_layout)
    LinearLayout quaStandardLayout;
    @BindView(R.id.ingredients)
    TextView ingredients;
    @BindView(R.id.gram)
    TextView gram;
    @BindView(R.id.gram_layout)
    LinearLayout gramLayout;
    @BindView(R.id.p_width)
    TextView pWidth;
    @BindView(R.id.process)
    TextView process;
    @BindView(R.id.flower)
    TextView flower;
    @BindView(R.id.uses)
    TextView uses;
    @BindView(R.id.season)
    TextView season;
    @BindView(R.id.process_layout)
    LinearLayout processLayout;
    @BindView(R.id.flower_layout)
    LinearLayout flowerLayout;
    @BindView(R.id.product_sn)
    TextView productSn;
    @BindView(R.id.product_sn_layout)
    LinearLayout productSnLayout;
    @BindView(R.id.product_no)
    TextView productNo;
    @BindView(R.id.product_no_layout)
    LinearLayout productNoLayout;
    @BindView(R.id.product_name_layout)
    LinearLayout productNameLayout;
    @BindView(R.id.thickness_layout)
    LinearLayout thicknessLayout;
    @BindView(R.id.component_layout)
    LinearLayout componentLayout;
    @BindView(R.id.width_layout)
    LinearLayout widthLayout;
    @BindView(R.id.season_layout)
    LinearLayout seasonLayout;
    @BindView(R.id.uses_layout)
    LinearLayout usesLayout;
    @BindView(R.id.thickness)
    TextView thickness;

    /**
     * Stores the record under "data", the key onCreate reads back. Fragments built without this
     * call have no arguments for onCreate to read.
     */
    public static LeatherFragment newInstance(Data data) {
        LeatherFragment fragment = new LeatherFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so data is set before the views are filled. The arguments
        // bundle still holds the record after the fragment is recreated.
        data = (Data) getArguments().getSerializable("data");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent and bound before any field is used, because the fields are
        // null until bind runs.
        View view = inflater.inflate(R.layout.specific_leather_data_layout, null);
        ButterKnife.bind(this, view);
        category.setText(getTypeName(data.getType()));
        process.setText(data.getProcess());
        flower.setText(data.getFlower());
        uses.setText(data.getUses());
        season.setText(formatSeasons(data.getSeason()));
        ingredients.setText(data.getIngredients());
        pWidth.setText(widthText(data));
        productName.setText(data.getProName());
        quaStandard.setText(data.getQualityStandards());
        // Value and unit are joined with no space, so a value of 120 with unit text U shows as
        // 120U.
        gram.setText(data.getGramW() + data.getGramWeightUnit());
        productSn.setText(data.getProNum());
        productNo.setText(data.getProItem());
        // Joined the same way as the weight. Its row visibility below tests only the value, not
        // the unit.
        thickness.setText(data.getThickness() + data.getThicknessUnit());

        // The value views were filled above regardless of content, so each row's visibility here
        // decides what shows. TextUtils.isEmpty treats null as empty.
        productSnLayout.setVisibility(TextUtils.isEmpty(data.getProNum()) ? View.GONE : View.VISIBLE);
        productNoLayout.setVisibility(TextUtils.isEmpty(data.getProItem()) ? View.GONE : View.VISIBLE);

        processLayout.setVisibility(TextUtils.isEmpty(data.getProcess()) ? View.GONE : View.VISIBLE);
        flowerLayout.setVisibility(TextUtils.isEmpty(data.getFlower()) ? View.GONE : View.VISIBLE);
        quaStandardLayout.setVisibility(TextUtils.isEmpty(data.getQualityStandards()) ? View.GONE : View.VISIBLE);
        productNameLayout.setVisibility(TextUtils.isEmpty(data.getProName()) ? View.GONE : View.VISIBLE);
        componentLayout.setVisibility(TextUtils.isEmpty(data.getIngredients()) ? View.GONE : View.VISIBLE);
        thicknessLayout.setVisibility(TextUtils.isEmpty(data.getThickness()) ? View.GONE : View.VISIBLE);
        gramLayout.setVisibility(TextUtils.isEmpty(data.getGramW()) ? View.GONE : View.VISIBLE);
        widthLayout.setVisibility(TextUtils.isEmpty(data.getPWidth()) ? View.GONE : View.VISIBLE);
        usesLayout.setVisibility(TextUtils.isEmpty(data.getUses()) ? View.GONE : View.VISIBLE);
        // Tests the formatted text, so a season value that formatSeasons turns into an empty
        // string also hides the row.
        seasonLayout.setVisibility(TextUtils.isEmpty(formatSeasons(data.getSeason())) ? View.GONE
                : View.VISIBLE);

        return view;
    }
}
