/*
 * Shows an image, lets the user place a fixed-size crop frame over it and saves the cropped area
 * as a PNG file whose path goes back to the caller. onCreate inflates the layout and calls
 * onLoadState. That reads the crop size and source path from saved state or the launching intent,
 * scales the decoded image to the screen width and hands it to the browse and crop views. The
 * title-bar action crops, writes the file, recycles both bitmaps and finishes with RESULT_OK.
 * onSaveInstanceState stores the same three inputs, so a recreated page loads the same way.
 */
package com.hx.sobu.ui.general;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.hx.sobu.R;
import com.hx.sobu.util.BitmapUtils;
import com.hx.sobu.util.EventTracker;
import com.talvetec.circle.theme.TextButtonAction;
import com.talvetec.circle.theme.TitleBarConfig;
import com.talvetec.common.widget.BrowseView;
import com.talvetec.common.widget.CropView;

import java.io.File;
import java.io.FileOutputStream;

public class CropImagePage extends Page implements View.OnClickListener {

    /**
     * 裁剪结果保存目录
     */
    private File saveDir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Northwind/");
    /**
     * Chosen anew on each onLoadState from the current time, so every load writes to a fresh file
     * name.
     */
    private File outputFile;
    private String fileUri;


    /**
     * Scaled copy shown in browseView; recycled after a successful save.
     */
    private Bitmap croppedBitmap;
    private CropView cropView;
    private BrowseView browseView;
    /**
     * 裁剪框的宽度
     */
    private int cropWidth;
    /**
     * 裁剪框的高度
     */
    private int cropHeight;

    private String cropLogTag = "cropImagePage";

    @Override
    protected TitleBarConfig createThemeDelegate() {
        // Any exception during crop or save is logged and swallowed, so the page stays open and no
        // result is set.
        return new TextButtonAction("完成", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    Bitmap result = browseView.cropBitmap(cropView);
                    FileOutputStream out = new FileOutputStream(outputFile);
                    try {
                        // PNG is lossless, so the quality value 70 does not change the output.
                        // flush runs only when compress reports success, and the finally closes
                        // the stream either way.
                        if (result.compress(Bitmap.CompressFormat.PNG, 70, out)) {
                            out.flush();
                        }
                    } finally {
                        out.close();
                    }
                    if (result != null && !result.isRecycled()) {
                        result.recycle();
                    }
                    if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                        croppedBitmap.recycle();
                    }
                    Intent i = new Intent();
                    // The caller reads the saved file location from the cropFilePath extra.
                    i.putExtra("cropFilePath", outputFile.getPath());
                    setResult(RESULT_OK, i);
                    finish();
                } catch (Exception e) {
                    Log.e(cropLogTag, "exception" + e);
                }
            }

        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.crop_image_page);
        browseView = (BrowseView) findViewById(R.id.browseView);
        cropView = (CropView) findViewById(R.id.cropView);
        onLoadState(savedInstanceState);
        setTitleText("剪切图片");

    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.checkSessionTimeout(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.markSessionTime();
    }

    @Override
    public void onLoadState(Bundle savedInstanceState) {
        try {
            // Restored state takes precedence over the intent; missing crop sizes default to 0.
            if (savedInstanceState != null) {
                cropWidth = savedInstanceState.getInt("cropWidth", 0);
                cropHeight = savedInstanceState.getInt("cropHeight", 0);
                fileUri = savedInstanceState.getString("fileUri");
            } else {
                cropWidth = getIntent().getIntExtra("cropWidth", 0);
                cropHeight = getIntent().getIntExtra("cropHeight", 0);
                fileUri = getIntent().getStringExtra("fileUri");
            }
            // Uri.parse throws on a null string, which lands in the catch below and leaves the
            // views empty.
            Uri filePath = Uri.parse(fileUri);
            Log.e(cropLogTag, "cropwidth" + cropWidth + "cropHeight" + cropHeight + "filePath" + filePath);
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            outputFile = new File(saveDir, "Northwind_" + System.currentTimeMillis() + ".png");

            Bitmap image = decodeBitmap(filePath);
            // Width over height as a float; for example, a 1500x1000 image gives 1.5.
            float ratio = (float) image.getWidth()/image.getHeight();

            // Target width is the screen width minus 20dp. For example, a 1080px screen at density
            // 3 gives 1080 - 60 = 1020.
            int maxLen = (int) (EventTracker.getScreenWidth(this) - 20 * EventTracker.getDensity(this));

            // Height keeps the aspect ratio: with a width of 1020 and ratio 1.5, the scaled bitmap
            // is 1020x680.
            croppedBitmap = BitmapUtils.scaleBitmap(image,maxLen, (int) (maxLen/ratio));
            browseView.setImageBitmap(croppedBitmap);
            cropView.setCropSize(cropWidth, cropHeight);

            // The decoded original is freed only when scaleBitmap returned a different bitmap,
            // because the shown bitmap must stay usable.
            if (image != null && image != croppedBitmap && !image.isRecycled()) {
                image.recycle();
            }
        } catch (Exception e) {
            Log.e(cropLogTag, "initTIM exception:" + e);
        }
    }

    /**
     * Decodes the file at the Uri's path. Each dimension is halved when either side exceeds 2000
     * pixels, so 4000x3000 decodes to 2000x1500. Returns null for a null Uri or a file that cannot
     * be decoded.
     */
    public Bitmap decodeBitmap(Uri filepath) {
        Bitmap bitmap = null;
        if (filepath != null) {
            String filePath = filepath.getPath();

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions into options, without allocating pixels.
            options.inJustDecodeBounds = true;
            Bitmap mBitmap = BitmapFactory.decodeFile(filePath, options);
            int be = 1;
            if (options.outWidth > 2000 || options.outHeight > 2000) {
                be = 2;
            }
            options.inSampleSize = be;

            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(filePath, options);

            if (mBitmap != null && mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
        }
        return bitmap;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Saves the inputs rather than the cropped result, so a recreated page decodes and scales
        // the source again.
        outState.putInt("cropWidth", cropWidth);
        outState.putInt("cropHeight", cropHeight);
        outState.putString("fileUri", fileUri);
        super.onSaveInstanceState(outState);
    }


}
