package com.talvetec.common.util;

import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class UrlUtils {
	public static String resolveUrl(String url, String imagesUrl) {
		String resolvedImageUrl = null;

		if (url == null) {
			return resolvedImageUrl;
		}

		if (url.isEmpty()) {
			resolvedImageUrl = "";
		} else {
			// The prefix check is case-sensitive, and the join is plain concatenation with no
			// slash added: "a.jpg" with imagesUrl "base/" gives "base/a.jpg".
			if (!(url.startsWith("http://") || url.startsWith("https://"))) {
				resolvedImageUrl = imagesUrl + url;
			} else {
				resolvedImageUrl = url;
			}
		}

		return resolvedImageUrl;
	}

	public static Uri toUri(String imgLink, String imagesUrl) {
		if (imgLink == null) {
			return null;
		}
		
		if (imgLink.isEmpty()) {
			return Uri.parse("");
		}
		
		// A local file wins over the server prefix, so a relative link that also exists as a file
		// becomes a file URI.
		if (new File(imgLink).exists()) {
			return Uri.fromFile(new File(imgLink));
		}

		if (imgLink.startsWith("http://") || imgLink.startsWith("https://")) {
			return Uri.parse(imgLink);
		} else {
			return Uri.parse(imagesUrl + imgLink);
		}
	}

	public static boolean localFileExists(String imgLink) {
		if (imgLink != null && !imgLink.isEmpty() && new File(imgLink).exists()) {
			return true;
		}

		return false;
	}

	/**
	 * 目前直接返回原始URL，不做HTTPDNS替换
	 */
    public static String applyHttpDns(String url, boolean enableHttpDnss, HttpDnsService mHttpDnsService) {

        return url;
    }

	/**
	 * 解析URL中的host，返回HTTPDNS得到的服务器IP
	 */
    public static String resolveHostIp(String url, boolean enableHttpDnss, HttpDnsService mHttpDnsService) {
		String resultUrl = null;

		// Returns null when the lookup is disabled, the URL can't be parsed or no host is found.
		// Otherwise it returns the service's answer for the host, not a rewritten URL.
		if(enableHttpDnss == true) {
			URL mUrl = null;
			String host = null;

			try {
				mUrl = new URL(url);
				host = mUrl.getHost();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}

			Log.d("HttpDNS", "origin url:" + url);
			Log.d("HttpDNS", "origin host:" + host);

			//返回服务器IP
			if (host != null) {
				resultUrl = mHttpDnsService.getIpByHostAsync(host);
			}
		}

        return resultUrl;
    }
	/**
	 * The address of an image as a string: a local file as a file URI, a full URL as it is, a
	 * server path prefixed with imagesUrl. The pages use several names for it.
	 */
	public static String resolveImageUrl(String imgLink, String imagesUrl) {
		Uri uri = toUri(imgLink, imagesUrl);
		return uri == null ? null : uri.toString();
	}

	/**
	 * Each of these names returns exactly what resolveImageUrl returns.
	 */
	public static String buildImageUrl(String imgLink, String imagesUrl) { return resolveImageUrl(imgLink, imagesUrl); }
	public static String resizeImageUrl(String imgLink, String imagesUrl) { return resolveImageUrl(imgLink, imagesUrl); }
	public static String formatImageUrl(String imgLink, String imagesUrl) { return resolveImageUrl(imgLink, imagesUrl); }
	public static String appendImageStyle(String imgLink, String imagesUrl) { return resolveImageUrl(imgLink, imagesUrl); }
	public static String formatUrl(String imgLink, String imagesUrl) { return resolveImageUrl(imgLink, imagesUrl); }
	public static Uri ToUri(String imgLink, String imagesUrl) { return toUri(imgLink, imagesUrl); }
}
