/*
 * A list footer that shows one of four states: blank, a spinner with loading text, an end-of-list
 * message, or a network error. Each non-blank state has its own view, inflated from a ViewStub the
 * first time that state is entered and afterwards only toggled by visibility. Every state change
 * goes through updateState. It ignores a request for the current state, hides the other views,
 * then shows the target. The end message is chosen from messageType only when the end view is
 * first inflated, so the type must be set before TheEnd is first reached.
 */
package com.talvetec.common.widget.headerfooterrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvetec.common.AppResources;

public class LoadingFooter extends RelativeLayout {

	protected LoadingState state=LoadingState.Normal;

	private ProgressBar progressBar;
	private TextView messageView;

	private View loadingView;
	private View errorView;
	private View endView;

	/**
	 * Picks the compact layout in initView. Only the (Context, boolean) constructor sets it, and
	 * it does so before initView runs.
	 */
	private boolean compact=false;

	private int messageType;    //0表示“没有更多了”，1表示没有更多产品了，2表示没有更多采购了


	public enum LoadingState{
		Normal,TheEnd,Loading,NetWorkError
	}

	public LoadingFooter(Context context) {
		super(context);
		initView(context);
	}

	public LoadingFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public LoadingFooter(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	public LoadingFooter(Context context,boolean compact){
		super(context);
		this.compact=compact;
		initView(context);
	}

	public void initView(Context context) {

	    if(compact) {
	        inflate(context, AppResources.Layout.loading_footer_compact, this);
        } else {
            inflate(context, AppResources.Layout.loading_footer, this);
        }

		// default clickable
		setOnClickListener(null);
		updateState(LoadingState.Normal,true);
	}



	public LoadingState getState() {
		return state;
	}

	public void setState(final LoadingState status) {
		updateState(status,true);
	}

	/**
	 * @param messageType 1表示没有更多产品了，2表示没有更多采购了
	 */
	public void setStateWithType(final LoadingState status,int messageType){
		// Stored before the state change so the TheEnd branch can read it. Changing the type later
		// does not retitle an end view that is already inflated.
		this.messageType=messageType;
		updateState(status,true);
	}

	public void updateState(final LoadingState status,boolean useAnim) {
		// Asking for the current state again does nothing, including ignoring useAnim.
		if (this.state == status)
			return;

		this.state = status;

		switch (this.state) {
			case Normal:
				setOnClickListener(null);
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
				if (endView != null) {
					endView.setVisibility(View.GONE);
				}
				if (errorView != null) {
					errorView.setVisibility(View.GONE);
				}
				break;
			case Loading:
				setOnClickListener(null);
				if (endView != null) {
					endView.setVisibility(View.GONE);
				}
				if (errorView != null) {
					errorView.setVisibility(View.GONE);
				}

				// A ViewStub leaves the hierarchy once inflated, so the stub lookup only works the
				// first time. After that the cached view is reused.
				if (loadingView == null) {
					ViewStub viewStub = (ViewStub) findViewById(AppResources.Id.loading_stub);
					loadingView = viewStub.inflate();

					progressBar=(ProgressBar)loadingView.findViewById(AppResources.Id.loading_progress);
				} else {
					loadingView.setVisibility(View.VISIBLE);
				}
				messageView=(TextView)loadingView.findViewById(AppResources.Id.loading_text);

				// With useAnim false the loading view stays hidden even in the Loading state.
				// Every caller in this class passes true.
				loadingView.setVisibility(useAnim ? View.VISIBLE:View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                messageView.setText("正在加载中...");
				break;
			case TheEnd:
				setOnClickListener(null);
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
				if (errorView != null) {
					errorView.setVisibility(View.GONE);
				}
				if (endView == null) {
					ViewStub viewStub = (ViewStub) findViewById(AppResources.Id.end_stub);
					endView = viewStub.inflate();

					messageView=(TextView)endView.findViewById(AppResources.Id.loading_text);

					// Type 1 and type 2 pick specific messages. Any other value, including the
					// default 0, gives the generic "no more" text.
					if(messageType==1){
						messageView.setText("没有更多产品了");

					}else if(messageType==2){
						messageView.setText("没有更多采购了");
					}else{
						messageView.setText("没有更多了");
					}
				} else {
					endView.setVisibility(View.VISIBLE);
				}
				endView.setVisibility(useAnim ? View.VISIBLE : View.GONE);
				break;
			// Unlike the other branches, this one does not reset the click listener, so a listener
			// set on the footer stays attached in the error state.
			case NetWorkError:
				if (loadingView != null) {
					loadingView.setVisibility(View.GONE);
				}
				if (endView != null) {
					endView.setVisibility(View.GONE);
				}
				if (errorView == null) {
					ViewStub viewStub = (ViewStub) findViewById(AppResources.Id.network_error_stub);
					errorView = viewStub.inflate();
				} else {
					errorView.setVisibility(View.VISIBLE);
				}
				errorView.setVisibility(useAnim ? View.VISIBLE : View.GONE);
				break;
		}
	}

}
