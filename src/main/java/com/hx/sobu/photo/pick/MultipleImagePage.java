/*
 * Activity for picking images from the device's JPEG and PNG media, or for taking a new photo.
 * initView reads the limits and any already-chosen images, then checks storage permission. When
 * storage access is granted, loadImages scans MediaStore on a worker thread into folderMap and
 * allPaths and posts MSG_IMAGES_LOADED. The handler then builds the grid and folder adapters on
 * the main thread. Grid position 0 starts the camera flow and every other cell toggles a path.
 * Finishing returns the checked paths under "datalist", while a camera result (request 168)
 * returns just the new photo's path under the same key.
 */
package com.hx.sobu.photo.pick;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.hx.sobu.R;
import com.hx.sobu.data.entity.ImageEntity;
import com.hx.sobu.photo.pick.adapter.FolderAdapter;
import com.hx.sobu.photo.pick.adapter.ImagePickAdapter;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.widget.IosDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@Route(path = "/app/multiImage")
public class MultipleImagePage extends Page implements AdapterView.OnItemClickListener {
    /**
     * Set false when the camera permission is missing and true just before capture starts; it is
     * not read anywhere in this class.
     */
    boolean cameraPermitted;
    private ListView folderList;
    private GridView imageGrid;
    private ProgressDialog progressDialog;
    private TextView finishButton;
    /**
     * The only message `handler` handles; the loader thread sends it once the scan ends, including
     * when the cursor is null.
     */
    private static final int MSG_IMAGES_LOADED = 1;
    /**
     * Groups paths by the last name segment of their parent directory, so /a/Camera and /b/Camera
     * share one entry. Each list keeps the query's newest-first order.
     */
    private HashMap<String, List<String>> folderMap = new HashMap<>();
    /**
     * Every scanned path in newest-first order; it backs the "all images" folder row and the
     * grid's first view.
     */
    private List<String> allPaths = new ArrayList<>();
    private ImagePickAdapter imageAdapter;
    private FolderAdapter folderAdapter;
    /**
     * Paths that were chosen before this page opened, each mapped to true; it is passed to
     * ImagePickAdapter as its initial selection.
     */
    private Map<String, Boolean> selectedPaths;
    /**
     * Upper bound on checked items, read from the "count" extra (default 1). A grid tap that would
     * push the checked count above it is undone.
     */
    private int selectCount;
    /**
     * Read from the "max" extra (default 10); it is only used in the text of the over-limit toast.
     */
    private int maxSelectable;

    @Override
    protected void onCreate(Bundle bundle) {
        // Assigned before super.onCreate so the value is already in place when the base onCreate
        // runs.
        restoreEnabled = false;
        super.onCreate(bundle);
        this.setContentView(R.layout.wgt_image_pick);

        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setPageTitle("照片");

        selectCount = getIntent().getIntExtra("count",1);
        maxSelectable = getIntent().getIntExtra("max",10);
        this.findViewById(R.id.btnAll).setOnClickListener(this);
        finishButton = this.findViewById(R.id.btnFinish);
        finishButton.setOnClickListener(this);

        folderList = this.findViewById(R.id.lstEmpty);
        imageGrid = this.findViewById(R.id.gridEmpty);

        selectedPaths = new HashMap<>();
        // Only the path of each ImageEntity is kept; the cast is unchecked, so a list of another
        // type would fail when getPath is called.
        ArrayList<ImageEntity> selectedImages = (ArrayList)this.getIntent().getSerializableExtra("datalist");
        if (selectedImages != null)
        {
            for (int i=0;i<selectedImages.size();i++)
                selectedPaths.put(selectedImages.get(i).getPath(),true);
        }

        // Image loading starts from here, either at once or after the permission callback for
        // request 11.
        checkStoragePermission();
    }

    /**
     * Asks for read and write storage together under request code 11. When a rationale is due, the
     * request waits until the user taps the Snackbar action; otherwise it is sent at once.
     */
    private  void checkStoragePermission(){
        String[] PERMISSIONS_STORAGE = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE };
        int permission = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        if (permission != PackageManager.PERMISSION_GRANTED || read != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
                ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
            {
                Snackbar.make(findViewById(R.id.root_view), "需要允许文件存储权限", Snackbar.LENGTH_INDEFINITE)
                        .setAction("允许", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(MultipleImagePage.this,PERMISSIONS_STORAGE,11);
                            }
                        })
                        .show();

                return;
            }
            // No rationale is due (first ask, or "don't ask again"), so the system dialog is
            // requested directly.
            ActivityCompat.requestPermissions(this,PERMISSIONS_STORAGE,11);
        }else{
            loadImages();
        }
    }

    /**
     * Request 11 is storage and request 12 is camera. Only the first grant result is checked,
     * which for 11 is READ_EXTERNAL_STORAGE because it comes first in the requested array.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        switch (requestCode){
            case 11:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted");
                    loadImages();
                } else {
                    Toast.makeText(this, "请在“权限”管理中开启“存储”权限", Toast.LENGTH_LONG).show();
                    // On denial the app's settings screen is opened and this page finishes, so the
                    // user comes back without a picker.
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingsIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
                    startActivityForResult(settingsIntent,21);
                    this.finish();
                }
                break;
            case 12:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted");
                    // Devices whose model string contains "Redmi" first see a dialog suggesting
                    // album images instead; other devices go straight to capture.
                    if (EventTracker.getDeviceModel().indexOf("Redmi")>=0)
                        showAlbumTip();
                    else PictureActivityUtil.startCapture(this);
                } else {
                    Toast.makeText(this, "请在“权限”管理中开启“相机”权限", Toast.LENGTH_LONG).show();
                    Intent settingsIntent = new Intent();
                    settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    settingsIntent.setData(Uri.fromParts("package", this.getPackageName(), null));
                    startActivity(settingsIntent);
                    this.finish();
                }
                break;
        }
    }

    /**
     * Shows a two-button dialog whose left button dismisses it and starts capture; the right
     * button only gets a label here.
     */
    private void showAlbumTip(){
        IosDialog iosDialog = new IosDialog(this, 2,"为了更好的使用体验，我们推荐您选择相册图片");
        iosDialog.setLeftButton("继续拍照", new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog iosDialog, View view) {
                iosDialog.dismiss();
                PictureActivityUtil.startCapture(MultipleImagePage.this);
            }
        });
        iosDialog.setRightText("好的");
        iosDialog.show();
    }

    /**
     * Mirrors checkStoragePermission for the camera under request code 12, with the same
     * rationale-Snackbar and direct-request paths. When permission is already held, capture (or
     * the Redmi tip) starts immediately.
     */
    protected void checkCameraPermission(){
        String [] PERMISSIONS_STORAGE = new String[]{Manifest.permission.CAMERA};
        int permission = ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            cameraPermitted = false;
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,PERMISSIONS_STORAGE[0])){
                Snackbar.make(findViewById(R.id.root_view), "需要允许“相机”权限", Snackbar.LENGTH_INDEFINITE)
                        .setAction("允许", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ActivityCompat.requestPermissions(MultipleImagePage.this,PERMISSIONS_STORAGE,12);
                            }
                        })
                        .show();
                return;
            }

            ActivityCompat.requestPermissions(this,PERMISSIONS_STORAGE,12);
        }else{
            cameraPermitted = true;
            if (EventTracker.getDeviceModel().indexOf("Redmi")>=0)
                showAlbumTip();
            else PictureActivityUtil.startCapture(this);
        }
    }

    /**
     * Handles the two toolbar buttons after the base class has seen the click: finish returns the
     * checked paths, and btnAll shows or hides the folder list.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btnFinish:
                List<String> images = new ArrayList<>();
                if (imageAdapter != null && imageAdapter.getCheckedItems() != null) {
                    Map<String, Boolean> map = imageAdapter.getCheckedItems();
                    // Every key of the checked map is returned, whatever its Boolean value. Before
                    // loading completes imageAdapter is null, so the list stays empty.
                    for(String key : map.keySet())
                        images.add(key);
                }

                // An empty selection keeps the page open with a prompt instead of returning an
                // empty result.
                if (images != null && images.size() > 0) {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra("datalist", (ArrayList<String>)images);
                    setResult(Activity.RESULT_OK,intent);
                    this.finish();
                }else
                    showToast("请您添加照片");
                break;

            case R.id.btnAll:
                if (folderList.getVisibility() == View.VISIBLE)
                    folderList.setVisibility(View.GONE);
                else folderList.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Without mounted external storage the page shows a toast and stays empty, because no adapters
     * are ever created.
     */
    private void loadImages() {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }

        // The dialog stays up until the handler receives MSG_IMAGES_LOADED.
        progressDialog = ProgressDialog.show(this, null, "正在加载...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver mContentResolver = MultipleImagePage.this.getContentResolver();
                // Selects rows whose MIME type is image/jpeg or image/png, sorted by DATE_MODIFIED
                // descending, so index 0 of every list is the most recently modified image.
                Cursor cursor = mContentResolver.query(mImageUri,null,MediaStore.Images.Media.MIME_TYPE + "=? or "
                        + MediaStore.Images.Media.MIME_TYPE + "=?",new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " DESC");

                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        File parentFile = new File(path).getParentFile();
                        // A path with no parent directory cannot be grouped, so it is left out of
                        // both folderMap and allPaths.
                        if (parentFile == null)
                            continue;
                        String folderName = parentFile.getName();

                        if (!folderMap.containsKey(folderName)) {
                            List<String> list = new ArrayList<>();
                            list.add(path);
                            folderMap.put(folderName, list);
                        } else {
                            folderMap.get(folderName).add(path);
                        }

                        // Every grouped path is also added here, so allPaths.size() equals the sum
                        // of all folder list sizes.
                        allPaths.add(path);
                    }

                    cursor.close();
                }

                // Sent whether or not the query returned a cursor, so the progress dialog is
                // always dismissed on the main thread.
                handler.sendEmptyMessage(MSG_IMAGES_LOADED);
            }
        }).start();
    }

    /**
     * Created during field initialisation on the main thread, so the no-argument Handler binds to
     * the main looper and handleMessage can touch views.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_IMAGES_LOADED:
                    // isDestroyed only exists from API 17, so older devices fall back to
                    // isFinishing. Either way, a page that is gone gets no adapters.
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? isDestroyed() : isFinishing())) {
                        return;
                    }
                    try {
                        if (progressDialog != null)
                            progressDialog.dismiss();
                    }catch (Exception e){
                        // the dialog may already be detached from the window
                    }

                    // Each grid cell gets a third of the screen width, giving three columns of
                    // square-sized cells; the adapter starts from allPaths and the preselected
                    // map.
                    imageAdapter = new ImagePickAdapter(MultipleImagePage.this, allPaths,EventTracker.getScreenWidth(MultipleImagePage.this) / 3,selectedPaths);
                    imageGrid.setAdapter(imageAdapter);
                    imageGrid.setOnItemClickListener(MultipleImagePage.this);

                    // The final argument 0 starts with the "all images" row, which buildFolders
                    // puts at index 0, as the highlighted row.
                    folderAdapter = new FolderAdapter(MultipleImagePage.this,buildFolders(folderMap),0);
                    folderList.setAdapter(folderAdapter);
                    folderList.setOnItemClickListener(MultipleImagePage.this);

                    // The count label appears only when the preselection is non-empty and no
                    // larger than selectCount; a larger preselection leaves the label unchanged.
                    if (selectedPaths.size() <= 0)
                        finishButton.setText("完成");
                    else {
                        if (selectedPaths.size() <= selectCount)
                            finishButton.setText("完成(" + imageAdapter.getCheckedItems().size() + ")");
                    }
                    break;
            }
        }
    };

    /**
     * Builds one ImageFolder per map entry, named by the key, counted by list size and covered by
     * the list's first (newest) path. The "all images" row is inserted at index 0. An empty map
     * returns null rather than an empty list.
     */
    private List<ImageFolder> buildFolders(HashMap<String, List<String>> folderMap) {
        List<ImageFolder> folderList = null;

        if (folderMap.size() == 0)
            folderList = null;
        else {
            folderList = new ArrayList<>();

            // Folder rows after index 0 follow HashMap iteration order, which is not sorted by
            // name or date.
            Iterator<Map.Entry<String, List<String>>> it = folderMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, List<String>> entry = it.next();
                ImageFolder folder = new ImageFolder();
                String key = entry.getKey();
                List<String> value = entry.getValue();

                folder.setName(key);
                folder.setCount(value.size());
                folder.setCoverPath(value.get(0));
                folderList.add(folder);
            }

            ImageFolder allFolder = new ImageFolder();
            allFolder.setName("所有图片");
            allFolder.setCount(allPaths.size());
            // With a non-empty map allPaths is never empty, so the "" cover branch only guards the
            // invariant.
            if (allPaths.size() > 0)
                allFolder.setCoverPath(allPaths.get(0));
            else allFolder.setCoverPath("");
            // Index 0 is relied on by onItemClick, which treats folder position 0 as allPaths.
            folderList.add(0, allFolder);
        }

        return folderList;
    }

    /**
     * Routes taps by the id of the list that was tapped: the folder list swaps the grid's path
     * list, and the grid either starts the camera or toggles one image.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.lstEmpty:
                folderAdapter.setSelectedIndex(position);
                folderAdapter.notifyDataSetChanged();
                ImageFolder folder = (ImageFolder) folderAdapter.getItem(position);
                // The grid switches to the tapped folder's paths, looked up by row name, or to
                // all paths for the all-images row at index 0; the folder list then hides.
                imageAdapter.setPaths(position == 0 ? allPaths : folderMap.get(folder.getName()));
                imageAdapter.notifyDataSetChanged();

                folderList.setVisibility(View.GONE);
                break;

            case R.id.gridEmpty:
                // The grid's cell 0 is the camera cell, so image cells are offset by one.
                if (position == 0) {
                    checkCameraPermission();
                } else {
                    // Grid position p maps to path index p - 1; for example, tapping position 3
                    // toggles the third path (index 2).
                    imageAdapter.toggleSelection(position - 1);
                    if (imageAdapter.getCheckedItems().size() <= 0)
                        finishButton.setText("完成");
                    else {
                        // Going over the limit is undone by a second toggle. For example, with
                        // selectCount 1 and one image already checked, checking another makes 2 >
                        // 1, so it is unchecked again. The early return skips the refresh, leaving
                        // the grid as it was.
                        if (imageAdapter.getCheckedItems().size() > selectCount) {
                            imageAdapter.toggleSelection(position - 1);
                            Toast.makeText(this, "您一次不能添加超过" + maxSelectable + "张图片", Toast.LENGTH_SHORT).show();
                            return;
                        } else
                            finishButton.setText("完成(" + imageAdapter.getCheckedItems().size() + ")");
                    }
                    imageAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Any non-OK result is ignored. Request 21 is the settings screen opened after a storage
     * denial, and 168 is a camera capture.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode){
            case 21:
                checkCameraPermission();
                break;
            case 168:
                // The captured file is registered in MediaStore and announced to the media
                // scanner, so it shows up in gallery queries.
                String path = PictureActivityUtil.getImagePath(this,data);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, path);
                values.put(MediaStore.Images.Media.DESCRIPTION, "photo");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                pageContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path));
                sendBroadcast(intent);

                // readExifRotation returns 0 for upright images and for unreadable EXIF, so only
                // 90, 180 and 270 reach the rewrite below.
                int angle = readExifRotation(path);
                // rewrite the photo upright when EXIF marks it as rotated
                if (angle > 0) {
                    Bitmap src = null;
                    try {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        // Decodes at half width and half height, a quarter of the pixels, so the
                        // rewritten file is smaller than the capture. For example, a 4000x3000
                        // photo is saved at about 2000x1500 before rotation.
                        opts.inSampleSize = 2;
                        FileInputStream in = new FileInputStream(path);
                        src = BitmapFactory.decodeFile(path,opts);
                        in.close();
                        // For 90 or 270 the dimensions swap, so the 2000x1500 example is written
                        // back as 1500x2000.
                        Bitmap dest = rotateBitmap(angle, src);
                        OutputStream outputStream = new FileOutputStream(path);
                        // Overwrites the original file at the same path, so the path returned
                        // below points to the upright image.
                        dest.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                        outputStream.flush();
                        outputStream.close();
                        if (src != null) {
                            src.recycle();
                        }
                        if (dest != null) {
                            dest.recycle();
                        }
                    } catch (FileNotFoundException e) {
                        Log.e("bitmap", "FileNotFoundException hehe");
                        e.printStackTrace();
                    } catch (IOException e) {
                        Log.e("bitmap", "IOException hehe");
                        e.printStackTrace();
                    }
                }

                // The camera result replaces any grid selection: only the new photo is returned.
                ArrayList<String> lst = new ArrayList<String>();
                lst.add(path);

                Intent resultIntent = new Intent();
                resultIntent.putStringArrayListExtra("datalist", lst);
                setResult(Activity.RESULT_OK,resultIntent);
                finish();
                break;
        }
    }

    /**
     * Turns the EXIF orientation tag into clockwise degrees. Mirrored and transverse orientations,
     * a missing tag and a read failure all give 0.
     */
    public static int readExifRotation(String path) {
        int exifRotation = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            Log.e("photoBack", "exifInterface" + exifInterface);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            Log.e("photoBack", "orientation" + orientation);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    exifRotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    exifRotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    exifRotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return exifRotation;
    }

    /**
     * Returns a new bitmap rotated by angle degrees about the origin; createBitmap moves the
     * rotated bounds back to start at 0,0. The input bitmap is left for the caller to recycle.
     */
    public static Bitmap rotateBitmap(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // The final true turns on filtering, which smooths angles that are not multiples of 90.
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * Saves the pending capture file's path, because a static field is lost if the process is
     * killed while the camera app is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle b) {
        if (PictureActivityUtil.captureFile != null) {
            b.putString("filePath", PictureActivityUtil.captureFile.getPath());
        }
        super.onSaveInstanceState(b);
    }

    /**
     * Restores the capture file only when the static field is empty and a non-empty path was
     * saved, so a live value is never overwritten.
     */
    @Override
    protected void onRestoreInstanceState(Bundle b) {
        if (PictureActivityUtil.captureFile == null) {
            String filePath = b.getString("filePath");
            if (!TextUtils.isEmpty(filePath))
                PictureActivityUtil.captureFile = new File(filePath);
        }
        super.onRestoreInstanceState(b);
    }
}
