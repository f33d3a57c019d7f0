/*
 * Runs a camera preview through CameraManager and CaptureActivityHandler, decoding QR codes and
 * barcodes live, and in the smart-look-for tab takes a picture, crops it to the on-screen frame,
 * uploads it to OSS and opens the image-search page. Decoded text arrives in handleDecode:
 * web-login codes are checked with the server before the login confirmation opens, and other text
 * goes back to the caller as a "result" extra. Gallery images picked in the QR tab are decoded
 * with ZXing and routed by URL content to product, fabric, user or web pages. The surface
 * callbacks drive the camera: surfaceCreated opens it once, surfaceChanged reads its preview
 * sizes, and surfaceDestroyed tears down the manager, which onResume recreates.
 */
package com.hx.sobu.qrcode.activity;

import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.google.gson.Gson;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.QrCodeParams;
import com.hx.sobu.data.params.UploadCardParams;
import com.hx.sobu.data.params.UserParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.data.response.BaseResponse;
import com.hx.sobu.data.response.getbusinesscardinfo.GetBusinessCardInfoResp;
import com.hx.sobu.data.response.getshopinforesp.GetShopInfoResp;
import com.hx.sobu.photo.pick.MultipleImagePage;
import com.hx.sobu.photo.pick.PictureActivityUtil;
import com.hx.sobu.qrcode.camera.CameraManager;
import com.hx.sobu.qrcode.scan.CaptureActivityHandler;
import com.hx.sobu.qrcode.scan.InactivityTimer;
import com.hx.sobu.qrcode.scan.ScanFeedback;
import com.hx.sobu.ui.contact.AddBusinessCardPage;
import com.hx.sobu.ui.general.CompleteUserInfoLauncher;
import com.hx.sobu.ui.general.IndexedUploadCallback;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.ui.general.WebViewActivity;
import com.hx.sobu.ui.login.LoginByQrCodePage;
import com.hx.sobu.ui.login.PurchaseNotLoginPage;
import com.hx.sobu.ui.productmgr.FineFabricDetailPage;
import com.hx.sobu.ui.productmgr.ProductNewDetailPage;
import com.hx.sobu.ui.smartlook.SmartLookingForPage;
import com.hx.sobu.ui.user.UserInfoPage;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.oss.OssUploader;
import com.hx.sobu.widget.IosDialog;
import com.talvetec.circle.theme.PageTheme;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Scans QR codes and barcodes with the camera. In the fabric search mode it
 * takes a photo of the fabric inside the frame and uploads it for image search.
 */
public class CaptureActivity extends Page implements SurfaceHolder.Callback, PreviewCallback, IndexedUploadCallback {
    public static final int REQUEST_CODE_GENERIC = 10;
    /**
     * Intent extra keys read in onCreate to pick the initial tab, hints and buttons;
     * BUSINESS_CARD_EXTRA is instead the key under which recognised card data is handed to
     * AddBusinessCardPage.
     */
    public static final String SCAN_CARD_EXTRA = "scan_card";
    public static final String SMART_LOOK_FOR_EXTRA = "smart_look_for";
    public static final String BUSINESS_CARD_EXTRA = "business_card";
    public static final String IS_FROM_CONTACT_EXTRA = "is_from_contact";
    /**
     * When true, the tab bar and help button are hidden, and handleDecode drops any result
     * containing ":" or "/".
     */
    public static final String SEND_PRODUCT_EXTRA = "sendProduct";

    public static final int REQUEST_CODE_SEARCH = 11;
    /**
     * REQUEST_CODE_GALLERY comes from the system picker and REQUEST_CODE_MULTI_PICK from the
     * in-app picker; onActivityResult also accepts code 170, which carries a "cropFilePath" extra.
     */
    private static final int REQUEST_CODE_GALLERY = 2;
    private static final int REQUEST_CODE_MULTI_PICK = 1;
    private static final String TAG = CaptureActivity.class.getSimpleName();

    @BindView(R.id.btnBack)
    TextView btnBack;
    @BindView(R.id.tab_group)
    RadioGroup tabGroup;
    @BindView(R.id.more)
    TextView more;
    /**
     * Help button: it opens the in-app single-image picker in smart-look-for mode, and the system
     * gallery otherwise.
     */
    @BindView(R.id.help_bt)
    TextView elpBt;
    /**
     * Shutter button, shown only while the smart-look-for tab is active.
     */
    @BindView(R.id.capture)
    TextView capture;
    @BindView(R.id.capture_scan_line)
    ImageView scanLine;
    @BindView(R.id.capture_img)
    ImageView captureImg;
    /**
     * Frame the user aims at; its layout params are swapped per tab, and its bounds drive both
     * calculateFramingRect and the crop in cropCapturedPicture.
     */
    @BindView(R.id.capture_crop_view)
    RelativeLayout scanCropView;
    @BindView(R.id.capture_container)
    RelativeLayout scanContainer;
    @BindView(R.id.qr_text_hint)
    TextView qrHint;
    @BindView(R.id.root_view)
    RelativeLayout rootView;
    @BindView(R.id.send_scan)
    TextView sendScan;

    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.capture_preview)
    SurfaceView scanPreview;
    @BindView(R.id.card_scan_tip_right)
    ImageView tipRight;
    @BindView(R.id.card_scan_tip_center)
    ImageView tipCenter;
    @BindView(R.id.new_tag)
    TextView newTag;

    @BindView(R.id.capture_mask_top)
    ImageView maskTop;
    @BindView(R.id.capture_mask_bottom)
    ImageView maskBottom;
    @BindView(R.id.capture_mask_right)
    ImageView maskRight;
    @BindView(R.id.capture_mask_left)
    ImageView maskLeft;

    /**
     * Created in startCamera and again in onResume if surfaceDestroyed has cleared it; initCamera
     * finishes the activity when it is still null.
     */
    private CameraManager cameraManager;
    /**
     * Created lazily in initCamera with barcode and QR modes combined; cleared when the surface is
     * destroyed or the activity ends.
     */
    private CaptureActivityHandler captureHandler;
    private InactivityTimer inactivityTimer;
    /**
     * Stays null until initCamera has opened the driver and calls calculateFramingRect.
     */
    private Rect framingRect = null;
    private ScanFeedback scanFeedback;
    private byte[] previewData;
    private List<Camera.Size> mSizes;
    /**
     * Set by surfaceChanged to the supported preview size with the largest pixel area.
     */
    private Camera.Size mPreviewSize;
    private Camera.Parameters mParameters;
    /**
     * While true, handleDecode ignores every decoded result so a code in view cannot close the
     * search screen.
     */
    private boolean isSmartMode = false;
    /**
     * Holds each intermediate bitmap of cropCapturedPicture; the final one is what the method
     * returns, and onPreviewFrame recycles it after saving.
     */
    private Bitmap mBitmap;
    /**
     * Path of the last captured or picked image; uploadBusinessCard forwards it as "local_path".
     */
    String localPath;
    /**
     * Path of the image last sent to image search; the retry button in the upload-failure dialog
     * re-uploads this path.
     */
    private String cropFilePath = "";

    private boolean hasSurface = false;
    /**
     * Cleared after the Wi-Fi advice toast is shown, so onCreate and the tab listener show it at
     * most once per activity instance.
     */
    boolean wifiTipPending = true;
    /**
     * Decides whether the help button opens the single-image picker and whether a captured picture
     * goes to image search or to the business-card upload.
     */
    boolean smartLookForMode = false;
    /**
     * Hint text to restore when the user switches back to the QR tab.
     */
    private String qrTabHint;

    /**
     * Exposed for the scan handler, which drives decoding through the camera manager and posts
     * results back here.
     */
    public Handler getCaptureHandler() {
        return captureHandler;
    }

    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    protected PageTheme createTheme(int layoutResID) {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on during scanning so the preview does not stop when the screen would
        // dim.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_capture);

        ButterKnife.bind(this);

        scanFeedback = new ScanFeedback(this);

        inactivityTimer = new InactivityTimer(this);


        // Moves the scan line from the top of its parent to 90% of the parent height over 4.5 s,
        // jumping back and repeating forever.
        final TranslateAnimation scanLineAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        scanLineAnimation.setDuration(4500);
        scanLineAnimation.setRepeatCount(Animation.INFINITE);
        scanLineAnimation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(scanLineAnimation);


        // The layout's own crop params are kept so the QR tab can restore the original frame after
        // the smart tab replaces it.
        cropLayoutParams = (RelativeLayout.LayoutParams) scanCropView.getLayoutParams();
        maskTopLayoutParams = (RelativeLayout.LayoutParams) maskTop.getLayoutParams();
        maskBottomLayoutParams = (RelativeLayout.LayoutParams) maskBottom.getLayoutParams();
        Resources resources = getResources();
        // Both values are 60 dp converted to pixels; at a density of 3 each is 180 px.
        float padding = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60, resources.getDisplayMetrics());
        float tipsMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 60, resources.getDisplayMetrics());
        // Card frame keeps the original width; its height is device height minus 3.5 paddings
        // minus the tips margin, e.g. 1920 − 630 − 180 = 1110 px at density 3.
        cardCropLayoutParams = new RelativeLayout.LayoutParams(cropLayoutParams.width,
                (int) (EventTracker.getDeviceHeight(this) - 3.5 * padding - tipsMargin));
        cardCropLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Square frame for the fabric photo, device width minus one padding on each side, e.g.
        // 1080 − 180 = 900 px square.
        smallCropLayoutParams = new RelativeLayout.LayoutParams((int) (EventTracker.getDeviceWidth(this) - padding),
                (int) (EventTracker.getDeviceWidth(this) - padding));
        smallCropLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    // QR tab: removes the top and bottom masks, restores the original frame,
                    // restarts the scan line and lets decoded results through again.
                    case R.id.scan_qr_rb:
                            maskTopLayoutParams.height = 0;
                            maskBottomLayoutParams.height = 0;
                           maskBottom.setLayoutParams(maskBottomLayoutParams);
                            maskTop.setLayoutParams(maskTopLayoutParams);
                            scanCropView.setLayoutParams(cropLayoutParams);
                            qrHint.setVisibility(View.VISIBLE);
                            if (qrTabHint != null) {
                                qrHint.setText(qrTabHint);
                            }
                            capture.setVisibility(View.GONE);
                            isSmartMode = false;
                            smartLookForMode = false;
                            scanLine.startAnimation(scanLineAnimation);
                            scanLine.setVisibility(View.VISIBLE);
                            more.setVisibility(View.INVISIBLE);
                            tipRight.setVisibility(View.GONE);
                            tipCenter.setVisibility(View.GONE);
                            // Reverts the mode that takePicture switches to 2.
                            if (cameraManager != null) {
                                cameraManager.setMode(1);
                            }
                        break;
                    case R.id.smart_look_for:
                        // Role value 1 from getIs_tourist shows the tourist overlay and re-checks
                        // the QR tab, which fires this listener again with the QR case and undoes
                        // any switch.
                        if (AppSession.currentUser.getIs_tourist() == 1) {
                            findViewById(R.id.tourists_tips).setVisibility(View.VISIBLE);
                            tabGroup.check(R.id.scan_qr_rb);
                            break;
                        }
                        maskTopLayoutParams.height = 0;
                        maskBottomLayoutParams.height = 0;
                        maskBottom.setLayoutParams(maskBottomLayoutParams);
                        maskTop.setLayoutParams(maskTopLayoutParams);
                        scanCropView.setLayoutParams(smallCropLayoutParams);
                        qrHint.setVisibility(View.VISIBLE);
                        capture.setVisibility(View.VISIBLE);
                        isSmartMode = true;
                        smartLookForMode = true;
                        scanLine.clearAnimation();
                        more.setVisibility(View.GONE);
                        scanLine.setVisibility(View.INVISIBLE);
                        tipRight.setVisibility(View.GONE);
                        tipCenter.setVisibility(View.GONE);
                        qrHint.setText("将识别面料放入框内拍照");
                        // The toast appears only when getNetworkType returns something other than
                        // 2 and it has not been shown yet.
                        if (wifiTipPending && EventTracker.getNetworkType(pageContext) != 2) {
                            showToast("建议在开启WiFi的状态下操作");
                            wifiTipPending = false;
                        }
                        break;
                }
            }
        });

        // Card scanning shows the tips pictures and the "more" link, which opens a help web page.
        if (this.getIntent().getBooleanExtra(SCAN_CARD_EXTRA, false)) {
            more.setVisibility(View.VISIBLE);
            tipRight.setVisibility(View.VISIBLE);
            tipCenter.setVisibility(View.VISIBLE);
            if (wifiTipPending && EventTracker.getNetworkType(pageContext) != 2) {
                showToast("建议在开启WiFi的状态下操作");
                wifiTipPending = false;
            }
        }


        // check() fires the tab listener, which applies the smart layout; a tourist is bounced
        // back to the QR tab there even though smartLookForMode is already set.
        if (this.getIntent().getBooleanExtra(SMART_LOOK_FOR_EXTRA, false)) {
            smartLookForMode = true;
            tabGroup.check(R.id.smart_look_for);
            more.setVisibility(View.GONE);
            tipRight.setVisibility(View.GONE);
            tipCenter.setVisibility(View.GONE);
            if (wifiTipPending && EventTracker.getNetworkType(pageContext) != 2) {
                showToast("建议在开启WiFi的状态下操作");
                wifiTipPending = false;
            }
        }
        // The QR hint depends on the user's role, then is overridden by the contact and card
        // extras in that order, so the last matching extra wins.
        if (AppSession.currentUser.getRole() == 1) {
            qrHint.setText("支持扫码添加好友");
        } else {
            qrHint.setText("可扫码登录产品管理后台（web.fabricmall.example）\n可扫码添加好友");
        }
        if (this.getIntent().getBooleanExtra(IS_FROM_CONTACT_EXTRA, false)) {
            qrHint.setText("支持扫码添加好友");
        }
        if (this.getIntent().getBooleanExtra(SCAN_CARD_EXTRA, false)) {
            qrHint.setText("将二维码放入框内，即可自动扫描");
        }
        // Captured after the role, contact and card hints but before the smart and send-product
        // overrides, so returning to the QR tab shows a QR-related hint.
        qrTabHint = qrHint.getText().toString();
        if (this.getIntent().getBooleanExtra(SMART_LOOK_FOR_EXTRA, false)) {
            qrHint.setText("将识别面料放入框内拍照");
        }
        if (this.getIntent().getBooleanExtra(SEND_PRODUCT_EXTRA, false)) {
            tabGroup.setVisibility(View.INVISIBLE);
            qrHint.setText("将条形码放入框内，即可自动扫描");
            elpBt.setVisibility(View.INVISIBLE);
            sendScan.setVisibility(View.VISIBLE);
        }

        // Runs last so the views are bound and the listeners are set before the surface callback
        // can open the camera.
        startCamera();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent reads, such as the send-product check in
        // handleDecode, see it; onCreate does not run again, so the views keep their earlier
        // setup.
        setIntent(intent);
    }

    /**
     * Only prepares the manager and registers the surface callback; the camera itself is opened in
     * surfaceCreated through initCamera.
     */
    private void startCamera() {
        Log.e("per", "startCamera");
        cameraManager = new CameraManager(getApplication());
        captureHandler = null;
        scanPreview.getHolder().addCallback(this);
        scanFeedback.onResume();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("per", "onResume");
        // surfaceDestroyed clears the manager, so returning to the screen needs a new one before
        // surfaceCreated calls initCamera again.
        if (cameraManager == null) {
            cameraManager = new CameraManager(pageContext);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // The decode handler is stopped first so no decode thread still uses the camera when the
        // driver is closed below.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        scanFeedback.onPause();
        inactivityTimer.close();

        if (cameraManager != null) {
            cameraManager.closeDriver();
        }

        // The callback is removed only when no surface is live; while a surface exists,
        // surfaceDestroyed still runs and closes the camera.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = scanPreview.getHolder();
            surfaceHolder.removeCallback(this);
        }

        scanFeedback.shutdown();


        super.onDestroy();


    }


    /**
     * Raw camera taken from the manager at the end of initCamera; surfaceChanged reads its
     * parameters.
     */
    Camera camera;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.e("per", "surfaceCreated");

        if (holder == null) {
            Log.e("per", "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The hasSurface guard makes initCamera run once per surface lifetime; surfaceDestroyed
        // resets it.
        if (!hasSurface) {
            initCamera(holder);
            hasSurface = true;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the manager, handler and camera means the next surface needs onResume to have
        // created a new manager, otherwise initCamera finishes the activity.
        hasSurface = false;
        if (cameraManager != null) {
            cameraManager.closeDriver();
        }
        camera = null;
        captureHandler = null;
        cameraManager = null;
        Log.e("per", "surfaceDestroyed");
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.e("per", "surfaceChanged");
        try {

            // Picks the preview size by pixel area; of 1920×1080 (2,073,600) and 1280×720
            // (921,600) it keeps 1920×1080, and on ties the earlier entry stays. Any exception,
            // including one from a null camera, lands in the catch, which releases a non-null
            // camera.
            mParameters = camera.getParameters();
            List<Camera.Size> pictureSize = mParameters.getSupportedPreviewSizes();
            Camera.Size largestSize = pictureSize.get(0);

            for (Camera.Size size : pictureSize) {
                if (size.width * size.height > largestSize.width * largestSize.height) {
                    largestSize = size;
                }
            }
            mPreviewSize = largestSize;

        } catch (Exception e) {
            Log.e("per", "Exception" + ThrowableUtil.getStackTraceString(e));
            e.printStackTrace();
            if (camera != null) {
                camera.release();
                camera = null;
            }
        }


    }

    /**
     * Handles a decoded code: web login codes open the login confirmation,
     * anything else is returned to the caller as "result".
     */
    public void handleDecode(Result rawResult, Bundle bundle) {
        // In smart mode decoded codes are dropped without feedback.
        if (isSmartMode) return;
        scanFeedback.onActivity();
        inactivityTimer.playFeedback();
        String result = rawResult.getText();
        Log.e("scan", result);
        // For web-login codes the key is the last "/" segment, e.g. ".../weblogin/abc123" gives
        // "abc123"; users of role 1 go to PurchaseNotLoginPage instead and the key is never
        // checked.
        if (result.contains("weblogin")) {
            if (AppSession.currentUser.getRole() == 1) {
                startActivity(new Intent(pageContext, PurchaseNotLoginPage.class));
                finish();
                return;
            }
            String[] split = result.split("/");
            checkLoginQrCode(split[split.length - 1]);
        } else {
            // An empty text finishes without setting a result, so the caller sees the default
            // cancelled result.
            if (result.equals("")) {
                Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
            } else {
                if (this.getIntent().getBooleanExtra(SEND_PRODUCT_EXTRA, false)) {
                    // URL-like text returns without finishing or setting a result, leaving the
                    // scanner open for a plain barcode.
                    if (result.contains(":") || result.contains("/")) {
                        return;
                    }
                }

                // The bundle from the decode handler is reused and gets the text under "result"
                // before it is returned with RESULT_OK.
                Intent resultIntent = new Intent();
                bundle.putString("result", result);
                resultIntent.putExtras(bundle);
                this.setResult(RESULT_OK, resultIntent);
            }
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker or crop leaves the scanner as it
        // is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_GALLERY:
                    if (data != null) {
                        handleGalleryResult(data.getData());
                    }
                    break;
                case 170:

                    // The cropped file is sent straight to image search; cropFilePath is stored
                    // first so the failure dialog's retry uploads the same file.
                    cropFilePath = data.getStringExtra("cropFilePath");
                    uploadImageForSearch(cropFilePath);

                    break;
                case REQUEST_CODE_MULTI_PICK:  // 多图选择
                    // The first picked path is added as the "filePath" extra to the same result
                    // intent, which is then handed to the cropper with a 250×250 crop size.
                    List<String> resultList = data.getStringArrayListExtra("datalist");


                    if (resultList == null || resultList.size() <= 0) return;
                    data.putExtra("filePath", resultList.get(0));

                    PictureActivityUtil.setCropSize(250, 250);
                    PictureActivityUtil.startCrop(this, data);

                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Only the QR tab decodes a gallery image; with the other tab checked the pick is ignored.
     */
    private void handleGalleryResult(Uri uri) {
        switch (tabGroup.getCheckedRadioButtonId()) {
            case R.id.scan_qr_rb:
                decodeQrFromImage(uri);
                break;
        }
    }

    /**
     * Shows the picked image turned 90° in the frame and falls back to the raw URI if it cannot be
     * loaded, then uploads the file indexed under "businesscard"; onUploadSuccess continues with
     * uploadBusinessCard.
     */
    private void processBusinessCardImage(Uri uri) {
        captureImg.setLayoutParams(scanCropView.getLayoutParams());
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            Bitmap rotatedBitmap = rotateBitmap(bitmap, 90);
            captureImg.setImageBitmap(rotatedBitmap);
        } catch (IOException e) {
            e.printStackTrace();
            captureImg.setImageURI(uri);
        }
        localPath = getRealPathFromUri(pageContext, uri);
        OssUploader.create().uploadImageIndexed(this, localPath, "businesscard", 0, this);
    }


    /**
     * Decodes the picked image and routes by URL content; every route, including a redirect URL
     * that matches neither key, finishes the activity, while decode errors and unreadable codes
     * only show a toast and keep the scanner open.
     */
    private void decodeQrFromImage(Uri uri) {
        String qrPath = getRealPathFromUri(pageContext, uri);
        String url = null;
        try {
            // decodeQr lets runtime errors through, such as a null bitmap when the path cannot be
            // decoded, so any exception is caught here.
            url = decodeQr(qrPath);
        } catch (Exception e) {
            showToast("图片解码错误，请重试");
            return;
        }

        if (TextUtils.isEmpty(url)) {
            showToast("无法识别二维码");
            return;
        }

        if (url.contains("Home/HtmlPage/redirect")) {
            Log.e("url", url + "  contains  Home/HtmlPage/redirect");
            // Splitting on "=" or "&" puts the first key's name at the end of strings[0] and its
            // value in strings[1]; ".../Home/HtmlPage/redirect?proNum=A12&x=1" gives
            // ["...redirect?proNum", "A12", "x", "1"], which opens the product "A12".
            String[] strings = url.split("[=&]");

            if (strings[0].contains("proNum")) {
                Intent detailIntent = new Intent(pageContext, ProductNewDetailPage.class);
                detailIntent.putExtra("pro_num", strings[1]);
                detailIntent.putExtra("scene", 2);

                startActivity(detailIntent);
            } else if (strings[0].contains("uid")) {
                // Role 2 opens the profile directly; other roles first ask the server through
                // queryShopInfo, which refuses role-1 targets.
                if (AppSession.currentUser.getRole() == 2) {
                    Intent qrIntent = new Intent(pageContext, UserInfoPage.class);
                    qrIntent.putExtra("uid", Integer.valueOf(strings[1]));
                    startActivity(qrIntent);
                } else {
                    queryShopInfo(Integer.valueOf(strings[1]));
                }
            }

        } else if (url.contains("WeixinFinefabric/fabric_detail")) {
            String[] strings = url.split("[=&]");
            Intent fabricIntent = new Intent(pageContext, FineFabricDetailPage.class);
            fabricIntent.putExtra("fid", Integer.valueOf(strings[1]));
            startActivity(fabricIntent);
        } else if (url.contains("WeixinProduct/get_proInfo")) {
            String[] strings = url.split("[=&]");
            Intent productIntent = new Intent(pageContext, ProductNewDetailPage.class);
            productIntent.putExtra("proid", Integer.valueOf(strings[1]));
            productIntent.putExtra("scene", 2);
            startActivity(productIntent);
        } else {
            // logged before any access token is appended
            Log.e("url", url);
            // An access token is appended only for https URLs on the app's own domain, using "&"
            // when a query already exists and "?" otherwise.
            if (isAppWebUrl(url)) {
                if (url.contains("?")) {
                    url = url + "&token=" + AppSession.getAccessToken();
                } else {
                    url = url + "?token=" + AppSession.getAccessToken();
                }
            }
            Intent webIntent = new Intent(pageContext, WebViewActivity.class);
            webIntent.putExtra("url", url);
            startActivity(webIntent);
        }
        finish();
    }

    /**
     * Requires the https scheme and a host equal to the app domain or ending in "." plus it,
     * compared in lower case; a host that merely begins with the domain name and adds another
     * suffix is rejected.
     */
    private static boolean isAppWebUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !"https".equalsIgnoreCase(scheme)) {
            return false;
        }
        host = host.toLowerCase();
        return host.equals("fabricmall.example") || host.endsWith(".fabricmall.example");
    }

    /**
     * Shows a loading dialog, posts the uid as JSON and dismisses the dialog on both outcomes; a
     * non-success status shows the server message, and a token-expired status also logs the user
     * out.
     */
    private void queryShopInfo(final int uid) {

        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        String jsonStr = new Gson().toJson(new UserParams(this, uid));
        App.apiService.getShopInfo(jsonStr).enqueue(new retrofit2.Callback<GetShopInfoResp>() {
            @Override
            public void onResponse(Call<GetShopInfoResp> call, Response<GetShopInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }

                int statusCode = response.body().getStatus();

                if (statusCode != AppConstants.STATUS_SUCCESS) {
                    showToast(response.body().getMsg());
                    if (statusCode == AppConstants.STATUS_TOKEN_EXPIRED) {
                        AppSession.logout2(pageContext);
                    }
                    return;
                }
                // The scanned user's role comes from the response; role 1 accounts are refused
                // with a toast, and any other role opens UserInfoPage.
                if (response.body().getResult().getData().getRole() == 1) {
                    // 无法查看采购商信息
                    showToast("无法扫描采购商");
                    return;
                }

                Intent qrIntent = new Intent(pageContext, UserInfoPage.class);
                qrIntent.putExtra("uid", uid);
                startActivity(qrIntent);


            }

            @Override
            public void onFailure(Call<GetShopInfoResp> call, Throwable t) {

                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "Shop/get_shop_info", ThrowableUtil.getStackTraceString(t));
                DialogUtil.dismissDialogSafely();
            }
        });
    }


    /**
     * Reads the whole image into ARGB pixels and binarises them for the QR-only reader, so
     * barcodes in pictures are not recognised; not-found, checksum and format errors are swallowed
     * and yield null.
     */
    public static String decodeQr(String path) {
        Bitmap data = BitmapFactory.decodeFile(path);
        int w = data.getWidth(), h = data.getHeight();
        int[] pixels = new int[w * h];
        data.getPixels(pixels, 0, w, 0, 0, w, h);
        RGBLuminanceSource source = new RGBLuminanceSource(w, h, pixels);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
        Result result = null;
        String text = null;
        Reader reader = new QRCodeReader();
        try {
            result = reader.decode(binaryBitmap);
        } catch (NotFoundException e) {
            e.printStackTrace();
        } catch (ChecksumException e) {
            e.printStackTrace();
        } catch (FormatException e) {
            e.printStackTrace();
        }

        if (null != result && result.getText() != null) {
            text = result.getText();
        }
        return text;
    }

    /**
     * Runs the CursorLoader query synchronously on the caller's thread and reads the DATA column
     * of the first row; a null cursor yields null, and the cursor is closed in finally even when
     * the column lookup throws.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor != null) {
            try {
                int column_index =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                return cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }

        return null;
    }


    /**
     * Any non-null response opens LoginByQrCodePage with the key and server message, and
     * "is_expired" is false only for a success status; a network failure shows a toast and leaves
     * the scanner open.
     */
    private void checkLoginQrCode(final String secretKey) {
        QrCodeParams param = new QrCodeParams(secretKey);
        String jsonStr = new Gson().toJson(param);
        App.apiService.checkScanKey(jsonStr).enqueue(new retrofit2.Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                boolean outTiming = true;
                int statusCode = response.body().getStatus();
                if (statusCode == AppConstants.STATUS_SUCCESS) {
                    outTiming = false;
                }
                Intent intent = new Intent(pageContext, LoginByQrCodePage.class);
                intent.putExtra("secret_key", secretKey);
                intent.putExtra("msg", response.body().getMsg());
                intent.putExtra("is_expired", outTiming);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "BusinessCard/alter_business_card", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

    /**
     * A null holder is a precondition error, a missing manager finishes the activity, and an
     * already open camera means this is a late callback, so nothing is redone.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {

        Log.e("per", "initCamera");
        if (surfaceHolder == null) {
            Log.e("per", "surfaceHolder == null");
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager == null) {
            Log.w(TAG, "cameraManager == null");
            finish();
            return;
        }

        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            Log.e("per", "cameraManager.isOpen(");
            return;
        }
        try {
            // The preview callback is registered right after opening, so captured picture bytes
            // reach onPreviewFrame; the framing rect is computed only after the driver has
            // supplied the screen resolution.
            cameraManager.openDriver(surfaceHolder);
            cameraManager.setPreviewCallback(this);
            Log.e("per", "openDriver(");
            if (captureHandler == null) {
                Log.e("per", "handler == null");
                captureHandler = new CaptureActivityHandler(this, cameraManager, CaptureActivityHandler.BARCODE_MODE | CaptureActivityHandler.QRCODE_MODE);
            }

            calculateFramingRect();
        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraErrorDialog();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraErrorDialog();
        }
        // The raw camera is fetched even after a failed open; a runtime error then only logs and
        // leaves it null.
        if (camera == null) {
            Log.e("per", "mCamera == null");
            try {
                camera = cameraManager.getCamera();
            } catch (RuntimeException e) {
                Log.e("per", "RuntimeException == null");
            }

        }

    }

    private void showCameraErrorDialog() {
        IosDialog iosDialog = new IosDialog(CaptureActivity.this, getString(R.string.app_name),
                "相机打开出错，请稍后重试");
        iosDialog.setButtonClickListener(new IosDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(IosDialog iosDialog, View view) {
                iosDialog.dismissDialog();
                finish();
            }
        });
        iosDialog.showDialog();
    }

    /**
     * Posts restart_preview to the decode handler after the delay; without a handler the call does
     * nothing.
     */
    public void restartPreviewDelayed(long delayMS) {
        if (captureHandler != null) {
            captureHandler.sendEmptyMessageDelayed(R.id.restart_preview, delayMS);
        }
    }

    public Rect getFramingRect() {
        return framingRect;
    }


    /**
     * Maps the crop view from container pixels to the manager's screen resolution with axes
     * crossed: horizontal values scale by resolution y, vertical ones by resolution x. With
     * resolution 1080×1920, a container of 1080×1920 and a 600×600 view at left 240, top 500,
     * integer division gives l 426, t 281, size 1066×337, so the rect is (426, 281, 1492, 618).
     */
    private void calculateFramingRect() {
        int heightPixels = cameraManager.getScreenResolution().y;//屏幕的宽高
        int widthPixels = cameraManager.getScreenResolution().x;
        int[] location = new int[2];
        int leftOffset = 0;
        int topOffset = 0;

        scanCropView.getLocationInWindow(location);
        leftOffset = location[0];//控件左上角距离窗口左边的距离
        // The status bar height is subtracted because getLocationInWindow counts from the window
        // top, while the container's pixels start below the bar.
        topOffset = location[1] - getStatusBarHeight();//控件左上角距离窗口上边的距离（减去状态栏高度）

        int width = scanCropView.getWidth();//获取控件的宽高
        int height = scanCropView.getHeight();

        int parentWidth = scanContainer.getWidth();//获取控件的父类宽高
        int parentHeight = scanContainer.getHeight();

        //比例乘以屏幕的宽高，从而获取按照比例来获取位置
        int affectL = (width * heightPixels / parentWidth);//实现按照比例获取实际大小
        int affectT = (height * widthPixels / parentHeight);

        int l = leftOffset * heightPixels / parentWidth;//实现按照比例获取左上角的距离屏幕的边距
        int t = topOffset * widthPixels / parentHeight;//实现按照比例获取左上角的距离屏幕的边距
        int r = l + affectL;//再按照比例加上宽高
        int b = t + affectT;
        framingRect = new Rect(l, t, r, b);
    }

    // Same rectangle as calculateFramingRect, with x and y swapped.
    private Rect getRotatedFramingRect() {
        int heightPixels = cameraManager.getScreenResolution().y;//屏幕的宽高
        int widthPixels = cameraManager.getScreenResolution().x;
        int[] location = new int[2];
        int leftOffset = 0;
        int topOffset = 0;

        scanCropView.getLocationInWindow(location);
        leftOffset = location[0];//控件左上角距离窗口左边的距离
        topOffset = location[1] - getStatusBarHeight();//控件左上角距离窗口上边的距离（减去状态栏高度）

        int width = scanCropView.getWidth();//获取控件的宽高
        int height = scanCropView.getHeight();

        int parentWidth = scanContainer.getWidth();//获取控件的父类宽高
        int parentHeight = scanContainer.getHeight();

        //比例乘以屏幕的宽高，从而获取按照比例来获取位置
        int affectL = (width * heightPixels / parentWidth);//实现按照比例获取实际大小
        int affectT = (height * widthPixels / parentHeight);

        int l = leftOffset * heightPixels / parentWidth;//实现按照比例获取左上角的距离屏幕的边距
        int t = topOffset * widthPixels / parentHeight;//实现按照比例获取左上角的距离屏幕的边距
        int r = l + affectL;//再按照比例加上宽高
        int b = t + affectT;
        // For the example above this returns (281, 426, 618, 1492).
        return new Rect(t, l, b, r);
    }

    /**
     * Reads the resource id through reflection on the internal dimen class and resolves it to
     * pixels; any failure gives 0, which leaves framing offsets uncorrected for the bar.
     */
    private int getStatusBarHeight() {
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int statusBarHeightId = Integer.parseInt(field.get(obj).toString());

            return getResources().getDimensionPixelSize(statusBarHeightId);
        } catch (Exception e1) {
            e1.printStackTrace();
            return 0;
        }
    }

    @Override
    @OnClick({R.id.tourists_tips, R.id.text_close, R.id.completion_tourists, R.id.btnBack, R.id.help_bt, R.id.more, R.id.capture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.more:
                Intent webIntent = new Intent(pageContext, WebViewActivity.class);
                webIntent.putExtra("url", App.getWebList().getBusinessCardSkills());
                startActivity(webIntent);
                break;

            case R.id.text_close:
                findViewById(R.id.tourists_tips).setVisibility(View.GONE);
                break;

            case R.id.completion_tourists:
                EventTracker.onEvent(this, "CompleteUserInfo", "Alert", "Click");
                CompleteUserInfoLauncher.startCompleteUserInfo(this);

                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.help_bt:
                // In smart mode the in-app picker allows one image and leads through cropping to
                // image search; otherwise the system picker returns a URI that is decoded as a QR
                // code.
                if (smartLookForMode) {
                    Intent multiImagePage = new Intent(this, MultipleImagePage.class);
                    multiImagePage.putExtra("count", 1);
                    multiImagePage.putExtra("max", 1);
                    startActivityForResult(multiImagePage, REQUEST_CODE_MULTI_PICK);
                    break;
                } else {
                    Intent pickIntent = new Intent(Intent.ACTION_PICK);
                    pickIntent.setType("image/*");
                    startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
                }
                break;
            case R.id.capture:

                takePicture();
                break;
            default:
                break;
        }

    }

    /**
     * Also switches the manager to mode 2; the QR tab switches it back to 1.
     */
    private void takePicture() {
        if (cameraManager != null) {
            cameraManager.takePicture();
            cameraManager.setMode(2);
        }

    }

    /**
     * Saves the cropped picture, points localPath and cropFilePath at the file, and recycles the
     * bitmap after saveBitmap has written it; smart mode then sends it to image search, and
     * otherwise it is uploaded as a business card.
     */
    @Override
    public void onPreviewFrame(byte[] data) {
        Bitmap bitmap = cropCapturedPicture(data);
        localPath = EventTracker.saveBitmap(bitmap);
        File file = new File(localPath);
        cropFilePath = file.getPath();
        mBitmap.recycle();
        if (smartLookForMode) uploadImageForSearch(cropFilePath);
        else
            OssUploader.create().uploadImageIndexed(this, file.getPath(), "businesscard", 0, this);
    }

    /**
     * Decodes the picture bytes, cuts the central 16:9 band, scales it to the device size with
     * axes swapped, then cuts out the frame region; the frame is shown rotated 90° for display
     * while the unrotated crop is returned.
     */
    private Bitmap cropCapturedPicture(byte[] data) {
        Log.e("rect", scanCropView.getLeft() + "");
        Log.e("rect", scanCropView.getTop() + "");
        Log.e("rect", scanCropView.getRight() + "");
        Log.e("rect", scanCropView.getBottom() + "");

        mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        Log.e("rect", mBitmap.getHeight() + "");
        Log.e("rect", mBitmap.getWidth() + "");


        int height = EventTracker.getDeviceHeight(pageContext);
        int width = EventTracker.getDeviceWidth(pageContext);
        int yShield = (int) (scanCropView.getTop() * (1.0 - 1.0F));
        int top = (int) (scanCropView.getTop() * 1.0F);
        int left = (int) (scanCropView.getLeft() * 1.0F);
        int PY = (int) ((scanCropView.getBottom() - scanCropView.getTop()) * 1.0F);
        int QX = (int) ((scanCropView.getRight() - scanCropView.getLeft()) * 1.0F);

        Log.e("capture", "getDeviceWidth width" + width);
        Log.e("capture", "getDeviceHeight height" + height);
        Log.e("capture", "top" + scanCropView.getTop());
        Log.e("capture", "left" + scanCropView.getLeft());
        Log.e("capture", "bottom" + scanCropView.getBottom());
        Log.e("capture", "right" + scanCropView.getRight());
        Log.e("capture", "width" + (scanCropView.getBottom() - scanCropView.getTop()));
        Log.e("capture", "height" + (scanCropView.getRight() - scanCropView.getLeft()));

        Log.e("capture", "mBitmap width" + mBitmap.getWidth());
        Log.e("capture", "mBitmap height" + mBitmap.getHeight());

        // For a 4000×3000 picture the band is 4000/16×9 = 2250 high, starting at (3000 − 2250)/2 =
        // 375; the start is clamped to 0 for narrower pictures.
        int yHeight = mBitmap.getWidth() / 16 * 9;
        int y = (mBitmap.getHeight() - yHeight) / 2;
        if (y < 0) y = 0;
        mBitmap = Bitmap.createBitmap(mBitmap, 0, y, mBitmap.getWidth(),
                yHeight);
        // Width and height are passed as device height then device width, e.g. 1920×1080, because
        // the picture is landscape while the screen is portrait.
        mBitmap = Bitmap.createScaledBitmap(mBitmap, height, width, false);

        Log.e("capture", "mBitmap createScaled getWidth" + mBitmap.getWidth());
        Log.e("capture", "mBitmap createScaled getHeight" + mBitmap.getHeight());

        // The frame's top is used as x and its left as y, with PY (frame height) as width and QX
        // (frame width) as height, matching the swapped axes; a 900×900 frame at left 90, top 400
        // crops from x 400, y 90.
        mBitmap = Bitmap.createBitmap(mBitmap, top, left, PY, QX);
        Log.e("capture", "mBitmap cropped getWidth" + mBitmap.getWidth());
        Log.e("capture", "mBitmap cropped getHeight" + mBitmap.getHeight());
        captureImg.setLayoutParams(scanCropView.getLayoutParams());
        Bitmap rotatedBitmap = rotateBitmap(mBitmap, 90);
        captureImg.setImageBitmap(rotatedBitmap);
        // The four masks turn translucent black (#cc000000) so the frozen crop stands out while it
        // uploads.
        maskLeft.setBackgroundColor(Color.parseColor("#cc000000"));
        maskRight.setBackgroundColor(Color.parseColor("#cc000000"));
        maskTop.setBackgroundColor(Color.parseColor("#cc000000"));
        maskBottom.setBackgroundColor(Color.parseColor("#cc000000"));
        return mBitmap;

    }

    /**
     * cropLayoutParams is the layout's own frame restored by the QR tab, smallCropLayoutParams the
     * square smart-mode frame, and the mask params are zeroed by both tabs.
     */
    RelativeLayout.LayoutParams cropLayoutParams;
    RelativeLayout.LayoutParams cardCropLayoutParams;
    RelativeLayout.LayoutParams smallCropLayoutParams;
    RelativeLayout.LayoutParams maskTopLayoutParams;
    RelativeLayout.LayoutParams maskBottomLayoutParams;


    /**
     * Builds a filtered, rotated copy; a 90° turn swaps the sides, so 900×600 becomes 600×900.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }


    /**
     * The uploaded OSS file name is passed on to the server, which recognises the card.
     */
    @Override
    public void onUploadSuccess(int id, String localPath, String fileName) {
        uploadBusinessCard(fileName);
    }

    @Override
    public void onUploadFailed(int id, String localPath) {

    }

    @Override
    public void onOssError(PutObjectRequest p, ClientException clientException, ServiceException serviceException) {

    }

    /**
     * Uploads to the "Product" folder with id 0; each callback switches to the UI thread with
     * runOnUiThread before touching views or starting activities.
     */
    private void uploadImageForSearch(String path) {
        OssUploader.upload(path, "Product", 0, new OssUploader.UploadCallback() {
            @Override
            public void onSuccess(int id, final String localPath, final String imgUrl) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Success opens the search page with the OSS image URL, the local path and
                        // the smart flag, and closes the scanner.
                        Intent intent = new Intent(CaptureActivity.this, SmartLookingForPage.class);
                        intent.putExtra("oss_img", imgUrl);
                        intent.putExtra("path", localPath);
                        intent.putExtra(SMART_LOOK_FOR_EXTRA,true);
                        startActivity(intent);
                        finish();
                    }
                });

            }


            @Override
            public void onProgress(int id, String file, int currentSize) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }

            @Override
            public void onFailure(int id, String file, ClientException e,
                          ServiceException se) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog offers a retry, which re-uploads cropFilePath, and a back
                        // button that closes the scanner.
                        final IosDialog iosDialog = new IosDialog(CaptureActivity.this, 2, "请检查你的手机是否联网？");
                        iosDialog.setPositiveButton("重试", new IosDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(IosDialog iosDialog, View view) {
                                uploadImageForSearch(cropFilePath);
                                iosDialog.dismissDialog();
                            }
                        });
                        iosDialog.setNegativeButton("返回", new IosDialog.ButtonClickListener() {
                            @Override
                            public void onButtonClick(IosDialog iosDialog, View view) {
                                iosDialog.dismissDialog();
                                finish();
                            }
                        });
                        iosDialog.showDialog();
                    }
                });
            }
        }, App.oss);
    }


    /**
     * Shows a loading dialog and posts the OSS path; on success AddBusinessCardPage gets the card
     * data, OSS path and localPath and the scanner closes, while a failed status is silent except
     * that token expiry logs out.
     */
    private void uploadBusinessCard(final String osspath) {
        DialogUtil.showDialog(pageContext, getResources().getString(R.string.loading));
        UploadCardParams uploadCardParams = new UploadCardParams(osspath);
        String jsonStr = new Gson().toJson(uploadCardParams);
        App.apiService.alterBusinessCard(jsonStr).enqueue(new retrofit2.Callback<GetBusinessCardInfoResp>() {
            @Override
            public void onResponse(Call<GetBusinessCardInfoResp> call, Response<GetBusinessCardInfoResp> response) {
                DialogUtil.dismissDialogSafely();
                if (response.body() == null) {
                    showToastById(R.string.response_body_null);
                    return;
                }
                int statusCode = response.body().getStatus();

                if (statusCode != AppConstants.STATUS_SUCCESS) {
                    if (statusCode == AppConstants.STATUS_TOKEN_EXPIRED) {
                        AppSession.logout2(pageContext);
                    }
                    return;
                }
                Intent intent = new Intent(CaptureActivity.this, AddBusinessCardPage.class);
                intent.putExtra(CaptureActivity.BUSINESS_CARD_EXTRA, response.body().getResult().getData());
                intent.putExtra("osspath", osspath);
                intent.putExtra("local_path", localPath);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(Call<GetBusinessCardInfoResp> call, Throwable t) {
                // A network failure dismisses the dialog, shows a toast and reports the stack
                // trace, leaving the scanner open.
                DialogUtil.dismissDialogSafely();
                showToastById(R.string.onFailure_hint);
                new ErrorReporter(pageContext, "BusinessCard/alter_business_card", ThrowableUtil.getStackTraceString(t));
            }
        });
    }

}
