/*
 * Static helpers that start the camera and the crop screen, then turn an activity result back into
 * an image file path. All methods share static state. captureFile names the JPEG in DCIM/Sobu that
 * the camera writes to, and a null result intent is taken to mean that file. cropWidth and
 * cropHeight, once set through setCropSize, apply to every later crop launch. startCapture must
 * run before a null intent reaches the crop starters or getImagePath; otherwise they fall back to
 * a fresh, empty timestamped file.
 */
package com.hx.sobu.photo.pick;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.hx.sobu.ui.general.CropImagePage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 照片选择,录制等操作集中处理
 *
 * 工具类
 */
public class PictureActivityUtil
{
    private static final String TAG = "PictureActivityUtil";

    /**
     * Request codes for startActivityForResult: the capture and crop starters use 168, 170 and
     * 171, while startCropForResult takes the caller's own code instead.
     */
    public static final int REQUEST_CODE_CAPTURE = 168;
    public static final int REQUEST_CODE_PICK = 169;
    public static final int REQUEST_CODE_CROP_SMALL = 170;
    public static final int REQUEST_CODE_CROP_LARGE = 171;
    public static final int REQUEST_CODE_EXTRA = 172;

    /**
     * Requested crop size for the crop screen. 0 means unset, and each crop starter then uses its
     * own default. Being static, a value stays for all later crops until it is set again.
     */
    private static int cropWidth;
    private static int cropHeight;

    //照相返回之后，拿到文件
    public static File captureFile;
    /**
     * Cleared at the start of every crop launch; getPickedPath reads its path only when it is
     * non-null.
     */
    private static Uri lastUri;
    /**
     * Public DCIM folder on external storage, read once when the class loads. saveDir is its Sobu
     * subfolder, where every image file here is created.
     */
    private static File dcimDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    private static final File saveDir = new File(dcimDir + "/Sobu/");

    //创建图片文件
    public static File createImageFile(){
        if(captureFile == null){
            if(!saveDir.exists()){
                saveDir.mkdirs();
            }
            captureFile = new File(saveDir, "Sobu_" + System.currentTimeMillis() + ".jpg");
            if(!captureFile.exists()){
                try {
                    captureFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return captureFile;
    }

    /**
     * Unlike createImageFile, this always replaces captureFile, here with Sobu_<filename>.jpg. An
     * existing file of that name is kept as it is, not emptied.
     */
    public static File createNamedImageFile(String filename){
        if(!saveDir.exists()){
            saveDir.mkdirs();
        }
        captureFile = new File(saveDir, "Sobu_" + filename + ".jpg");
        if(!captureFile.exists()){
            try {
                captureFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return captureFile;
    }

    /**
     * Like createImageFile, but it always makes a new timestamped file and makes it the current
     * captureFile, so later null-intent lookups point at it.
     */
    public static File createTimestampImageFile(){
        if(!saveDir.exists()){
            saveDir.mkdirs();
        }
        captureFile = new File(saveDir, "Sobu_" + System.currentTimeMillis() + ".jpg");
        if(!captureFile.exists()){
            try {
                captureFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return captureFile;
    }

    /**
     * Passing 0 for a side restores that side's default. For example, setCropSize(300, 0) makes
     * startCrop send 300 by 150 and startLargeCrop send 300 by 530.
     */
    public static void setCropSize(int w, int h){
        cropWidth = w;
        cropHeight = h;
    }

    /**
     * Points the camera at a fresh captureFile through EXTRA_OUTPUT, so the photo lands in that
     * file rather than in the result intent; the result arrives with REQUEST_CODE_CAPTURE. Any
     * failure, including no app able to handle the capture intent, shows a toast instead of
     * throwing.
     */
    public static void startCapture(Activity activity){
        Intent intent;
        try{
            if(!saveDir.exists()){
                saveDir.mkdirs();
            }
            // A new millisecond timestamp on each call, so a later capture gets its own file
            // instead of reusing the last one.
            captureFile = new File(saveDir, "Sobu_" + System.currentTimeMillis() + ".jpg");
            if(!captureFile.exists()){
                try {
                    captureFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));

            activity.startActivityForResult(intent, REQUEST_CODE_CAPTURE);
        }catch(Exception e){
            Toast.makeText(activity, "所选择的照片不存在", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Picks the source image in order: the "filePath" extra, then the intent's data Uri; a null
     * intent resolves through resolveImageFile to captureFile. If a non-null intent has neither,
     * uri stays null, the toString call below throws, and the exception is only logged, so no crop
     * screen opens.
     */
    public static void startCrop(Activity activity, Intent data){
        try{
            Intent intent = new Intent(activity, CropImagePage.class);
            lastUri = null;
            Uri uri = null;
            if (data!= null){
                String filePath = data.getStringExtra("filePath");
                if (!TextUtils.isEmpty(filePath)){
                    uri = Uri.fromFile(new File(filePath));
                }else if (data.getData() != null){
                    uri = data.getData();
                }
            }else {
                uri = Uri.fromFile(resolveImageFile(data));
            }
            // CropImagePage receives the source as a Uri string under "fileUri" and the target
            // size under "cropWidth" and "cropHeight".
            intent.putExtra("fileUri", uri.toString());

            // Small crops default to 150 on each unset side.
            intent.putExtra("cropWidth", cropWidth != 0 ? cropWidth : 150);
            intent.putExtra("cropHeight", cropHeight != 0 ? cropHeight : 150);
            activity.startActivityForResult(intent, REQUEST_CODE_CROP_SMALL);
        }catch(Exception e){
            Log.e(TAG, "裁剪:" + e.toString());
        }
    }
    /**
     * Same as startCrop, except that the crop result comes back under the given request code.
     */
    public static void startCropForResult(Activity activity, Intent data , int requestCode){
        try{
            Intent intent = new Intent(activity, CropImagePage.class);
            lastUri = null;
            Uri uri = null;
            if (data!= null){
                String filePath = data.getStringExtra("filePath");
                if (!TextUtils.isEmpty(filePath)){
                    uri = Uri.fromFile(new File(filePath));
                }else if (data.getData() != null){
                    uri = data.getData();
                }
            }else {
                uri = Uri.fromFile(resolveImageFile(data));
            }
            intent.putExtra("fileUri", uri.toString());

            intent.putExtra("cropWidth", cropWidth != 0 ? cropWidth : 150);
            intent.putExtra("cropHeight", cropHeight != 0 ? cropHeight : 150);
            activity.startActivityForResult(intent, requestCode);
        }catch(Exception e){
            Log.e(TAG, "裁剪:" + e.toString());
        }
    }

    /**
     * Same source lookup as startCrop, but with 1080 by 530 defaults and REQUEST_CODE_CROP_LARGE;
     * failures show a toast rather than only writing a log line.
     */
    public static void startLargeCrop(Activity activity, Intent data){

        try{
            Intent intent = new Intent(activity, CropImagePage.class);
            lastUri = null;
            Uri uri = null;
            if (data!= null){
                String filePath = data.getStringExtra("filePath");
                if (!TextUtils.isEmpty(filePath)){
                    uri = Uri.fromFile(new File(filePath));
                }else if (data.getData() != null){
                    uri = data.getData();
                }
            }else {
                uri = Uri.fromFile(resolveImageFile(data));
            }
            intent.putExtra("fileUri", uri.toString());
            intent.putExtra("cropWidth", cropWidth != 0 ? cropWidth : 1080);
            intent.putExtra("cropHeight", cropHeight != 0 ? cropHeight : 530);
            activity.startActivityForResult(intent, REQUEST_CODE_CROP_LARGE);
        }catch(Exception e){
            Toast.makeText(activity, "所选择的照片不存在", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Fragment variant of startLargeCrop: the fragment starts the crop screen, so its own
     * onActivityResult receives REQUEST_CODE_CROP_LARGE. The fragment must be attached, because
     * its activity builds both the intent and the toast.
     */
    public static void startLargeCropFromFragment(Fragment fragment, Intent data){

        try{
            Intent intent = new Intent(fragment.getActivity(), CropImagePage.class);
            lastUri = null;
            Uri uri = null;
            if (data!= null){
                String filePath = data.getStringExtra("filePath");
                if (!TextUtils.isEmpty(filePath)){
                    uri = Uri.fromFile(new File(filePath));
                }else if (data.getData() != null){
                    uri = data.getData();
                }
            }else {
                uri = Uri.fromFile(resolveImageFile(data));
            }
            intent.putExtra("fileUri", uri.toString());
            intent.putExtra("cropWidth", cropWidth != 0 ? cropWidth : 1080);
            intent.putExtra("cropHeight", cropHeight != 0 ? cropHeight : 530);
            fragment.startActivityForResult(intent, REQUEST_CODE_CROP_LARGE);
        }catch(Exception e){
            Toast.makeText(fragment.getActivity(), "所选择的照片不存在", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Order: the "filePath" extra; otherwise, if extras exist and the Uri is not a content Uri,
     * resolveImageFile (which may write a
     * thumbnail to disk); otherwise the MediaStore DATA column for the content Uri. A null intent
     * means a camera capture, so the path of captureFile is used. Returns "" when nothing is
     * found.
     */
    public static String getImagePath(Activity activity,Intent data){

        String filepath  = "";
        if(data != null){
            filepath = data.getStringExtra("filePath");
            if(TextUtils.isEmpty(filepath)){
                if(data.getExtras() != null && (data.getData() == null || !"content".equals(data.getData().getScheme()))){ //拿到文件地址
                    filepath = resolveImageFile(data).toString();
                }else
                {
                    //没有文件路径时，从Uri查询真实路径
                    filepath = "";
                    Uri realUri = data.getData();
                    if (null != realUri) {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Only the DATA column is requested; a null cursor or an empty one leaves
                        // filepath as the empty string.
                        Cursor cursor = activity.getContentResolver().query(realUri, proj, null, null, null);
                        if (cursor != null) {
                            try {
                                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                if(cursor.moveToFirst())
                                    filepath = cursor.getString(column_index);
                                else
                                    filepath = "";
                            } finally {
                                try{
                                    cursor.close();
                                }catch (Exception e){
                                }
                            }
                        }
                    }
                }
            }
        }else{
            // Set by startCapture, so this is the file the camera was told to write.
            if(captureFile != null){
                filepath = captureFile.getPath();
            }else{
                //临时文件
                filepath = createImageFile().getPath();
            }
        }
        return filepath;
    }
    /**
     * Unlike getImagePath, this always queries the content resolver first, using the intent's Uri
     * or, when it has none, a file Uri for createImageFile(). An empty result then falls back to
     * lastUri's path if that is set, otherwise to resolveImageFile, which also covers a null
     * intent.
     */
    public static String getPickedPath(Activity activity,Intent data){

        String filepath  = "";
        if(data != null){
            Uri resultUri = data.getData();
            String imgPath="";
            if (resultUri == null){
                resultUri = Uri.fromFile(createImageFile());
            }

            String[] proj = {  MediaStore.Images.Media.DATA  };
            Cursor cursor = activity.getContentResolver().query(resultUri, proj, null, null, null);
            if (cursor != null) {
                try {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if(cursor.moveToFirst())
                        imgPath = cursor.getString(column_index);
                    else
                        imgPath = "";
                } finally {
                    try{
                        cursor.close();
                    }catch (Exception e){
                    }
                }
            }
            filepath = imgPath;
        }

        // Also reached with a null intent, since filepath then keeps its initial empty value.
        if ("".equals(filepath)){
            if (lastUri == null){
                File resolved = resolveImageFile(data);
                if (resolved != null){
                    filepath = resolved.toString();
                }
            }else {
               filepath = lastUri.getPath();
            }
        }
        return filepath;
    }
    /**
     * Turns a result intent into a File. With extras present, a data Uri with a path wins; failing
     * that, the "data" Bitmap extra is written to captureFile as JPEG; failing that, the
     * "filePath" extra is used. Without extras, or with a null intent, it returns
     * createImageFile(), that is, captureFile.
     */
    private static File resolveImageFile(Intent data) {
        File imagefile = null;

        if(data != null && data.getExtras() != null) {

            Bitmap bitmap = null;
            FileOutputStream out = null;

            if(data != null) {
                Uri uri = data.getData();
                if(uri != null) {
                    String thePath = uri.getPath();
                    if(!TextUtils.isEmpty(thePath))
                        return new File(thePath);
                }
            }
            Bundle bundle = data.getExtras();
            // Camera apps put a small preview Bitmap under "data" when no output file was given.
            bitmap = (Bitmap) bundle.get("data");

            //没有bitmap时使用附带的文件路径
            if(bitmap == null) {
                String fileResult = bundle.getString("filePath");
                if(!TextUtils.isEmpty(fileResult))
                    return new File(fileResult);
            }

            try {
                // Opening the stream empties captureFile, even when no bitmap and no path were
                // found and nothing is then written.
                out = new FileOutputStream(createImageFile());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            if(bitmap != null && out != null) {
                // Quality 100 is the highest JPEG quality setting.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            try {
                if(out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {

                Log.e("bitmap","hehe");
                e.printStackTrace();
            }
            if(bitmap != null) {
                // After recycle, the Bitmap held in the intent's extras can no longer be drawn.
                bitmap.recycle();
            }
            // captureFile is set by now, so this returns the file just written rather than a new
            // one.
            imagefile =  createImageFile();
        } else {
            imagefile =  createImageFile();
        }
        return imagefile;
    }

}
