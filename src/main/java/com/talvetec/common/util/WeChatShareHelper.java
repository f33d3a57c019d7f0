/*
 * Shares web pages, a fixed app download page and a mini program to WeChat through the SDK's
 * IWXAPI, which is created once per helper from the given app id. A web page share builds its
 * message on the calling thread, then starts a new thread that downloads the thumbnail image. That
 * thread scales the image to 99x99, encodes it as PNG, uses a bundled drawable when the download
 * fails, and sends the message. sendMessage picks chat or timeline from isScene and gives each
 * request a transaction string ending in the current milliseconds. App shares decode a bundled
 * icon on the caller's thread.
 */
package com.talvetec.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.talvetec.common.AppResources;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class WeChatShareHelper {

	private Context context;
	private IWXAPI api;

	public WeChatShareHelper( Context context, String wechatId) {
		this.context = context;
		this.api = WXAPIFactory.createWXAPI(context, wechatId);
	}

	/**
	 * "webpage" becomes "webpage" followed by System.currentTimeMillis(); null gives the digits
	 * alone.
	 */
	private String appendTimestamp(String str) {
		if (str == null) {
			return String.valueOf(System.currentTimeMillis());
		}
		return str + System.currentTimeMillis();
	}

	/**
	 * When shouldRecycle is true the bitmap is recycled after compressing, and the caller must not
	 * use it again.
	 */
	public static byte[] bitmapToPngBytes(Bitmap bitmap, boolean shouldRecycle) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
		if (shouldRecycle)
			bitmap.recycle();

		byte[] result = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Opens a network connection on the calling thread, so it must not run on the main thread.
	 * Returns null on an IO error, a malformed URL, or data that BitmapFactory cannot decode.
	 */
	public static Bitmap downloadBitmap(String url) {
		final int IO_BUFFER_SIZE = 1024;

		Bitmap bitmap = null;
		try {
			URL urlobj = new URL(url);
			BufferedInputStream bis = new BufferedInputStream(urlobj.openStream(), IO_BUFFER_SIZE);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			BufferedOutputStream bos = new BufferedOutputStream(out, IO_BUFFER_SIZE);

			try {
				copyStream(bis, bos);
			} finally {
				bis.close();
			}

			// Flushing moves the last buffered bytes into out before toByteArray; without it, up
			// to 1024 trailing bytes could be missing.
			bos.flush();
			byte[] data = out.toByteArray();
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * Copies until read returns -1 and closes neither stream; closing them is left to the caller.
	 */
	private static void copyStream(InputStream in, OutputStream out) throws IOException {
		final int IO_BUFFER_SIZE = 1024;
		byte[] buffer = new byte[IO_BUFFER_SIZE];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * The parameter order here is img then url, while the public share methods pass url then img.
	 */
	private void sendWebpage(final String title, final String description, final String img, final String url, final boolean isScene) {

		Log.e("1111", "t="+title+",c="+description+",img="+img+",url="+url);

		final WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = url;
		final WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = title;
		message.description = description;

		new Thread(new Runnable() {

			@Override
			public void run() {
				Bitmap downloaded = downloadBitmap(img);
				if (downloaded != null) {
					// bitmapToPngBytes recycles the scaled thumb, and the downloaded bitmap is not
					// recycled here.
					Bitmap thumb = Bitmap.createScaledBitmap(downloaded, 99, 99, true);
					message.thumbData = bitmapToPngBytes(thumb, true);
				} else {
					Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), AppResources.Drawable.shareThumbFallback);
					message.thumbData = bitmapToPngBytes(thumb, true);
				}

				// Runs on this worker thread, after thumbData is set.
				sendMessage(message, isScene);
			}

		}).start();
	}

	private WXMediaMessage buildDefaultShareMessage() {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = "http://m.textile-app.example/page/module/download-app.html";
		WXMediaMessage message = new WXMediaMessage(webpage);
		message.title = "找布卖布，快人一步！小工具带来大生意！";
		message.description = "找布卖布，快人一步！小工具带来大生意！";

		Bitmap thumb = BitmapFactory.decodeResource(context.getResources(), AppResources.Drawable.appShareIcon);

		message.thumbData = bitmapToPngBytes(thumb, true);

		return message;
	}

	private void sendMessage(WXMediaMessage message, boolean isScene) {
		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = appendTimestamp("webpage");
		req.message = message;
		// true sends to a chat session, false to the timeline.
		req.scene = isScene ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

		api.sendReq(req);
	}

	/**
	 * All values are fixed, so nothing comes from the caller. The cover is fetched on a new thread
	 * and replaced by the bundled drawable if the download fails.
	 */
	public void shareMiniProgram(){

		new Thread(new Runnable() {
			@Override
			public void run() {
				WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
				miniProgramObj.webpageUrl = "http://m.textile-app.example/page/module/download-app.html"; // 兼容低版本的网页链接
				miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
				miniProgramObj.userName = "MINI_PROGRAM_ORIGINAL_ID";     // 小程序原始id
				miniProgramObj.path = "/pages/product/index?id="+337336+"";            //小程序页面路径；对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
				WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
				msg.title = "asjjkahf";                    // 小程序消息title
				msg.description = "小程序消息Desc";               // 小程序消息desc


				final Bitmap[] cover = {null};
				cover[0] = downloadBitmap("https://image.textile-app.example/Product/57329_1527488618661383_22.jpg");
				if (cover[0] == null) {
					cover[0] = BitmapFactory.decodeResource(context.getResources(), AppResources.Drawable.shareThumbFallback);
				}

				Bitmap thumb = Bitmap.createScaledBitmap(cover[0], 350, 280, true);
				// The full-size cover is released once the scaled copy exists; bitmapToPngBytes
				// then recycles the thumb.
				cover[0].recycle();
				msg.thumbData =  bitmapToPngBytes(thumb, true);                      // 小程序消息封面图片，小于128k

				SendMessageToWX.Req req = new SendMessageToWX.Req();
				req.transaction = appendTimestamp("webpage");   // transaction字段用于唯一标识一个请求（建议设置为不同的值），这个参数建议设置为不同的值
				req.message = msg;
				req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话
				api.sendReq(req);

			}
		}).start();


	}

	public void shareAppToSession() {
		sendMessage(buildDefaultShareMessage(), true);
	}

	public void shareWebpageToSession(String title, String con, String url, String img) {

		sendWebpage(title, con, img, url, true);
	}

	public void shareAppToTimeline() {
		sendMessage(buildDefaultShareMessage(), false);
	}

	public void shareWebpageToTimeline(String title, String con, String url, String img) {

		sendWebpage(title, con, img, url, false);
	}

	/**
	 * share and shareToSession pass through to shareWebpageToSession, and shareToTimeline to
	 * shareWebpageToTimeline.
	 */
	public void share(String title, String con, String url, String img) {
		shareWebpageToSession(title, con, url, img);
	}

	public void shareToSession(String title, String con, String url, String img) {
		shareWebpageToSession(title, con, url, img);
	}

	public void shareToTimeline(String title, String con, String url, String img) {
		shareWebpageToTimeline(title, con, url, img);
	}

}
