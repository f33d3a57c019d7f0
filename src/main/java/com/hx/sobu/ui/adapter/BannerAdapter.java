/*
 * Feeds a ViewPager banner of advert images, building one ImageView per page and mapping each page
 * to an advert by index modulo list size. When more than one advert exists, the page count is
 * inflated so swiping appears to loop. A tap reads the advert's jump type and content, then starts
 * the matching screen. Depending on the type, that is a web page, a store page, a filtered search
 * result, a login prompt, or an auth status check. Pages are added to and removed from the
 * container directly, and the view itself is the page key.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hx.sobu.R;
import com.hx.sobu.data.request.CheckAuthStatusReq;
import com.hx.sobu.data.response.purchasehomepageresp.BuyAdvert;
import com.hx.sobu.data.response.purchasehomepageresp.Content;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.login.LoginPage;
import com.hx.sobu.ui.search.SearchResultPage;
import com.hx.sobu.ui.store.StorePage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

public class BannerAdapter extends PagerAdapter {

    private Context context;
    /**
     * May be null. getCount then reports zero pages.
     */
    private List<BuyAdvert> adverts;

    public BannerAdapter(Context context, List<BuyAdvert> adverts) {
        this.context = context;
        this.adverts = adverts;
    }

    /**
     * Only swaps the reference. The pager sees the change after the caller notifies the adapter.
     */
    public void setAdverts(List<BuyAdvert> adverts) {
        this.adverts = adverts;
    }

    @Override
    public int getCount() {
        // A large page count lets the banner loop when there is more than one advert
        if (adverts != null) {
            // With 3 adverts this gives 1200 pages. A single advert gives one page, so it does not
            // loop.
            return adverts.size() > 1 ? adverts.size() * 400 : adverts.size();
        } else
            return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key, so an identity check is enough.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        ImageView banner = new ImageView(context);
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        banner.setScaleType(ImageView.ScaleType.CENTER_CROP);
        banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This maps the inflated page number back to a real advert. With 3 adverts, page
                // 1199 uses index 1199 % 3 = 2.
                int type = adverts.get(position % adverts.size()).getJumpType();
                Content content = adverts.get(position % adverts.size()).getContent();
                BuyAdvert purchase = adverts.get(position % adverts.size());

                switch (type) {
                    case 7:
                        // With no access token stored, this opens the login page instead of the
                        // web view.
                        if (AppSession.getAccessToken().equals("")) {
                            Intent toLogin = new Intent(context, LoginPage.class);
                            context.startActivity(toLogin);
                        } else {
                            String url = content.getUrl();
                            String business = content.getBusiness();
                            Intent intent = new Intent(context, WebViewActivity.class);
                            // The current user's uid is appended as a query parameter to the
                            // advert URL.
                            intent.putExtra("url", url + "?uid=" + AppSession.currentUser.getUid());
                            intent.putExtra("business", business);
                            intent.putExtra("title", purchase.getTitle());
                            context.startActivity(intent);
                        }
                        break;

                    case 1:
                        Intent web = new Intent(context, WebViewActivity.class);
                        web.putExtra("url", content.getUrl());
                        web.putExtra("business", content.getBusiness());
                        web.putExtra("title", purchase.getTitle());
                        context.startActivity(web);
                        break;
                    case 2:
                        // Opens the store page for the content's user id.
                        Intent toPublish = new Intent(context, StorePage.class);
                        toPublish.putExtra("uid", content.getUserId());
                        context.startActivity(toPublish);
                        break;
                    case 3:
                        if (AppSession.getAccessToken().equals("")) {
                            Intent toLogin = new Intent(context, LoginPage.class);
                            context.startActivity(toLogin);
                        } else {
                            // A logged-in user gets an auth status check instead of a new screen.
                            new CheckAuthStatusReq(context, true).checkAuthStatus();
                        }
                        break;
                    case 4:
                    case 5:
                    case 6:
                        // Types 4, 5 and 6 share the search filters. Each then adds its own extra:
                        // buy type for 4, certification type and role for 5, product type for 6.
                        Intent resultBuy = new Intent(context, SearchResultPage.class);
                        resultBuy.putExtra("title", purchase.getTitle());
                        resultBuy.putExtra("area", content.getArea());
                        resultBuy.putExtra("vip", content.getVip());
                        resultBuy.putExtra("certification", content.getCertification());
                        resultBuy.putExtra("keyword", content.getKeyword());
                        resultBuy.putExtra("type", type);
                        if (type == 4) {
                            resultBuy.putExtra("buy_type", content.getBuyType());
                        } else if (type == 5) {
                            resultBuy.putExtra("certification_type", content.getCertificationType());
                            resultBuy.putExtra("role", content.getRole());
                        } else {
                            resultBuy.putExtra("pro_type", content.getProType());
                        }
                        context.startActivity(resultBuy);
                        break;
                    // Any other jump type leaves the tap with no effect.
                    default:
                        break;
                }
            }
        });
        // The image is loaded for the same modulo index used by the click handler.
        ImageLoader.displayImage(context, banner, UrlUtils.buildImageUrl(adverts.get(position % adverts.size()).getImg(), AppConstants.IMAGE_SIZE),
                R.drawable.common_img_loading, R.drawable.common_img_noimage);
        container.addView(banner);
        return banner;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem added and returned as the key.
        container.removeView((View) object);
    }
}
