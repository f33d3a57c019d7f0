/*
 * Runs a looping image frame animation and a per-second text countdown by posting Runnables on one
 * Handler. A single shared instance keeps the Handler from the first getInstance call. Each start
 * call overwrites the view, frames and counters that the tasks read. running is set false when
 * either animation starts and true when it is stopped.
 */
package com.talvetec.common.util;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class FrameAnimator {

	private static FrameAnimator instance;

	/**
	 * 私有化构造函数
	 */
	private FrameAnimator(Handler handler) {
		this.handler=handler;
	}

	/**
	 * 单例方法，确保类在内存中只有一个实例
	 */
	public synchronized static FrameAnimator getInstance(Handler handler) {
		if (instance == null) {
			// Later calls return this same instance and ignore their handler argument.
			instance = new FrameAnimator(handler);
		}
		return instance;
	}

	private Handler handler;
	private int frameCount;
	private List<Integer> frames;

	private int currentIndex = 0;
	// 动画的循环频率
	private int frameDuration;

	private int remainingCount;
	
	public boolean running = true;

	private ImageView imageView ;
	private TextView countdownTextView;

	Runnable frameTask = new Runnable() {

		@Override
		public void run() {
			// 显示当前帧
			if (imageView != null && frames != null && frames.size()> 0) {

				imageView.setImageResource(frames.get(currentIndex));
			}
			// 获取下一个数据ID
			currentIndex++;

			// Wraps to frame 0 after the last frame, and the task reposts itself, so the loop runs
			// until stopWithImage removes it.
			if (currentIndex == frameCount) currentIndex = 0;

			handler.postDelayed(frameTask, frameDuration);
		}
	};

	Runnable countdownTask = new Runnable() {
		@Override
		public void run() {
			// With a duration of 3 the view shows "2/" after 1s and "1/" after 2s, then "0" after
			// 3s, when reposting stops; a duration of 0 shows -1 after the first tick.
			remainingCount = remainingCount-1;
			countdownTextView.setText(remainingCount+"/");
			if (remainingCount > 0) {
				handler.postDelayed(countdownTask, 1000);
			}
			else {
				countdownTextView.setText(String.valueOf(remainingCount));
				handler.removeCallbacks(countdownTask);
			}

		}
	};

	/**
	 * 设置帧集合并开始动画
	 */
	public void startFrameAnimation(List<Integer> frames,ImageView imageView , int duration) {

		this.frames = frames;
		this.frameDuration = duration;
		this.imageView = imageView;
		

		if (frames != null ) this.frameCount = frames.size();
		this.currentIndex = 0;
		this.running = false;
		// Removing a pending frame task first keeps two loops from running at once; the first
		// frame appears only after one frameDuration delay.
		handler.removeCallbacks(frameTask);
		handler.postDelayed(frameTask, frameDuration);
	}

	public void startCountdown(TextView tv, int duration) {

		this.countdownTextView = tv;
		this.remainingCount = duration;
		this.running = false;
		// Each tick, the first one too, comes a second after the one before.
		handler.postDelayed(countdownTask, 1000);
	}

	/**
	 * 停止动画并显示指定图片
	 */

	public void stopWithImage(int outImageId) {

		// Does nothing until startFrameAnimation has set an imageView.
		if (frameTask != null && handler != null && imageView!=null) {

			handler.removeCallbacks(frameTask);
			this.imageView.setImageResource(outImageId);
			running = true;
		}
	}

	/**
	 * Cancels only the countdown; the frame loop keeps running.
	 */
	public void stop() {

		if (frameTask != null && handler != null ) {
			handler.removeCallbacks(countdownTask);
			running = true;
		}
	}

}
