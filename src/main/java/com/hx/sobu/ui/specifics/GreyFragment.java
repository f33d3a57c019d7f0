/*
 * Shows the specifics of one product's Data and lets the user copy two of its identifiers.
 * newInstance stores the Data in the fragment arguments, and onCreateView reads it back into
 * data2. onCreateView then fills each value view and hides the rows whose text is empty or whose
 * numeric code is not positive. It also installs two click listeners that put an identifier on the
 * clipboard. The five describe methods turn a numeric code into the label its TextView shows.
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
 * Its view fields are filled by ButterKnife.bind in onCreateView through GreyFragment_ViewBinding,
 * which also clears them on unbind.
 */
public class GreyFragment extends BaseSpecificFragment {
    /**
     * Read from the arguments newInstance wrote, in onCreateView. It is read by onCreateView, the
     * describe methods and the copy handlers. Each GreyFragment holds its own Data, and the
     * arguments keep it when the system recreates the fragment.
     */
    private Data data2;
    @BindView(R.id.category)
    TextView category;
    @BindView(R.id.ingredients)
    TextView ingredients;
    @BindView(R.id.p_width)
    TextView pWidth;
    @BindView(R.id.gram_w)
    TextView gramW;
    @BindView(R.id.ingredients_layout)
    LinearLayout ingredientsLayout;
    @BindView(R.id.p_width_layout)
    LinearLayout pWidthLayout;
    @BindView(R.id.gram_w_layout)
    LinearLayout gramWLayout;
    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.product_name_layout)
    LinearLayout productNameLayout;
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

    /**
     * Order matters here: views must be bound before any setText, and data2 must be read before
     * the first getter call. Inflating with a null root means the inflater applies no layout
     * params from a parent to the layout root. The view is returned unattached for the fragment
     * manager to place.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.specific_grey_data_layout, null);
        ButterKnife.bind(this, view);
        // If no Data was stored under DATA_KEY, data2 is null and every getter call below throws.
        data2 = (Data) getArguments().getSerializable(DATA_KEY);
        category.setText(getTypeName(data2.getType()));
        ingredients.setText(data2.getIngredients());
        pWidth.setText(data2.getPWidth());
        gramW.setText(data2.getGramW());
        productName.setText(data2.getProName());

        // Each describe method reads data2, so these calls must follow the assignment above. A
        // code outside 1 to 3 yields an empty string.
        elastic.setText(describeElastic());
        color_fast.setText(describeFastness());
        thickness.setText(describeThickness());
        soft.setText(describeSoft());
        breathable.setText(describeVentilation());
        productSn.setText(data2.getProNum());
        productNo.setText(data2.getProItem());

        // TextUtils.isEmpty is true for both null and the empty string, so a missing value hides
        // the whole row. A null getProNum gives GONE; A1 gives VISIBLE.
        productSnLayout.setVisibility(TextUtils.isEmpty(data2.getProNum()) ? View.GONE : View.VISIBLE);
        productNoLayout.setVisibility(TextUtils.isEmpty(data2.getProItem()) ? View.GONE : View.VISIBLE);
        ingredientsLayout.setVisibility(TextUtils.isEmpty(data2.getIngredients()) ? View.GONE : View.VISIBLE);
        pWidthLayout.setVisibility(TextUtils.isEmpty(data2.getPWidth()) ? View.GONE : View.VISIBLE);
        gramWLayout.setVisibility(TextUtils.isEmpty(data2.getGramW()) ? View.GONE : View.VISIBLE);
        productNameLayout.setVisibility(TextUtils.isEmpty(data2.getProName()) ? View.GONE : View.VISIBLE);
        // Numeric rows show only for a positive code. An elastic code of 2 shows the row with the
        // label describeElastic returns for 2, while 0 or a negative code sets GONE, so the row
        // takes no space.
        layoutElastic.setVisibility(data2.getElastic() > 0 ? View.VISIBLE : View.GONE);
        layoutThickness.setVisibility(data2.getNewThickness() > 0 ? View.VISIBLE : View.GONE);
        layoutColorFast.setVisibility(data2.getFastness() > 0 ? View.VISIBLE : View.GONE);
        layoutBreathable.setVisibility(data2.getVentilation() > 0 ? View.VISIBLE : View.GONE);
        layoutSoft.setVisibility(data2.getSoft() > 0 ? View.VISIBLE : View.GONE);
        // One ClipboardManager is fetched here and captured by both listeners. It is effectively
        // final, which lets the anonymous classes use it.
        ClipboardManager cmb = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        textSerialNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // data2 is read when the click happens, so the copied value is whatever this
                // fragment's field holds at that moment.
                cmb.setText(data2.getProNum());
                Toast.makeText(getContext(), "搜布编号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        textArticleNumberCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cmb.setText(data2.getProItem());
                Toast.makeText(getContext(), "商家货号复制成功", Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    /**
     * The Data goes into the returned fragment's arguments, so only that fragment reads it.
     */
    public static GreyFragment newInstance(Data data) {
        // setArguments must be called before the fragment is added to a FragmentManager; calling
        // it right after construction meets that rule.
        GreyFragment fragment = new GreyFragment();
        Bundle args = new Bundle();
        args.putSerializable(DATA_KEY, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps the elastic code through a switch: 1, 2 and 3 each pick a label. Any other value, such
     * as 0, leaves res at the empty string it started with.
     */
    private String describeElastic() {
        String res = "";
        switch (data2.getElastic()) {
            case 1:
                res = "无弹";
                break;
            case 2:
                res = "微弹";
                break;
            case 3:
                res = "弹力";
                break;
        }
        return res;
    }

    /**
     * Same scheme as describeElastic, applied to getFastness: 3 returns the third label, and 5
     * returns an empty string.
     */
    private String describeFastness() {
        String res = "";
        switch (data2.getFastness()) {
            case 1:
                res = "差";
                break;
            case 2:
                res = "一般";
                break;
            case 3:
                res = "优";
                break;
        }
        return res;
    }

    /**
     * Reads getNewThickness, not any other thickness getter; code 2 gives the same label as code 2
     * in describeSoft and describeVentilation.
     */
    private String describeThickness() {
        String res = "";
        switch (data2.getNewThickness()) {
            case 1:
                res = "薄";
                break;
            case 2:
                res = "适中";
                break;
            case 3:
                res = "厚";
                break;
        }
        return res;
    }

    /**
     * Codes 1 and 3 give opposite labels, with 2 in between; 0 gives an empty string, though the
     * row is hidden for 0 anyway.
     */
    private String describeSoft() {
        String res = "";
        switch (data2.getSoft()) {
            case 1:
                res = "挺阔";
                break;
            case 2:
                res = "适中";
                break;
            case 3:
                res = "柔软";
                break;
        }
        return res;
    }

    /**
     * Reads getVentilation. The layoutBreathable row in onCreateView uses the same code, so the
     * visibility test and the label always look at one value.
     */
    private String describeVentilation() {
        String res = "";
        switch (data2.getVentilation()) {
            case 1:
                res = "不透气";
                break;
            case 2:
                res = "适中";
                break;
            case 3:
                res = "透气";
                break;
        }
        return res;
    }
}
