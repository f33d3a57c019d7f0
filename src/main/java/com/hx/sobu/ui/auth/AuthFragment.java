/*
 * Base fragment for auth screens that shows toasts only while attached and uploads a local image
 * to OSS. uploadImage builds a key under stsDir from the time and a random number, then starts an
 * asynchronous put. It reports the outcome to the UploadCallback set beforehand, passing the
 * caller's imageType and local path back unchanged. Failures are also logged and sent to
 * ErrorReporter.
 */
package com.hx.sobu.ui.auth;

import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.hx.sobu.App;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.ui.general.FileExtensions;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.io.File;
import java.util.Random;

public class AuthFragment extends BaseFragment {

    /**
     * Skips the toast when the fragment has no activity to use as its context.
     */
    @Override
    public void showToastRes(int stringRes) {
        if (getActivity() != null){
            Toast.makeText(getActivity(), stringRes, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showToast(String toastStr) {
        if (getActivity() != null){
            Toast.makeText(getActivity(), toastStr, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Must be set through setUploadCallback before an upload completes, since both OSS callbacks
     * call it without a null check.
     */
    public UploadCallback uploadCallback;

    public void setUploadCallback(UploadCallback uploadCallback) {
        this.uploadCallback = uploadCallback;
    }

    /**
     * The upload dialog shown here is dismissed by whichever OSS callback runs.
     */
    public void uploadImage(final String imagePath, final String stsDir, final int imageType) {
        DialogUtil.showDialog(getContext(), "上传中");
        // A file name without an extension falls back to jpg.
        String fileExtension = FileExtensions.getExtensionOrDefault(new File(imagePath).getName(), "jpg");
        // The millisecond time and the random value from 0 to 99999 are added as numbers before
        // the string is joined. For example, a time of 1000 and a random 42 give "1042.jpg".
        String objectKey = System.currentTimeMillis()
                + new Random().nextInt(100000)
                + "." + fileExtension;

        // The remote key joins stsDir and the generated name with File.separator.
        PutObjectRequest request = new PutObjectRequest("example-bucket", stsDir + File.separator + objectKey, imagePath);
        App.oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                DialogUtil.dismissDialogSafely();
                Log.e("onSuccess", request.getObjectKey());
                String objectKey = request.getObjectKey();
                // The ossPath handed back is the full remote key, including stsDir.
                uploadCallback.onUploadSuccess(imageType, imagePath, objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                DialogUtil.dismissDialogSafely();
                Log.e("onFailure", request.getObjectKey());
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // The caller learns of the failure before the error report is built.
                uploadCallback.onUploadFailed(imageType, imagePath);
                reportOssError(imagePath, clientException, serviceException);
            }
        });
    }

    /**
     * Joins the image path, both stack traces and the service fields into a single OSS_ERROR
     * report. The service fields stay empty when only the client side failed.
     */
    private void reportOssError(String imagePath, ClientException clientException, ServiceException serviceException) {
        // a client-side failure comes without a service exception
        String serviceDetails = "";
        if (serviceException != null) {
            serviceDetails = serviceException.getErrorCode() + "\n"
                    + serviceException.getRequestId() + "\n"
                    + serviceException.getHostId() + "\n"
                    + serviceException.getRawMessage() + "\n"
                    + serviceException.getStatusCode();
        }
        new ErrorReporter(getActivity(), "OSS_ERROR",
                imagePath + "\n"
                        + ThrowableUtil.getStackTraceString(clientException) + "\n"
                        + ThrowableUtil.getStackTraceString(serviceException) + "\n"
                        + serviceDetails);
    }

    /**
     * 上传的回调
     */
    interface UploadCallback {
        /**
         * imageType comes back exactly as passed to uploadImage, so a caller with several image
         * slots can tell which one finished.
         */
        void onUploadSuccess(int imageType, String localPath, String ossPath);

        void onUploadFailed(int imageType, String localPath);
    }

}
