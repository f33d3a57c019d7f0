/*
 * Pages through images full screen, one zoomable PhotoView per page, and closes the hosting
 * activity on a tap. instantiateItem inflates a page, starts loading the image from the entry's
 * path resolved against AppConstants.BASE_URL, adds the page to the container and returns the page
 * view itself as its key, which is why isViewFromObject compares by identity and destroyItem
 * removes that same view. setPrimaryItem records the front page's path for getCurrentPath and asks
 * the host page to retitle. The context must be an Activity, since taps cast it to one.
 */
package com.hx.sobu.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.ui.general.BigImagePage;
import com.hx.sobu.ui.general.BigImagePreviewPage;
import com.hx.sobu.util.AppConstants;
import com.talvetec.common.util.ImageLoader;
import com.talvetec.common.util.UrlUtils;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class BigImageAdapter extends PagerAdapter {

    private Context context;
    private List<ImageEntity> images;
    private LayoutInflater inflater;
    private String currentPath;

    public BigImageAdapter(Context context, List<ImageEntity> images) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(this.context);
    }

    public BigImageAdapter(Context context, List<ImageEntity> images, boolean isOrder) {
        this.context = context;
        this.images = images;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        // A null list means zero pages.
        return images != null ? images.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((View) object));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // Inflated with no parent because the view is added to the container explicitly below.
        View convertView = inflater.inflate(R.layout.zoom_image_item, null);
        PhotoView imageView = (PhotoView) convertView.findViewById(R.id.imgIcon);
        ImageLoader.load(context, imageView, UrlUtils.toUri(images.get(position).getPath(), AppConstants.BASE_URL),
                android.R.color.transparent, R.drawable.common_img_noimage, (ProgressBar) convertView.findViewById(R.id.progressBarLoad));

        // Any tap, on or outside the photo, closes the preview
        imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {

                ((Activity) context).finish();

            }

            public void onOutsidePhotoTap() {
                ((Activity) context).finish();

            }
        });
        // The name label in this item layout is not used for previews, so it is hidden.
        convertView.findViewById(R.id.lblName).setVisibility(View.GONE);

        container.addView(convertView);
        convertView.setTag(position);
        return convertView;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The bounds check leaves currentPath unchanged when the position falls outside the list.
        if (position >= 0 && position < images.size()) {
            currentPath = images.get(position).getPath();
        }
        // Only the two preview pages get a title update; any other host is left alone.
        if (context instanceof BigImagePage) {
            ((BigImagePage) context).setTitle(position);
        } else if (context instanceof BigImagePreviewPage) {
            ((BigImagePreviewPage) context).setTitle(position);
        }
    }

    public String getCurrentPath() {
        return currentPath;
    }

    /**
     * The pager picks up the new list only after the caller calls notifyDataSetChanged.
     */
    public void setImages(List<ImageEntity> images) {
        this.images = images;
    }
}
