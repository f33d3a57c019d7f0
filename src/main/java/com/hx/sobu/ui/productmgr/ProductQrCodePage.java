/*
 * Shows one product's name, price, unit, cover image, QR image and product numbers, all read from
 * a SubProdetailData passed in the launching intent. The save button captures qrSaveLayout as an
 * image.
 */
package com.hx.sobu.ui.productmgr;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.SubProdetailData;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

//产品二维码页面
public class ProductQrCodePage extends Page {


    @BindView(R.id.product_name)
    TextView productName;
    @BindView(R.id.goods_price)
    TextView goodsPrice;
    @BindView(R.id.goods_unit)
    TextView goodsUnit;
    @BindView(R.id.goods_price_layout)
    LinearLayout goodsPriceLayout;
    @BindView(R.id.product_cover)
    ImageView productCover;
    @BindView(R.id.product_qrcode)
    ImageView productQrcode;
    @BindView(R.id.product_sn)
    TextView productSn;
    @BindView(R.id.product_no)
    TextView productNo;
    @BindView(R.id.qr_save_layout)
    RelativeLayout qrSaveLayout;
    @BindView(R.id.bottom)
    LinearLayout bottom;
    @BindView(R.id.save_btn)
    TextView saveBtn;

    private SubProdetailData product;

    /**
     * The launcher must put a SubProdetailData under this key, because onCreate reads it without a
     * null check.
     */
    public static final String productDetailExtra = "product_detail";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_qr_code_page);
        ButterKnife.bind(this);
        setPageTitle("产品二维码");
        product = (SubProdetailData) getIntent().getSerializableExtra(productDetailExtra);
        productName.setText(product.getName());
        // The price is appended after the yuan sign, so a price of 12.5 shows as ￥12.5.
        goodsPrice.setText("￥" + product.getPrice());
        goodsUnit.setText(product.getUnits());
        // Both images use the same size parameter, show the loading drawable while fetching, and
        // fall back to the no-image drawable on failure.
        ImageLoader.load(pageContext,
                productCover,
                Uri.parse(UrlUtils.resolveUrl(product.getCover(),
                        AppConstants.IMAGE_SIZE_PARAM)),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        ImageLoader.load(pageContext,
                productQrcode,
                Uri.parse(UrlUtils.resolveUrl(product.getQrcode(),
                        AppConstants.IMAGE_SIZE_PARAM)),
                R.drawable.common_img_loading,
                R.drawable.common_img_noimage);
        //搜布编号
        productSn.setText("搜布编号 " + product.getProNum());
        //商家货号
        productNo.setText("商家货号 " + product.getProItem());
        // The merchant number row is hidden when getProItem() is null or empty, since
        // TextUtils.isEmpty covers both.
        productNo.setVisibility(TextUtils.isEmpty(product.getProItem()) ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.save_btn)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
                EventTracker.trackEvent(pageContext, "ProductDetail", "Save");
                // The file name takes the current time in milliseconds, so repeated saves get
                // distinct names unless two fall in the same millisecond.
                EventTracker.saveViewAsImage(pageContext, qrSaveLayout, "pro_" + System.currentTimeMillis());
                break;
        }

    }
}
