/*
 * Describes a file upload as a key and a list of UploadParams entries. Constructors without a key
 * use "file", and those without a list start with an empty ArrayList.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class FileParams extends BaseParams{
	public FileParams(Context context) {
		super(context);
		list = new ArrayList<>();
		this.key = "file";
	}
	public FileParams(Context context, String key){
		super(context);
		list = new ArrayList<>();
		this.key = key;
	}


	/**
	 * Stores the caller's list reference itself, so later changes to that list also show here.
	 */
	public FileParams(Context context, List<UploadParams> list) {
		super(context);
		this.key = "file";
		this.list = list;
	}

	public FileParams(Context context, String key, List<UploadParams> list) {
		super(context);
		this.key = key;
		this.list = list;
	}

	private static final long serialVersionUID = 5612787437466982390L;

	/**
	 * 上传文件的key
	 */
	public String key;
	/**
	 * 上传文件的信息
	 */
	public List<UploadParams> list;
}
