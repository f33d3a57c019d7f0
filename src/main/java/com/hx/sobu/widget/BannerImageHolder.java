/*
 * Page holder for a ConvenientBanner carousel of BuyAdvert items. createView builds one full-size,
 * centre-cropped ImageView. UpdateUI loads the advert image into it and sets a click that logs a
 * tracking event and hands the advert to AdvertJumper. The position given at construction is
 * reported with each click, alongside the page index.
 */
package com.hx.sobu.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hx.sobu.R;
import com.hx.sobu.data.response.purchasehomepageresp.BuyAdvert;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.webview.AdvertJumper;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

public class BannerImageHolder implements com.bigkoo.convenientbanner.holder.Holder<BuyAdvert> {
    private ImageView imageView;
    private Context context;
    /**
     * Position passed in by the creator and sent as the last tracking argument; it is separate
     * from the page index i that UpdateUI receives.
     */
    private int position;
    /**
     * Selects ImageLoader.loadImageAlt instead of loadImage; it stays false unless the
     * three-argument constructor sets it.
     */
    private boolean useAltLoader = false;

    public BannerImageHolder(Context context, int position) {
        this.context = context;
        this.position = position;
    }

    // 需要使用备用加载器
    public BannerImageHolder(Context context, int position, boolean useAltLoader) {
        this.context = context;
        this.position = position;
        this.useAltLoader = useAltLoader;
    }

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(final Context context, final int i, final BuyAdvert advert) {
        if (this.useAltLoader) {
            ImageLoader.loadImageAlt(context, this.imageView, UrlUtils.toUri(advert.getImg(), AppConstants.baseUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        } else {
            ImageLoader.loadImage(context, this.imageView, UrlUtils.toUri(advert.getImg(), AppConstants.baseUrl), R.drawable.common_img_loading, R.drawable.common_img_noimage);
        }
        // The listener is replaced on every bind, so a reused view always opens the advert it
        // currently shows.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventTracker.trackEvent(context, "ViewPurchase", "PurchaseDetail",
                        "Click", 1, i, position);

                AdvertJumper.jump(context, advert);
            }
        });
    }
}
