/*
 * Builds one product's parameter page. onCreateView inflates and binds the layout, reads the
 * product Data back from the fragment arguments, writes each value into its view, and shows or
 * hides rows. Five numeric levels read from Data go through private switch helpers that turn 1, 2
 * or 3 into a fixed label. Two tap targets copy the product number or the item number to the
 * system clipboard. The fragment must be created through newInstance, because onCreateView finds
 * its Data only under DATA_KEY in the arguments.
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
 * Fills specific_other_data_layout from this fragment's product data. Rows whose value is empty or
 * not positive are hidden.
 */
public class OtherFragment extends BaseSpecificFragment {
    // Read from the arguments newInstance wrote.
    private Data productData;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.p_width)
    TextView pWidth;
    @BindView(R.id.gram_w)
    TextView gramW;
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
    @BindView(R.id.text_serial_number_copy)
    TextView textSerialNumberCopy;
    @BindView(R.id.text_article_number_copy)
    TextView textArticleNumberCopy;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.specific_other_data_layout, null);
        // Binding must come before every setText below, because until then each @BindView field is
        // null.
        ButterKnife.bind(this, view);
        // This needs the arguments newInstance sets. Without them getArguments() returns null and
        // this line throws; with a different key, productData is null and the next line throws.
        productData = (Data) getArguments().getSerializable(DATA_KEY);
        // Type and season go through helpers inherited from BaseSpecificFragment. The other text
        // values are shown as Data returns them.
        category.setText(getTypeName(productData.getType()));
        process.setText(productData.getProcess());
        color.setText(productData.getColor());
        flower.setText(productData.getFlower());
        uses.setText(productData.getUses());
        season.setText(formatSeasons(productData.getSeason()));
        ingredients.setText(productData.getIngredients());
        pWidth.setText(productData.getPWidth());
        productName.setText(productData.getProName());
        gramW.setText(productData.getGramW());

        // Each level helper maps 1, 2 or 3 to its label and any other value to "". For example,
        // getElastic() of 2 gives the second elastic label and 0 gives an empty string.
        elastic.setText(elasticText());
        color_fast.setText(fastnessText());
        thickness.setText(thicknessText());
        soft.setText(softText());
        breathable.setText(ventilationText());

        productSn.setText(productData.getProNum());
        productNo.setText(productData.getProItem());
        // TextUtils.isEmpty is true for null as well as "", so a null or empty product number or
        // item number hides its row.
        productSnLayout.setVisibility(TextUtils.isEmpty(productData.getProNum()) ? View.GONE : View.VISIBLE);
        productNoLayout.setVisibility(TextUtils.isEmpty(productData.getProItem()) ? View.GONE : View.VISIBLE);
        processLayout.setVisibility(TextUtils.isEmpty(productData.getProcess()) ? View.GONE : View.VISIBLE);
        colorLayout.setVisibility(TextUtils.isEmpty(productData.getColor()) ? View.GONE : View.VISIBLE);
        flowerLayout.setVisibility(TextUtils.isEmpty(productData.getFlower()) ? View.GONE : View.VISIBLE);
        // Level rows use > 0 instead, so 0 or a negative level hides the row, matching the empty
        // label the helpers return for those values. The category, productName, pWidth, gramW,
        // ingredients, uses and season rows are not toggled here.
        layoutElastic.setVisibility(productData.getElastic() > 0 ? View.VISIBLE : View.GONE);
        layoutThickness.setVisibility(productData.getNewThickness() > 0 ? View.VISIBLE : View.GONE);
        layoutColorFast.setVisibility(productData.getFastness() > 0 ? View.VISIBLE : View.GONE);
        layoutBreathable.setVisibility(productData.getVentilation() > 0 ? View.VISIBLE : View.GONE);
        layoutSoft.setVisibility(productData.getSoft() > 0 ? View.VISIBLE : View.GONE);

        // The clipboard service is fetched once while the view is built, so getActivity() must be
        // non-null at this point. Both click handlers share this instance.
        final ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        textSerialNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads productData at click time, not when the view was built, so it copies
                // whatever this fragment's field holds at that moment.
                clipboardManager.setText(productData.getProNum());
                Toast.makeText(getContext(), "搜布编号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        textArticleNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the handler above, for the item number. The toast text is fixed and
                // appears whatever was copied.
                clipboardManager.setText(productData.getProItem());
                Toast.makeText(getContext(), "商家货号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    /**
     * The data goes into the new fragment's arguments, so each OtherFragment shows the data it
     * was created with, also after the system recreates it.
     */
    public static OtherFragment newInstance(Data data) {
        OtherFragment fragment = new OtherFragment();
        Bundle args = new Bundle();
        // The key must match the DATA_KEY that onCreateView reads. If one changes without the
        // other, productData comes back null there.
        args.putSerializable(DATA_KEY, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This reads productData, so it may run only after onCreateView has set that field. Levels 1
     * to 3 give the three elastic labels in order; any other value, including 0 and negatives,
     * gives "".
     */
    private String elasticText() {
        String elasticText;
        switch (productData.getElastic()) {
            case 1:
                elasticText = "无弹";
                break;
            case 2:
                elasticText = "微弹";
                break;
            case 3:
                elasticText = "弹力";
                break;
            default:
                elasticText = "";

        }
        return elasticText;
    }

    /**
     * This uses the same 1-to-3 mapping for getFastness(): for example, 3 gives the third label
     * and 5 gives an empty string.
     */
    private String fastnessText() {
        String fastnessText;
        switch (productData.getFastness()) {
            case 1:
                fastnessText = "差";
                break;
            case 2:
                fastnessText = "一般";
                break;
            case 3:
                fastnessText = "优";
                break;
            default:
                fastnessText = "";

        }
        return fastnessText;
    }

    /**
     * The value switched on is getNewThickness(), the same value that decides whether
     * layoutThickness is visible.
     */
    private String thicknessText() {
        String thicknessText;
        switch (productData.getNewThickness()) {
            case 1:
                thicknessText = "薄";
                break;
            case 2:
                thicknessText = "适中";
                break;
            case 3:
                thicknessText = "厚";
                break;
            default:
                thicknessText = "";

        }
        return thicknessText;
    }

    /**
     * Maps getSoft() 1 to 3 onto its labels. The level-2 text is the same string used for level 2
     * in thicknessText and ventilationText.
     */
    private String softText() {
        String softText;
        switch (productData.getSoft()) {
            case 1:
                softText = "挺阔";
                break;
            case 2:
                softText = "适中";
                break;
            case 3:
                softText = "柔软";
                break;
            default:
                softText = "";

        }
        return softText;
    }

    /**
     * getVentilation() also decides whether layoutBreathable is shown, so this label and that
     * row's visibility come from one value even though the view is named breathable.
     */
    private String ventilationText() {
        String ventilationText;
        switch (productData.getVentilation()) {
            case 1:
                ventilationText = "不透气";
                break;
            case 2:
                ventilationText = "适中";
                break;
            case 3:
                ventilationText = "透气";
                break;
            default:
                ventilationText = "";

        }
        return ventilationText;
    }

}
