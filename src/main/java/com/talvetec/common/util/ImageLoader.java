/*
 * Every public entry first checks canLoad and the target view, then returns early or builds a
 * Glide request. request() fixes the placeholder and error drawables, and each caller finishes the
 * chain, adding an optional listener or transform, then calling into(view). Context checks come
 * before Glide.with, so a load for a null context or a dying activity never reaches Glide.
 * CircleTransform is the only custom step: it crops the center square and draws it as a circle.
 * loadBubbleImage does not build a Glide request at all and hands the work to the view.
 */
package com.talvetec.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvetec.common.widget.BubbleImageView;

/**
 * Loads images into views with Glide. The model is what the page has at hand: a Uri, a GlideUrl
 * or a path string. The placeholder shows while loading, the error image when the load fails.
 * The many names the pages use are the same load; loadCircle crops to a circle, loadBubbleImage
 * masks the image to a chat bubble, and the ProgressBar form hides its bar when the load ends.
 */
public class ImageLoader {

    /**
     * Any non-null context that is not an Activity, such as the application context, always
     * passes.
     */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isDestroyed exists only from API 17, so older devices depend on isFinishing alone.
            if (activity.isFinishing() || (android.os.Build.VERSION.SDK_INT >= 17 && activity.isDestroyed())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Loads the model as Object, so Glide picks its loader from the runtime type (Uri, GlideUrl or
     * String); the builder has no target yet.
     */
    private static DrawableRequestBuilder<Object> request(Context context, Object model, int placeholder, int error) {
        return Glide.with(context).load(model).placeholder(placeholder).error(error);
    }

    public static void load(Context context, ImageView view, Object model, int placeholder, int error) {
        if (!canLoad(context) || view == null) {
            return;
        }
        request(context, model, placeholder, error).into(view);
    }

    public static void load(Context context, ImageView view, Object model, int placeholder, int error, final ProgressBar progressBar) {
        if (!canLoad(context) || view == null) {
            return;
        }
        // The bar is shown before the request starts, and both listener callbacks hide it, so it
        // goes away whether the load succeeds or fails.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        request(context, model, placeholder, error).listener(new RequestListener<Object, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Returning false lets Glide carry on and put the error drawable into the view;
                // true would leave the view to this listener.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // False again, so Glide still sets the loaded drawable on the view.
                return false;
            }
        }).into(view);
    }

    public static void loadImage(Context context, ImageView view, String path) {
        if (!canLoad(context) || view == null) {
            return;
        }
        // Unlike load, no placeholder or error image is set for this path form.
        Glide.with(context).load(path).into(view);
    }

    public static void loadThumbnail(Context context, ImageView view, String path) {
        // The same as loadImage(Context, ImageView, String), with no placeholder or error image.
        loadImage(context, view, path);
    }

    public static void loadCircle(Context context, ImageView view, Object model, int placeholder, int error) {
        if (!canLoad(context) || view == null) {
            return;
        }
        // bitmapTransform puts the circle crop in place of Glide's default fit transforms.
        request(context, model, placeholder, error).bitmapTransform(new CircleTransform(context)).into(view);
    }

    public static void loadBubbleImage(Context context, BubbleImageView view, Object model, int bubble, int placeholder, int error) {
        if (!canLoad(context) || view == null) {
            return;
        }
        // Only the context and view checks happen here; BubbleImageView takes the model, the
        // bubble shape and both fallback images and does the load itself.
        view.loadImage(model, bubble, placeholder, error);
    }

    /**
     * This one-line method and each one after it forward their arguments unchanged to the
     * five-argument load, with no transform and no progress bar.
     */
    public static void loadImage(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void display(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void displayImage(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void displayImageUri(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void displayIcon(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void displayAvatar(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void loadAvatar(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void loadPortrait(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void loadHead(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void showImage(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void loadImageWithPlaceholder(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void loadWithPlaceholder(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void loadImageAlt(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void loadIcon(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void loadOfferImage(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void loadIndexImage(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void loadUploadImage(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void loadCover(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    /**
     * Same name as the String overload above, but this one keeps the placeholder and error images.
     */
    public static void loadThumbnail(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void loadFitImage(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }
    public static void loadAdjustableImage(Context context, ImageView view, Object model, int placeholder, int error) { load(context, view, model, placeholder, error); }

    /**
     * Takes the center square of the decoded bitmap and paints it as a disc; the area outside the
     * disc is not drawn.
     */
    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // A 300x200 source gives size 200, x 50 and y 0, so the middle 200x200 square is kept.
            int size = Math.min(source.getWidth(), source.getHeight());
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;
            Bitmap squared = Bitmap.createBitmap(source, x, y, size, size);
            // Reuses a pooled bitmap of that size when the pool has one; the pool may answer null,
            // and then a new one is allocated.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
            // The result is always size by size, whatever outWidth and outHeight ask for.
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // CLAMP with no matrix maps the square's pixels one to one onto the canvas.
            paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
            float r = size / 2f;
            // For size 200 this is a circle centered at (100,100) with radius 100, touching all
            // four edges.
            canvas.drawCircle(r, r, r, paint);
            return result;
        }

        /**
         * Glide uses this id in its cache key, so it must stay unique and unchanged, or cached
         * circles could mix with the output of other transforms.
         */
        @Override
        public String getId() {
            return "com.talvetec.common.util.ImageLoader.CircleTransform";
        }
    }
}
