package com.hx.sobu.ui.general;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.sobu.App;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.ui.message.MyMsgPage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

public class CornerNavPopup {
	/**
	 * Shows the corner navigation menu below anchor. The share and feedback rows appear only when
	 * their callbacks are non-null.
	 */
	public static void showCornerNav(final Activity activity, View anchor, com.hx.sobu.util.callback.ShareCallback shareCallback, com.hx.sobu.util.callback.FeedbackAction feedbackAction){
		EventTracker.trackEvent(activity, "Global", "Global");
		
		View inflate = activity.getLayoutInflater().inflate(R.layout.corner_nav_pop, null);
		final TextView msgStubTipDot = (TextView) inflate.findViewById(R.id.msg_stub2_tip_dot);
		TextView msgText = (TextView) inflate.findViewById(R.id.msg_text);
		TextView navHome = (TextView) inflate.findViewById(R.id.nav_home);
		TextView navService = (TextView) inflate.findViewById(R.id.nav_service);
		TextView navShare = (TextView) inflate.findViewById(R.id.nav_share);
		TextView navFeedback = (TextView) inflate.findViewById(R.id.nav_feedback);

		msgStubTipDot.setVisibility(App.getInstance().isRelaunchPending() ? View.VISIBLE : View.INVISIBLE);
		
		// Focusable, so the popup takes key and touch focus while it is open.
		PopupWindow popup = new PopupWindow(inflate, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		// A transparent background (color 0) is set so that outside touches can dismiss the popup.
		popup.setBackgroundDrawable(new ColorDrawable(0));
		// Drops down from the anchor and is shifted up by 20 pixels.
		popup.showAsDropDown(anchor, 0, -20);
		
		// The service dot stays visible until the user has opened online service once; the flag
		// below persists that.
		if(!EventTracker.getFlag(activity, "com.hx.sobu.nav_onlineservice")){	//唯一标识：在线客服点击标记
    		inflate.findViewById(R.id.msg_service_tip_dot).setVisibility(View.VISIBLE);
    	}else{
    		inflate.findViewById(R.id.msg_service_tip_dot).setVisibility(View.GONE);
    	}
		// The count badge shows the unread number when it is above zero and is removed from layout
		// otherwise. This decides the final visibility of msgStubTipDot.
		if(AppSession.currentUser.getMsg_red_count() > 0){ 
			msgStubTipDot.setText(Integer.toString(AppSession.currentUser.getMsg_red_count()));
		 	msgStubTipDot.setVisibility(View.VISIBLE);
        }else{
        	msgStubTipDot.setVisibility(View.GONE);
        }
		
		navHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.trackEvent(activity, "Global", "Index");
				
				new DBUtil(activity);
				popup.dismiss();
				Intent intent = new Intent(activity, HomePage.class);
				// If HomePage is already in the back stack, the activities above it are cleared
				// instead of a second copy being stacked.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				activity.startActivity(intent);
				activity.finish();
				
				// Sent after finish() so that listeners on "tohome" can react to the return home.
				activity.sendBroadcast(new Intent("tohome"));
			}
		});
		msgText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.trackEvent(activity, "Global", "Message");
				
				new DBUtil(activity);
				popup.dismiss();
				Intent intent = new Intent(activity, MyMsgPage.class);
				activity.startActivity(intent);
			}
		});
		navService.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				EventTracker.trackEvent(activity, "Global", "CustomServiceOnline");
				
				new DBUtil(activity);
				popup.dismiss();
				inflate.findViewById(R.id.msg_service_tip_dot).setVisibility(View.GONE);
				// Persisted so the service dot stays hidden on later openings of this menu.
				EventTracker.setFlag(activity, "com.hx.sobu.nav_onlineservice", true);
				// Hosts use either msg_nav_more or tv_more for the "more" button; if neither
				// exists, this step is skipped.
				View moreView = activity.findViewById(R.id.msg_nav_more);
				if(moreView == null){
					moreView = activity.findViewById(R.id.tv_more);
				}
				if(moreView != null){
					// The flag was just set, so the button becomes INVISIBLE unless a relaunch is
					// pending.
					moreView.setVisibility((!App.getInstance().isRelaunchPending() && EventTracker.getFlag(activity, "com.hx.sobu.nav_onlineservice")) ? View.INVISIBLE : View.VISIBLE);
				}
				Intent mqIntent = new MQIntentBuilder(activity).setClientInfo(AppSession.extraParams).build();
				activity.startActivity(mqIntent);
			}
		});
		// Without a callback, the row and its divider keep whatever visibility the layout gives
		// them.
		if(shareCallback != null){
			navShare.setVisibility(View.VISIBLE);
			inflate.findViewById(R.id.share_line).setVisibility(View.VISIBLE);
			navShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new DBUtil(activity);
					popup.dismiss();
					shareCallback.onShare();
				}
			});
		}
		if(feedbackAction != null){
			navFeedback.setVisibility(View.VISIBLE);
			inflate.findViewById(R.id.feedback_line).setVisibility(View.VISIBLE);
			navFeedback.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					new DBUtil(activity);
					popup.dismiss();
					feedbackAction.onFeedback();
				}
			});
		}
		 
		// Updates the badge on "refresh_pg_red" using the same rule as the initial setup. It is
		// registered on the activity, not on the popup.
		BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {  
            @Override  
            public void onReceive(Context context, Intent intent) {  
            	if(intent.getAction().equals("refresh_pg_red")){
            		if(AppSession.currentUser.getMsg_red_count() > 0){ 
                    	msgStubTipDot.setText(Integer.toString(AppSession.currentUser.getMsg_red_count()));
                     	msgStubTipDot.setVisibility(View.VISIBLE);
                    }else{
                    	msgStubTipDot.setVisibility(View.GONE);
                    }
            	}
            }  
        };  
        IntentFilter mIntentFilter = new IntentFilter();  
        mIntentFilter.addAction("refresh_pg_red");  
        activity.registerReceiver(mBroadcastReceiver, mIntentFilter); 
	}

	public static void show(Activity activity, View anchor, com.hx.sobu.util.callback.ShareCallback shareCallback, com.hx.sobu.util.callback.FeedbackAction feedbackAction) {
		showCornerNav(activity, anchor, shareCallback, feedbackAction);
	}
}
