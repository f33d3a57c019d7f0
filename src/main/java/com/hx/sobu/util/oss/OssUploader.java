/*
 * Uploads local images to one fixed OSS bucket. Each object key is the folder, a separator, a name
 * built from the millisecond clock and a random number, and an extension. The instance methods use
 * the shared App.oss client and show a DialogUtil dialog, which they dismiss when the transfer
 * ends; the static upload takes its own client and shows nothing. uploadFiles keeps the non-null
 * files and passes their paths to uploadFileList. uploadFileList runs every path through
 * BitmapUtils.compress, starts all puts at once and counts completions under a lock, so the caller
 * hears back once.
 */
package com.hx.sobu.util.oss;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.params.UploadParams;
import com.hx.sobu.data.request.ErrorReporter;
import com.hx.sobu.ui.general.FileExtensions;
import com.hx.sobu.ui.general.IndexedUploadCallback;
import com.hx.sobu.util.BitmapUtils;
import com.talvetec.common.util.DialogUtil;
import com.talvetec.common.util.LogUtil;
import com.talvetec.common.util.ThrowableUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Stack;

public class OssUploader {

	/**
	 * Instances hold no fields, so each call returns a fresh but interchangeable uploader.
	 */
	public static OssUploader create() {
		return new OssUploader();
	}

	/**
	 * Compresses the image, then uploads it. A failure is reported through onUploadEmpty, on the
	 * main thread (it shows a toast), not onUploadFailed.
	 */
	public void uploadImage(Context context, String path, String folder, final com.hx.sobu.ui.general.UploadCallback callback) {
		// The dialog is shown before compression, so it also covers the time BitmapUtils.compress
		// spends on the calling thread.
		DialogUtil.showDialog(context, "上传中");
		// From here on, path is the file returned by BitmapUtils.compress, and that file, not the
		// caller's, is uploaded.
		path = BitmapUtils.compress(path).getPath();

		// The clock value and the random number are added as numbers before any text appears, so
		// 1000 ms and 42 give 1042.jpg. Two uploads in the same millisecond depend on the random
		// part for distinct keys.
		String fileName = System.currentTimeMillis() + (new Random().nextInt(100000)) + "." + FileExtensions.getExtensionOrDefault(new File(path).getName(), "jpg");
		// The key is folder, File.separator and the generated name, e.g. avatar/1042.jpg on
		// Android, where the separator is '/'.
		PutObjectRequest put = new PutObjectRequest("talvetec-img-test", folder + File.separator + fileName, path);

		App.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
				DialogUtil.dismissDialogSafely();
				Log.e("onSuccess", putObjectRequest.getObjectKey());
				final String fileName = putObjectRequest.getObjectKey();
				// This runs directly on the OSS client's callback thread; unlike the failure path,
				// it is not posted to the main thread.
				callback.onUploadSuccess(fileName);
			}
			@Override
			public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
				DialogUtil.dismissDialogSafely();
				Log.e("onFailure", putObjectRequest.getObjectKey());
				if(clientException != null)	clientException.printStackTrace();
				if(serviceException != null){
			        Log.e("ErrorCode", serviceException.getErrorCode());
			        Log.e("RequestId", serviceException.getRequestId());
			        Log.e("HostId", serviceException.getHostId());
			        Log.e("RawMessage", serviceException.getRawMessage());
				}
				// Posting to the main looper lets onUploadEmpty touch views even though onFailure
				// runs on the client's thread. No exception details reach the callback.
				new Handler(Looper.getMainLooper()).post(callback::onUploadEmpty);
			}
		});
	}

	/**
	 * Uploads path as it is, without compression, and echoes index and path back to the callback.
	 * Each call shows its own dialog.
	 */
	public void uploadImageIndexed(final Context context, final String path, final String folder, final int index, final IndexedUploadCallback callback) {
		DialogUtil.showDialog(context, "上传中");

		String fileName = System.currentTimeMillis() + (new Random().nextInt(100000)) + "." + FileExtensions.getExtensionOrDefault(new File(path).getName(), "jpg");
		PutObjectRequest put = new PutObjectRequest("talvetec-img-test", folder + File.separator + fileName, path);

		App.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
				DialogUtil.dismissDialogSafely();
				Log.e("onSuccess", putObjectRequest.getObjectKey());
				final String fileName = putObjectRequest.getObjectKey();
				// This is invoked directly on the client's callback thread, so implementations
				// must switch to the main thread themselves before touching views.
				callback.onUploadSuccess(index, path, fileName);
			}
			@Override
			public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
				DialogUtil.dismissDialogSafely();
				Log.e("onFailure", putObjectRequest.getObjectKey());
				if(clientException != null)	clientException.printStackTrace();
				if(serviceException != null){
			        Log.e("ErrorCode", serviceException.getErrorCode());
			        Log.e("RequestId", serviceException.getRequestId());
			        Log.e("HostId", serviceException.getHostId());
			        Log.e("RawMessage", serviceException.getRawMessage());
				}
				// The caller hears of the failure before the error report is built, and neither
				// step is moved to the main thread.
				callback.onUploadFailed(index, path);
				
				reportOssError(context, path, clientException, serviceException);
			}
		});
	}

	public void uploadFiles(Context context, List<UploadParams> list, String folder, final com.hx.sobu.ui.general.UploadCallback callback) {
		// A null or empty list stops here with a toast and no callback, and no dialog is shown.
		if (list == null || list.size() == 0) {
			Toast.makeText(context, "请选择要上传的图片", Toast.LENGTH_SHORT).show();
			return;
		}
		List<String> localFileList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			// Entries whose file is null are skipped. If every entry is null, uploadFileList gets
			// an empty list and shows the same toast without calling back.
			if (list.get(i).file != null) {
				localFileList.add(list.get(i).file.getPath());
			}
		}
		uploadFileList(context, localFileList, folder, callback);
	}

	public void uploadFileList(Context context, List<String> localFileList, String folder, final com.hx.sobu.ui.general.UploadCallback callback) {
		// The method is public, so this guard also applies when it is called directly rather than
		// through uploadFiles.
		if (localFileList == null || localFileList.size() == 0) {
			Toast.makeText(context, "请选择要上传的图片", Toast.LENGTH_SHORT).show();
			return;
		}
		// The dialog is shown only after the empty check. It is dismissed only by whichever upload
		// finishes last.
		DialogUtil.showDialog(context, context.getResources().getString(R.string.loading));
		final String bucket = "talvetec-img-test";

		// Every file is compressed on the calling thread before the first put starts, so a large
		// batch delays all of the uploads.
		List<String> compressedPaths = new ArrayList<>();
		for (int i = 0; i < localFileList.size(); i++) {
			compressedPaths.add(BitmapUtils.compress(localFileList.get(i)).getPath());
		}
		localFileList = compressedPaths;

		// One entry per pending upload; the callback fires once it is empty
		final Stack<String> pendingUploads = new Stack<>();
		for (int i = 0; i < localFileList.size(); i++) {
			// Only the stack's size matters. It starts equal to the file count, and each
			// completion, success or failure, pops one entry, so exactly one finisher sees it
			// empty.
			pendingUploads.push(i + "");
		}
		// This holds the keys of successful puts only, in completion order rather than list order,
		// and is guarded by the pendingUploads lock.
		final List<String> uploadedKeys = new ArrayList<>();
		final long startTime = System.currentTimeMillis();
		for (int i = 0; i < localFileList.size(); i++) {
			// Here the clock value and the random number are joined as text, so 1000 ms and 42
			// give 100042.jpg.
			String fileName = System.currentTimeMillis() + "" + (new Random().nextInt(100000)) + "." + FileExtensions.getExtensionOrDefault(new File(localFileList.get(i)).getName(), "jpg");
			PutObjectRequest put = new PutObjectRequest(bucket, folder + File.separator + fileName, localFileList.get(i));
			App.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
				@Override
				public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult putObjectResult) {
					LogUtil.debug(putObjectRequest.getObjectKey() + (System.currentTimeMillis() - startTime));
					final boolean last;
					// Adding the key and popping in one synchronized block makes sure uploadedKeys
					// is complete before the last finisher reads it.
					synchronized (pendingUploads) {
						uploadedKeys.add(putObjectRequest.getObjectKey());
						pendingUploads.pop();
						last = pendingUploads.size() == 0;
					}
					if (last) {
						DialogUtil.dismissDialogSafely();
						LogUtil.debug("imagelistsize" + uploadedKeys.size());
						// Gson turns the keys into a JSON array string, which onUploadSuccess
						// receives on the client's callback thread.
						String uploadFileNames = new Gson().toJson(uploadedKeys);
						LogUtil.debug("uploadFileNamesjson:" + uploadFileNames);
						if (uploadedKeys.size() == 0) {
							callback.onUploadEmpty();
						} else {
							callback.onUploadSuccess(uploadFileNames);
						}
					}
				}
				@Override
				public void onFailure(PutObjectRequest putObjectRequest, ClientException clientException, ServiceException serviceException) {
					LogUtil.debug(putObjectRequest.getObjectKey() + (System.currentTimeMillis() - startTime));
					if(clientException != null)	clientException.printStackTrace();
					if(serviceException != null){
						LogUtil.debug("ErrorCode" + serviceException.getErrorCode());
						LogUtil.debug("RequestId" + serviceException.getRequestId());
						LogUtil.debug("HostId" + serviceException.getHostId());
						LogUtil.debug("RawMessage" + serviceException.getRawMessage());
			        }
					final boolean last;
					// A failed put counts as finished but adds no key, so a partial success still
					// reaches onUploadSuccess.
					synchronized (pendingUploads) {
						pendingUploads.pop();
						last = pendingUploads.size() == 0;
					}
					if (last) {
						DialogUtil.dismissDialogSafely();
						String uploadFileNames = new Gson().toJson(uploadedKeys);
						LogUtil.debug("imagelistsizeonFailure=" + uploadedKeys.size());
						// With three files that all fail, uploadedKeys stays empty and
						// onUploadEmpty is posted to the main looper. With one failure, the two
						// successful keys go to onUploadSuccess.
						if (uploadedKeys.size() == 0) {
							new Handler(Looper.getMainLooper()).post(callback::onUploadEmpty);
						} else {
							callback.onUploadSuccess(uploadFileNames);
						}
					}
				}
			});
		}
	}

	/**
	 * Builds the report text one item per line: the local path, then both formatted exceptions.
	 * When the service answered, it adds the error code, request id, host id, raw message and HTTP
	 * status.
	 */
	private void reportOssError(Context context, String path, ClientException clientException, ServiceException serviceException) {
		String detail = path + "\n"
				+ ThrowableUtil.format(clientException) + "\n"
				+ ThrowableUtil.format(serviceException);
		if (serviceException != null) {
			detail += "\n"
					+ serviceException.getErrorCode() + "\n"
			        + serviceException.getRequestId() + "\n"
			        + serviceException.getHostId() + "\n"
			        + serviceException.getRawMessage() + "\n"
			        + serviceException.getStatusCode();
		}
		// Constructing ErrorReporter is the only step taken, and the instance is not kept.
		new ErrorReporter(context, "OSS_ERROR", detail);
	}

	/**
	 * Results of a single upload started with upload(). type is the caller's tag, passed back
	 * unchanged; progress is the percentage sent so far.
	 */
	public interface UploadCallback {
		/**
		 * objectKey is the full key the file was stored under, folder included.
		 */
		void onSuccess(int type, String localPath, String objectKey);

		/**
		 * As in the other failure paths, either exception may be null.
		 */
		void onFailure(int type, String localPath, ClientException clientException, ServiceException serviceException);

		/**
		 * The argument order differs from onSuccess: progress comes first and type last.
		 */
		void onProgress(int progress, String localPath, int type);
	}

	/**
	 * Uploads the file at localPath as is under folder/<millis><random>.<ext> through the given
	 * client, reporting progress and the outcome to callback on the SDK's threads.
	 */
	public static void upload(final String localPath, String folder, final int type, final UploadCallback callback, OSS oss) {
		// The key is built as in uploadFileList, with the clock value and the random number joined
		// as text.
		String fileName = System.currentTimeMillis() + "" + (new Random().nextInt(100000)) + "." + FileExtensions.getExtensionOrDefault(new File(localPath).getName(), "jpg");
		PutObjectRequest put = new PutObjectRequest("talvetec-img-test", folder + File.separator + fileName, localPath);
		put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
			@Override
			public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
				// The percentage is computed in long arithmetic before the cast, so 512 of 2048
				// bytes gives 25 and large files do not overflow. A total of 0 reports 0 instead
				// of dividing by zero.
				callback.onProgress(totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0, localPath, type);
			}
		});
		// The outcome callbacks pass type and localPath back unchanged, so a single callback can
		// tell concurrent uploads apart.
		oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
			@Override
			public void onSuccess(PutObjectRequest request, PutObjectResult result) {
				callback.onSuccess(type, localPath, request.getObjectKey());
			}

			@Override
			public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
				callback.onFailure(type, localPath, clientException, serviceException);
			}
		});
	}
}
