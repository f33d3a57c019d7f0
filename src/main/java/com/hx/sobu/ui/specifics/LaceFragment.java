/*
 * Shows one product record's details. It reads the record from its arguments, fills text views
 * with its values and coded ratings, hides rows with nothing to show, and offers two taps that
 * copy identifier strings to the clipboard. newInstance stores the record under DATA_KEY.
 * onCreateView binds the views with ButterKnife, reads the record back, fills text, sets
 * visibility and then wires the copy listeners. The five label helpers read productData, so they
 * work only after onCreateView has loaded it.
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

public class LaceFragment extends BaseSpecificFragment {
    // Read from the arguments newInstance wrote, when the view is built.
    private Data productData;

    /**
     * Views are package-visible so LaceFragment_ViewBinding, in the same package, can assign and
     * clear them directly.
     */
    @BindView(R.id.text_serial_number_copy)
    TextView textSerialNumberCopy;
    @BindView(R.id.text_article_number_copy)
    TextView textArticleNumberCopy;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.p_width)
    TextView pWidth;
    @BindView(R.id.ingredients)
    TextView ingredients;
    @BindView(R.id.process)
    TextView process;
    @BindView(R.id.color)
    TextView color;
    @BindView(R.id.flower)
    TextView flower;
    @BindView(R.id.uses)
    TextView uses;
    @BindView(R.id.season)
    TextView season;
    @BindView(R.id.process_layout)
    LinearLayout processLayout;
    @BindView(R.id.color_layout)
    LinearLayout colorLayout;
    @BindView(R.id.flower_layout)
    LinearLayout flowerLayout;
    /**
     * These row containers hold the five coded ratings, and each is shown only when its code is
     * positive.
     */
    @BindView(R.id.layout_elastic)
    LinearLayout layoutElastic;
    @BindView(R.id.layout_thickness)
    LinearLayout layoutThickness;
    @BindView(R.id.layout_color_fast)
    LinearLayout layoutColorFast;
    @BindView(R.id.layout_breathable)
    LinearLayout layoutBreathable;
    @BindView(R.id.layout_soft)
    LinearLayout layoutSoft;
    @BindView(R.id.elastic)
    TextView elastic;
    @BindView(R.id.color_fast)
    TextView color_fast;
    @BindView(R.id.thickness)
    TextView thickness;
    @BindView(R.id.soft)
    TextView soft;
    @BindView(R.id.breathable)
    TextView breathable;
    @BindView(R.id.product_sn)
    TextView productSn;
    @BindView(R.id.product_sn_layout)
    LinearLayout productSnLayout;
    @BindView(R.id.product_no)
    TextView productNo;
    @BindView(R.id.product_no_layout)
    LinearLayout productNoLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the root's layout_ attributes are not applied; the fragment
        // machinery attaches the returned view.
        View view = inflater.inflate(R.layout.specific_lace_data_layout, null);
        // This must come before any use of the view fields, which stay null until bound.
        ButterKnife.bind(this, view);

        // Every line below reads productData. The arguments hold the data passed to newInstance
        // for this fragment, also after the system recreates it.
        productData = (Data) getArguments().getSerializable(DATA_KEY);
        // getTypeName and formatSeasons are inherited helpers that turn raw record values into
        // display text.
        category.setText(getTypeName(productData.getType()));
        process.setText(productData.getProcess());
        color.setText(productData.getColor());
        flower.setText(productData.getFlower());
        uses.setText(productData.getUses());
        season.setText(formatSeasons(productData.getSeason()));
        ingredients.setText(productData.getIngredients());
        // The unit is appended as plain text, so a width of 150 shows as 150cm.
        pWidth.setText(productData.getPWidth() + "cm");
        productName.setText(productData.getProName());
        // Each label helper returns an empty string for any code outside 1 to 3.
        elastic.setText(elasticLabel());
        color_fast.setText(fastnessLabel());
        thickness.setText(thicknessLabel());
        soft.setText(softnessLabel());
        breathable.setText(ventilationLabel());
        productSn.setText(productData.getProNum());
        productNo.setText(productData.getProItem());

        // TextUtils.isEmpty treats null as empty, so a missing string and an empty one both hide
        // the row.
        productSnLayout.setVisibility(TextUtils.isEmpty(productData.getProNum()) ? View.GONE : View.VISIBLE);
        productNoLayout.setVisibility(TextUtils.isEmpty(productData.getProItem()) ? View.GONE : View.VISIBLE);

        processLayout.setVisibility(TextUtils.isEmpty(productData.getProcess()) ? View.GONE : View.VISIBLE);
        colorLayout.setVisibility(TextUtils.isEmpty(productData.getColor()) ? View.GONE : View.VISIBLE);
        flowerLayout.setVisibility(TextUtils.isEmpty(productData.getFlower()) ? View.GONE : View.VISIBLE);
        // A code of 0 or less hides the row. For example, an elastic code of 2 shows the row with
        // elasticLabel's second label, and 0 hides it. A code above 3 still shows the row, with
        // the empty label from the helper.
        layoutElastic.setVisibility(productData.getElastic() > 0 ? View.VISIBLE : View.GONE);
        layoutThickness.setVisibility(productData.getNewThickness() > 0 ? View.VISIBLE : View.GONE);
        layoutColorFast.setVisibility(productData.getFastness() > 0 ? View.VISIBLE : View.GONE);
        layoutBreathable.setVisibility(productData.getVentilation() > 0 ? View.VISIBLE : View.GONE);
        layoutSoft.setVisibility(productData.getSoft() > 0 ? View.VISIBLE : View.GONE);

        // Fetched once and captured by both listeners, so it must be final. getActivity() is
        // non-null here because onCreateView runs while the fragment is attached.
        final ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);

        textSerialNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field when the click happens, so it copies the data given to
                // newInstance for this fragment.
                cmb.setText(productData.getProNum());
                Toast.makeText(getContext(), "织云编号复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        textArticleNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the item string as the record holds it at click time, and shows its own
                // toast text.
                cmb.setText(productData.getProItem());
                Toast.makeText(getContext(), "商家货号复制成功", Toast.LENGTH_SHORT).show();
            }
        });

        return view;
    }

    /**
     * Each call gives the data only to the fragment it creates.
     */
    public static LaceFragment newInstance(Data data) {
        LaceFragment fragment = new LaceFragment();
        Bundle args = new Bundle();
        // onCreateView reads this same key back, so both sides must use DATA_KEY. The record goes
        // into the bundle as a Serializable.
        args.putSerializable(DATA_KEY, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps elastic codes 1, 2 and 3 to three labels in rising order of stretch. Any other code, 0
     * included, yields an empty string.
     */
    private String elasticLabel() {
        String elastLabel = "";
        switch (productData.getElastic()) {
            case 1:
                elastLabel = "无弹";
                break;
            case 2:
                elastLabel = "微弹";
                break;
            case 3:
                elastLabel = "弹力";
                break;
            default:
                break;
        }
        return elastLabel;
    }

    /**
     * Maps fastness codes 1, 2 and 3 to three labels from poor to best. Any other code yields an
     * empty string.
     */
    private String fastnessLabel() {
        String fastLabel = "";
        switch (productData.getFastness()) {
            case 1:
                fastLabel = "差";
                break;
            case 2:
                fastLabel = "一般";
                break;
            case 3:
                fastLabel = "优";
                break;
            default:
                break;
        }
        return fastLabel;
    }

    /**
     * Maps the code from getNewThickness, not getThickness, to three labels from thin to thick.
     * Any other code yields an empty string.
     */
    private String thicknessLabel() {
        String thicknessLabel = "";
        switch (productData.getNewThickness()) {
            case 1:
                thicknessLabel = "薄";
                break;
            case 2:
                thicknessLabel = "适中";
                break;
            case 3:
                thicknessLabel = "厚";
                break;
            default:
                break;
        }
        return thicknessLabel;
    }

    /**
     * Maps softness codes 1, 2 and 3 to three labels from stiff to soft. Any other code yields an
     * empty string.
     */
    private String softnessLabel() {
        String softnessLabel = "";
        switch (productData.getSoft()) {
            case 1:
                softnessLabel = "挺阔";
                break;
            case 2:
                softnessLabel = "适中";
                break;
            case 3:
                softnessLabel = "柔软";
                break;
            default:
                break;
        }
        return softnessLabel;
    }

    /**
     * Maps ventilation codes 1, 2 and 3 to three labels from not breathable to breathable. Any
     * other code yields an empty string.
     */
    private String ventilationLabel() {
        String ventilationLabel = "";
        switch (productData.getVentilation()) {
            case 1:
                ventilationLabel = "不透气";
                break;
            case 2:
                ventilationLabel = "适中";
                break;
            case 3:
                ventilationLabel = "透气";
                break;
            default:
                break;
        }
        return ventilationLabel;
    }
}
