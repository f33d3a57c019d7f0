/*
 * Fills a fabric spec sheet from a Data object. onCreateView binds the views, reads fabricData
 * from the arguments and sets the text rows directly. The private getters turn five rating codes
 * from 1 to 3 into labels. Each row is hidden when its value is empty or its rating is not
 * positive. The rating getters read fabricData, so they work only after onCreateView has read it,
 * and newInstance supplies the arguments that read depends on.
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

import com.hx.sobu.R;
import com.hx.sobu.data.response.productdetailresp.Data;

/**
 * Spec sheet for fabrics. Its Data is kept in the arguments Bundle, and the copy buttons get their
 * own listeners in onCreateView.
 */
public class FabricFragment extends BaseSpecificFragment {
    /**
     * Every row has a TextView for its value and a LinearLayout that is hidden as a whole; the
     * five rating rows use layout_-prefixed ids. Category has no row field, and its visibility is
     * never changed here.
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
    @BindView(R.id.process)
    TextView process;
    @BindView(R.id.process_layout)
    LinearLayout processLayout;
    @BindView(R.id.color)
    TextView color;
    @BindView(R.id.color_layout)
    LinearLayout colorLayout;
    @BindView(R.id.flower)
    TextView flower;
    @BindView(R.id.flower_layout)
    LinearLayout flowerLayout;
    @BindView(R.id.season)
    TextView season;
    @BindView(R.id.season_layout)
    LinearLayout seasonLayout;
    @BindView(R.id.uses)
    TextView uses;
    @BindView(R.id.uses_layout)
    LinearLayout usesLayout;
    @BindView(R.id.ingredients)
    TextView ingredients;
    @BindView(R.id.ingredients_layout)
    LinearLayout ingredientsLayout;
    @BindView(R.id.gram_w)
    TextView gramW;
    @BindView(R.id.gram_w_layout)
    LinearLayout gramWLayout;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_name_layout)
    LinearLayout productNameLayout;
    @BindView(R.id.elastic)
    TextView elastic;
    @BindView(R.id.color_fast)
    TextView color_fast;
    @BindView(R.id.soft)
    TextView soft;
    @BindView(R.id.thickness)
    TextView thickness;
    @BindView(R.id.breathable)
    TextView breathable;
    @BindView(R.id.p_width)
    TextView pWidth;
    @BindView(R.id.p_width_layout)
    LinearLayout pWidthLayout;
    @BindView(R.id.layout_elastic)
    LinearLayout layoutElastic;
    @BindView(R.id.layout_color_fast)
    LinearLayout layoutColorFast;
    @BindView(R.id.layout_soft)
    LinearLayout layoutSoft;
    @BindView(R.id.layout_thickness)
    LinearLayout layoutThickness;
    @BindView(R.id.layout_breathable)
    LinearLayout layoutBreathable;
    /**
     * This fragment's own Data, read from its arguments in onCreateView.
     */
    private Data fabricData;
    @BindView(R.id.text_serial_number_copy)
    TextView textSerialNumberCopy;
    @BindView(R.id.text_article_number_copy)
    TextView textArticleNumberCopy;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.specific_fabric_data_layout, null);
        ButterKnife.bind(this, view);
        // Read from the arguments each time the view is created, before any of the lookups below.
        // getArguments() is null if the fragment was built without newInstance, and then this line
        // throws.
        fabricData = (Data) getArguments().getSerializable(DATA_KEY);
        category.setText(getTypeName(fabricData.getType()));
        process.setText(fabricData.getProcess());
        color.setText(fabricData.getColor());
        flower.setText(fabricData.getFlower());
        uses.setText(fabricData.getUses());
        // formatSeasons turns the season list into concatenated labels; it is computed again below
        // to decide the row's visibility.
        season.setText(formatSeasons(fabricData.getSeason()));
        ingredients.setText(fabricData.getIngredients());
        // Shows the width value alone: it does not go through widthText, so no unit is appended.
        pWidth.setText(fabricData.getPWidth());
        gramW.setText(fabricData.getGramW());
        productName.setText(fabricData.getProName());

        // Each rating getter maps code 1, 2 or 3 to a label and anything else to an empty string;
        // an elastic code of 2, for example, gives the second label.
        elastic.setText(getElasticText());

        color_fast.setText(getFastnessText());

        thickness.setText(getThicknessText());

        soft.setText(getSoftText());

        breathable.setText(getVentilationText());

        productSn.setText(fabricData.getProNum());
        productNo.setText(fabricData.getProItem());
        productSnLayout.setVisibility(TextUtils.isEmpty(fabricData.getProNum()) ? View.GONE : View.VISIBLE);
        productNoLayout.setVisibility(TextUtils.isEmpty(fabricData.getProItem()) ? View.GONE : View.VISIBLE);
        processLayout.setVisibility(TextUtils.isEmpty(fabricData.getProcess()) ? View.GONE : View.VISIBLE);
        colorLayout.setVisibility(TextUtils.isEmpty(fabricData.getColor()) ? View.GONE : View.VISIBLE);
        flowerLayout.setVisibility(TextUtils.isEmpty(fabricData.getFlower()) ? View.GONE : View.VISIBLE);
        // Hides the season row when no digit 1 to 4 appears in the serialized list, which is the
        // case for an empty list.
        seasonLayout.setVisibility(TextUtils.isEmpty(formatSeasons(fabricData.getSeason())) ? View.GONE : View.VISIBLE);
        usesLayout.setVisibility(TextUtils.isEmpty(fabricData.getUses()) ? View.GONE : View.VISIBLE);
        ingredientsLayout.setVisibility(TextUtils.isEmpty(fabricData.getIngredients()) ? View.GONE : View.VISIBLE);
        pWidthLayout.setVisibility(TextUtils.isEmpty(fabricData.getPWidth()) ? View.GONE : View.VISIBLE);
        gramWLayout.setVisibility(TextUtils.isEmpty(fabricData.getGramW()) ? View.GONE : View.VISIBLE);
        productNameLayout.setVisibility(TextUtils.isEmpty(fabricData.getProName()) ? View.GONE : View.VISIBLE);

        // Rating rows are gated by the numeric code instead of the text: any code above 0 shows
        // the row, so 0 or a negative code hides it.
        layoutElastic.setVisibility(fabricData.getElastic() > 0 ? View.VISIBLE : View.GONE);
        layoutThickness.setVisibility(fabricData.getNewThickness() > 0 ? View.VISIBLE : View.GONE);
        layoutColorFast.setVisibility(fabricData.getFastness() > 0 ? View.VISIBLE : View.GONE);
        layoutBreathable.setVisibility(fabricData.getVentilation() > 0 ? View.VISIBLE : View.GONE);
        layoutSoft.setVisibility(fabricData.getSoft() > 0 ? View.VISIBLE : View.GONE);

        // Looked up once and captured by both listeners; getActivity() is non-null here because
        // onCreateView runs only while the fragment is attached.
        final ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // setOnClickListener replaces any listener the view already had, so these handlers, set
        // after binding, are the ones that run for this fragment and copy from fabricData.
        textSerialNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cm.setText(fabricData.getProNum());
                Toast.makeText(getContext(), "平台编号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        textArticleNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cm.setText(fabricData.getProItem());
                Toast.makeText(getContext(), "商家货号复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    /**
     * The data goes into the new fragment's arguments, which the system keeps when it recreates
     * the fragment.
     */
    public static FabricFragment newInstance(Data data) {
        FabricFragment fragment = new FabricFragment();
        Bundle args = new Bundle();
        args.putSerializable(DATA_KEY, data);
        fragment.setArguments(args);
        return fragment;
    }

    private String getElasticText() {
        String elasticText = "";
        // A switch with no default leaves elasticText at "" for codes outside 1 to 3, so the text
        // is blank rather than an error.
        switch (fabricData.getElastic()) {
            case 1:
                elasticText = "无弹";
                break;
            case 2:
                elasticText = "微弹";
                break;
            case 3:
                elasticText = "弹力";
                break;
        }
        return elasticText;
    }

    private String getFastnessText() {
        String colorFast = "";
        // Same scheme from 1 to 3 as the others; the code returned by getFastness also gates
        // layoutColorFast.
        switch (fabricData.getFastness()) {
            case 1:
                colorFast = "差";
                break;
            case 2:
                colorFast = "一般";
                break;
            case 3:
                colorFast = "优";
                break;
        }
        return colorFast;
    }

    private String getThicknessText() {
        String thicknessText = "";
        // Reads getNewThickness, the same getter that decides layoutThickness visibility, so label
        // and row depend on one code.
        switch (fabricData.getNewThickness()) {
            case 1:
                thicknessText = "薄";
                break;
            case 2:
                thicknessText = "适中";
                break;
            case 3:
                thicknessText = "厚";
                break;
        }
        return thicknessText;
    }

    private String getSoftText() {
        String softText = "";
        // getSoft feeds both this label and layoutSoft's visibility.
        switch (fabricData.getSoft()) {
            case 1:
                softText = "挺阔";
                break;
            case 2:
                softText = "适中";
                break;
            case 3:
                softText = "柔软";
                break;
        }
        return softText;
    }

    private String getVentilationText() {
        String vText = "";
        // getVentilation drives the breathable row, so this label lands in the TextView named
        // breathable.
        switch (fabricData.getVentilation()) {
            case 1:
                vText = "不透气";
                break;
            case 2:
                vText = "适中";
                break;
            case 3:
                vText = "透气";
                break;
        }
        return vText;
    }
}
