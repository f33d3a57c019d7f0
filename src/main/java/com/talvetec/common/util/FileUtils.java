/*
 * Copies files and streams through a 1024-byte buffer, reports success as a boolean and prints
 * exceptions instead of throwing them. copyFileToStream and copyFile open the source and hand it
 * to copyStream, copyFile going through writeStreamToFile. Once copying starts, copyStream closes
 * both streams it is given, whether or not the copy succeeds.
 */
package com.talvetec.common.util;

import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {
	/**
	 * os is closed by copyStream even when the copy fails; a missing source returns false and
	 * leaves os open.
	 */
	public static boolean copyFileToStream(File srcFile, OutputStream os) {
		boolean succeed = false;

		if (srcFile.exists()) {
			FileInputStream fis = null;

			try {
				fis = new FileInputStream(srcFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return succeed;
			}

			succeed = copyStream(fis, os);
		}

		return succeed;
	}

	public static boolean copyFile(File srcFile, File dstFile) {
		boolean succeed = false;

		if (srcFile.exists()) {
			FileInputStream fis = null;

			try {
				fis = new FileInputStream(srcFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				return succeed;
			}

			succeed = writeStreamToFile(fis, dstFile);
			closeQuietly(fis);
		}

		return succeed;
	}

	public static boolean writeStreamToFile(InputStream is, File dstFile) {
		boolean succeed = true;

		// When dstFile is missing, its parent directories and an empty file are created first; an
		// existing file is truncated by FileOutputStream. On these early false returns the input
		// stream stays open, and closing it is left to the caller.
		if (!dstFile.exists()) {
			File dir = dstFile.getParentFile();
			if (!dir.exists()) {
				if (!dir.mkdirs()) {
					succeed = false;
					return succeed;
				}
			}

			try {
				if (!dstFile.createNewFile()) {
					succeed = false;
					return succeed;
				}
			} catch (IOException e) {
				e.printStackTrace();
				succeed = false;
				return succeed;
			}
		}

		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(dstFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			succeed = false;
			return succeed;
		}

		succeed = copyStream(is, fos);

		return succeed;
	}

	public static boolean copyStream(InputStream is, OutputStream os) {
		boolean succeed = true;

		try {
			byte[] buffer = new byte[1024];

			int n = 0;
			// The loop ends when read returns -1 at the end of the stream, or 0.
			while ((n = is.read(buffer)) > 0) {
				os.write(buffer, 0, n);
			}
		} catch (IOException e) {
			succeed = false;
			e.printStackTrace();
		} finally {
			closeQuietly(is);
			closeQuietly(os);
		}

		return succeed;
	}

	public static void closeQuietly(Closeable... closeables) {
		if (closeables == null)
			return;

		// Null entries are skipped, and a close that fails does not stop the remaining ones from
		// being closed.
		for(Closeable closeable : closeables) {
			if (closeable == null)
				continue;

			try {
				closeable.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Returns false for a null or empty path, a missing file, or a failed delete.
	 */
	public static boolean deleteFile(String filePath) {
		boolean succeed = false;

		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);

			if (file.exists()) {
				succeed = file.delete();
			}
		}

		return succeed;
	}

	/** Kinds of files the app keeps; the name prefixes temporary files of that kind. */
	public enum FileType {
		AUDIO
	}
}
