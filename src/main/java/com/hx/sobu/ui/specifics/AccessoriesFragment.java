/*
 * Shows an accessory product's details as labelled rows. newInstance stores a Data in the
 * arguments, onCreate reads it into the inherited data field, and onCreateView binds the views,
 * fills each text and hides every row whose value is null or empty. The copy buttons are not
 * handled here: clicks on them reach BaseSpecificFragment.onViewClicked through the base binding,
 * which copies from the same data field, so onCreate must have run before any click.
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

public class AccessoriesFragment extends BaseSpecificFragment {
    /**
     * Each value TextView is paired with the LinearLayout row that holds it, and the row, not the
     * text, is what gets hidden. Category has no row field, and its visibility is never changed
     * here.
     */
    @BindView(R.id.product_sn)
    TextView productSn;
    @BindView(R.id.product_sn_layout)
    LinearLayout productSnLayout;
    @BindView(R.id.product_no)
    TextView productNo;
    @BindView(R.id.product_no_layout)
    LinearLayout productNoLayout;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_name_layout)
    LinearLayout productNameLayout;
    @BindView(R.id.qua_standard)
    TextView quaStandard;
    @BindView(R.id.qua_standard_layout)
    LinearLayout quaStandardLayout;
    @BindView(R.id.ingredients)
    TextView ingredients;
    @BindView(R.id.component_layout)
    LinearLayout componentLayout;
    @BindView(R.id.material)
    TextView material;
    @BindView(R.id.material_layout)
    LinearLayout materialLayout;
    @BindView(R.id.standard)
    TextView standard;
    @BindView(R.id.standard_layout)
    LinearLayout standardLayout;
    @BindView(R.id.p_width)
    TextView pWidth;
    @BindView(R.id.width_layout)
    LinearLayout widthLayout;
    @BindView(R.id.process)
    TextView process;
    @BindView(R.id.process_layout)
    LinearLayout processLayout;
    @BindView(R.id.flower)
    TextView flower;
    @BindView(R.id.flower_layout)
    LinearLayout flowerLayout;
    @BindView(R.id.uses)
    TextView uses;
    @BindView(R.id.uses_layout)
    LinearLayout usesLayout;
    @BindView(R.id.text_serial_number_copy)
    TextView textSerialNumberCopy;
    @BindView(R.id.text_article_number_copy)
    TextView textArticleNumberCopy;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.specific_accessories_data_layout, null);
        // Binding must come first: until it runs every @BindView field is null, so the setText
        // calls below would throw.
        ButterKnife.bind(this, view);
        // Relies on data set in onCreate, which the fragment lifecycle runs before onCreateView;
        // the base class turns the int type code into a display name.
        category.setText(getTypeName(data.getType()));
        process.setText(data.getProcess());
        flower.setText(data.getFlower());
        uses.setText(data.getUses());
        ingredients.setText(data.getIngredients());
        // Only the width decides whether the row is shown, so a unit without a width stays hidden.
        pWidth.setText(widthText(data));
        productName.setText(data.getProName());
        quaStandard.setText(data.getQualityStandards());
        productSn.setText(data.getProNum());
        productNo.setText(data.getProItem());
        material.setText(data.getMaterial());
        standard.setText(data.getStandard());

        // TextUtils.isEmpty is true for both null and "", so a missing value and a blank value
        // both collapse the row. GONE also frees the row's space, unlike INVISIBLE.
        productSnLayout.setVisibility(TextUtils.isEmpty(data.getProNum()) ? View.GONE : View.VISIBLE);
        productNoLayout.setVisibility(TextUtils.isEmpty(data.getProItem()) ? View.GONE : View.VISIBLE);
        processLayout.setVisibility(TextUtils.isEmpty(data.getProcess()) ? View.GONE : View.VISIBLE);
        flowerLayout.setVisibility(TextUtils.isEmpty(data.getFlower())? View.GONE : View.VISIBLE);
        quaStandardLayout.setVisibility(TextUtils.isEmpty(data.getQualityStandards()) ? View.GONE : View.VISIBLE);
        productNameLayout.setVisibility(TextUtils.isEmpty(data.getProName()) ? View.GONE : View.VISIBLE);
        componentLayout.setVisibility(TextUtils.isEmpty(data.getIngredients()) ? View.GONE : View.VISIBLE);
        materialLayout.setVisibility(TextUtils.isEmpty(data.getMaterial())? View.GONE : View.VISIBLE);
        widthLayout.setVisibility(TextUtils.isEmpty(data.getPWidth())? View.GONE : View.VISIBLE);
        usesLayout.setVisibility(TextUtils.isEmpty(data.getUses())? View.GONE : View.VISIBLE);
        standardLayout.setVisibility(TextUtils.isEmpty(data.getStandard())? View.GONE : View.VISIBLE);

        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was built by newInstance: without arguments getArguments() is null
        // and this line throws. The arguments survive recreation, so data is restored here each
        // time onCreate runs.
        data = (Data) getArguments().getSerializable(DATA_KEY);
    }

    public static AccessoriesFragment newInstance(Data data) {
        AccessoriesFragment fragment = new AccessoriesFragment();

        Bundle args = new Bundle();
        // The key must match the one onCreate reads, and both use DATA_KEY; Data has to be
        // Serializable for this put to compile.
        args.putSerializable(BaseSpecificFragment.DATA_KEY, data);
        fragment.setArguments(args);

        return fragment;
    }
}
