/*
 * Receives the outcome of OssUploader.uploadImage and uploadFileList. onUploadSuccess gets an
 * object key or a JSON array of keys, and onUploadEmpty is used when nothing was stored.
 */
package com.hx.sobu.ui.general;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;

public interface UploadCallback {
	public void onUploadEmpty();
	public void onUploadSuccess(String nameList);
	public void onUploadFailed(PutObjectRequest request, ClientException clientException, ServiceException serviceException);
}
