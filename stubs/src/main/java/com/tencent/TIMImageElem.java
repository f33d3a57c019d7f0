// Stand-in for the Tencent IM SDK (com.tencent.TIM*): an image element; the picture stays the local file it was sent from.
package com.tencent;

import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

public class TIMImageElem extends TIMElem {
    private String path = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** One Original image, the sent file itself, sized from its header; none when no file was set. */
    public ArrayList<TIMImage> getImageList() {
        ArrayList<TIMImage> images = new ArrayList<>();
        if (path != null && !path.isEmpty()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            images.add(new TIMImage(TIMImageType.Original, path, Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)));
        }
        return images;
    }

    @Override
    public TIMElemType getType() {
        return TIMElemType.Image;
    }
}
