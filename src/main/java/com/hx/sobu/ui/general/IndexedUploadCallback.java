/*
 * Receives the result of OssUploader.uploadImageIndexed. The caller's index and local path come
 * back with it, so one callback can serve several uploads.
 */
package com.hx.sobu.ui.general;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public interface IndexedUploadCallback {
	public void onUploadFailed(int index, String path);
	public void onUploadSuccess(int index, String path, String nameList);
	public void onOssError(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
}
