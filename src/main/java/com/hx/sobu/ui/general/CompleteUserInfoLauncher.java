/*
 * Opens the second registration step, prefilled from the logged-in user, after logging an
 * analytics event. It starts the form for a result with request code 13. Job titles are turned
 * into the form's position index by exact string match.
 */
package com.hx.sobu.ui.general;

import android.app.Activity;
import android.content.Intent;

import com.hx.sobu.ui.register.RegisterStepTwoPage;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;

public class CompleteUserInfoLauncher {
	 public static void startCompleteUserInfo(Activity activity){
		EventTracker.trackLabeledEvent(activity, "CompleteUserInfo", "Alert_Show", "Show");
		
		Intent intent = new Intent(activity, RegisterStepTwoPage.class);
		intent.putExtra("role", 1);
		intent.putExtra("is_tourists", true);
		// AppSession.currentUser is read for every extra, so it must be non-null before this is
		// called.
		intent.putExtra("identity_num", AppSession.currentUser.getIdentity());
		intent.putExtra("nick_name", AppSession.currentUser.getName());
		intent.putExtra("contact_name", AppSession.currentUser.getContactName());
		intent.putExtra("company_name", AppSession.currentUser.getCompany());
		intent.putExtra("position_num", getPositionNum(AppSession.currentUser.getJob()));
		// Province and city are joined with no separator, and a null part becomes the text "null".
		intent.putExtra("address", AppSession.currentUser.getProvince() + AppSession.currentUser.getCity());
		intent.putExtra("address_detail", AppSession.currentUser.getAddress());
		intent.putExtra("main_product", AppSession.currentUser.getMainProduct());
		activity.startActivityForResult(intent, 13);
	}

	// Maps a job title to the position index used by the registration form, 0 if unknown
	private static int getPositionNum(String job){
		int position = 0;
		if(job != null){
			// The match is exact, so a title with extra spaces falls through to 0. The five known
			// titles map to 1 through 5 in the order tested.
			if(job.equals("总经理")){
				position = 1;
			}else if(job.equals("设计师")){
				position = 2;
			}else if(job.equals("采购经理")){
				position = 3;
			}else if(job.equals("业务经理")){
				position = 4;
			}else if(job.equals("业务员")){
				position = 5;
			}
		}
		return position;
	}
}
