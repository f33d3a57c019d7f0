/*
 * Shows a bottom dialog where the user changes a cart item's order type and, on confirm, passes
 * the new type to the hosting CartPage. onCreate reads the DetailProduct from the "data" argument.
 * onCreateView binds the views, builds one radio button for each type with a nonzero discount,
 * preselects the product's current type and wires the listeners. selectedType follows the radio
 * choice, originalType keeps the starting value, and the two are compared only when the confirm
 * view is tapped. onDestroyView releases the bindings made in onCreateView.
 */
package com.hx.sobu.ui.productmgr;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hx.sobu.R;
import com.hx.sobu.data.response.cartlistresp.DetailProduct;
import com.hx.sobu.data.response.cartlistresp.TypeList;
import com.hx.sobu.ui.trade.CartPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

public class CartFragment extends DialogFragment {
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.types)
    TextView types;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.edit_bottom)
    TextView editBottom;
    Unbinder unbinder;
    /**
     * Product passed in through the arguments; its type list drives the radio buttons and its
     * order type sets the first selection.
     */
    DetailProduct product;
    /**
     * Order type of the checked radio button (1, 2 or 3), updated by the checked-change listener.
     */
    int selectedType;
    /**
     * Order type the product had when the dialog opened; confirm calls changeProductType only if
     * selectedType differs from it.
     */
    int originalType;
    String label;
    @BindView(R.id.stock)
    TextView stock;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomDialog);
        // The fragment must be created with a Serializable DetailProduct under "data"; with no
        // arguments, getArguments returns null and this line throws.
        product = (DetailProduct) getArguments().getSerializable("data");
    }



    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, once the dialog exists, so the window spans the screen width and is
        // only as tall as its content.
        this.getDialog().getWindow()
                .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = this.getDialog().getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        // Bottom gravity makes the dialog sit against the lower edge of the screen.
        params.gravity = Gravity.BOTTOM;
        // 使用ViewGroup.LayoutParams，以便Dialog 宽度充满整个屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);
        View root = inflater.inflate(R.layout.modify_cart_type, container);
        // Binding has to come before any use of radioGroup, price, title, types or stock below;
        // unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, root);
        RadioGroup.LayoutParams buttonParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Every button shares this one LayoutParams instance, and its margins are in pixels.
        buttonParams.setMargins(20, 30, 20, 30);
        for (int i=0; i<product.getTypeList().size(); i++) {
            RadioButton radio = (RadioButton) inflater.inflate(R.layout.select_type_button, null);
            // Each known order type gets a fixed label and a fixed view id, so the rest of the
            // fragment can find or check a button by id rather than by position.
            switch (product.getTypeList().get(i).getOrderType()) {
                case 1:
                    radio.setText("色卡");
                    radio.setId(R.id.color);
                    break;
                case 2:
                    radio.setText("剪样");
                    radio.setId(R.id.cut);
                    break;
                case 3:
                    radio.setText("大货");
                    radio.setId(R.id.big);
                    break;
            }
            // The TypeList is stored as the tag so the stock for a checked button can be read
            // directly from it.
            radio.setTag(product.getTypeList().get(i));
            radio.setLayoutParams(buttonParams);
            // Types whose discount is empty, "0.0" or "0.00" are never added, so they cannot be
            // chosen. For example, discounts "12.5" and "0.00" give a single button.
            if (!TextUtils.isEmpty(product.getTypeList().get(i).getDiscount()) && !product.getTypeList().get(i).getDiscount().equals("0.0") && !product.getTypeList().get(i).getDiscount().equals("0.00")) {
                    radioGroup.addView(radio);
            }
        }
        ImageLoader.loadImage(getActivity(), image, Uri.parse(UrlUtils.formatImageUrl(product.getCover(), AppConstants.COVER_IMAGE_PARAM)), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        // Both fields start from the same value, so confirming without a change only dismisses the
        // dialog.
        selectedType = product.getOrderType();
        originalType = product.getOrderType();
        // Order type 1 is priced with a fixed per-portion suffix; other types append the product's
        // units.
        if (selectedType == 1) {
            price.setText("￥"+product.getDiscount()+"/份");
        } else {
            price.setText("￥"+product.getDiscount()+product.getUnits());
        }
        title.setText(product.getName());
        types.setText("选择 类型");
        // This check happens before the checked-change listener is attached, so the listener does
        // not fire and the stock text is set here by hand.
        switch (product.getOrderType()) {
            case 1:
                radioGroup.check(R.id.color);
                types.setText("选择 “色卡”");
                RadioButton colorButton = (RadioButton) radioGroup.findViewById(R.id.color);
                // The button for the current type may have been left out by the discount filter;
                // then findViewById returns null and the stock stays empty.
                if (colorButton != null) {
                    stock.setText("(库存"+((TypeList)colorButton.getTag()).getStock()+")");
                }
                break;
            case 2:
                radioGroup.check(R.id.cut);
                types.setText("选择 “剪样”");
                RadioButton cutButton=(RadioButton)radioGroup.findViewById(R.id.cut);
                if (cutButton != null) {
                    stock.setText("(库存"+((TypeList)cutButton.getTag()).getStock()+")");
                }
                break;
            case 3:
                radioGroup.check(R.id.big);
                types.setText("选择 “大货”");
                RadioButton bigButton = (RadioButton) radioGroup.findViewById(R.id.big);
                if (bigButton != null) {
                    stock.setText("(库存"+((TypeList)bigButton.getTag()).getStock()+")");
                }
                break;
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Looked up first because the stock text below reads its TypeList tag.
                RadioButton checkedButton = (RadioButton) radioGroup.findViewById(checkedId);
                switch (checkedId) {
                    case R.id.color:
                        selectedType = 1;
                        types.setText("选择 “色卡”");
                        break;
                    case R.id.cut:
                        selectedType = 2;
                        types.setText("选择 “剪样”");
                        break;
                    case R.id.big:
                        selectedType = 3;
                        types.setText("选择 “大货”");
                        break;
                }
                stock.setText("(库存"+((TypeList)checkedButton.getTag()).getStock()+")");
                TypeList selectedTypeList = null;
                // Keeps the last TypeList whose order type equals selectedType. With types [1, 3]
                // and a tap on the big button, selectedType is 3 and the second entry supplies the
                // discount.
                for (int i=0; i<product.getTypeList().size(); i++) {
                    selectedTypeList = selectedType == product.getTypeList().get(i).getOrderType() ? product.getTypeList().get(i) : selectedTypeList;
                }
                if (selectedType == 1) {
                    price.setText("￥" + selectedTypeList.getDiscount()+"/份");
                } else {
                    price.setText("￥" + selectedTypeList.getDiscount() + product.getUnits());
                }
            }
        });
        editBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host activity must be a CartPage, since getActivity is cast to it; the
                // dialog closes whether or not a change was sent.
                if (selectedType != originalType) {
                    ((CartPage) getActivity()).changeProductType(product, selectedType);
                }
                CartFragment.this.dismiss();
            }
        });
        return root;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in onCreateView; calling unbind a second time throws.
        unbinder.unbind();
    }
    @OnClick({R.id.edit_bottom})
    public void onViewClicked() {
    }
}
