/*
 * Describes a file to upload, either as a File or as a path string, with pro_num and a cover int;
 * it extends nothing and only implements Serializable.
 */
package com.hx.sobu.data.params;

import java.io.File;
import java.io.Serializable;

public class UploadParams implements Serializable {
	private static final long serialVersionUID = 6283660052805218410L;
	public File file;
	public String pro_num;
	public String uploadPath;
	public int cover;
	public String path;
	public String fakeName;

	public UploadParams() {
	}

	/**
	 * pro_num becomes an empty string and cover becomes 0.
	 */
	public UploadParams(File file) {
		this.file = file;
		pro_num = "";
		cover = 0;
	}
	
	public UploadParams(File file, String pro_num) {
		this.file = file;
		this.pro_num = pro_num;
		cover = 0;
	}

	/**
	 * Path form: file stays null, and the path field holds the location instead.
	 */
	public UploadParams(String filePath, String pro_num) {
		this.path = filePath;
		this.pro_num = pro_num;
		cover = 0;
	}
}
