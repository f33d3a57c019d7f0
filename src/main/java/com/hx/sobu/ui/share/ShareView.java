/*
 * Shows a share panel over the caller and sends content either to a WeChat chat or to the
 * timeline, depending on which icon is tapped. The share parameters come from the launching
 * intent's extras. A positive "is_small_program_type" turns either tap into a broadcast and closes
 * the panel. Otherwise the "app" flag chooses between sharing the app and sharing a web page. Once
 * a share is started, shareClicked makes the next onResume close the panel when the user comes
 * back.
 */
package com.hx.sobu.ui.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hx.sobu.R;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.util.WeChatShareHelper;

public class ShareView extends Activity implements View.OnClickListener {

    private String title;
    private String content;
    private String url;
    private String bitmapPath;
    /**
     * Set when a share icon is tapped; read and cleared in onResume.
     */
    private boolean shareClicked;
    private boolean isFromApp;

    /**
     * Zero or less means a normal share; values 1 to 4 each select one broadcast action per icon.
     */
    private int smallProgramType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_view);
        readIntentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.onResume(this);
        // onResume also runs on first display, while the flag is still false, so the panel only
        // closes on the resume that follows a share.
        if(shareClicked){
            shareClicked = false;
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.onPause();
    }

    public void readIntentData(){
        isFromApp = getIntent().getBooleanExtra("app",false);
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        url = getIntent().getStringExtra("url");
        bitmapPath = getIntent().getStringExtra("bitmap");
        smallProgramType =  getIntent().getIntExtra("is_small_program_type",0);
        // Missing extras become empty strings, so the share calls below get empty text, url or
        // image path instead of null.
        if(title ==null) title = "";
        if(content ==null) content = "";
        if(url ==null) url = "";
        if(bitmapPath ==null) bitmapPath = "";
        shareClicked = false;
        // Listeners are attached here, so this must run after setContentView in onCreate.
        findViewById(R.id.viewBackground).setOnClickListener(this);
        findViewById(R.id.imgWechat).setOnClickListener(this);
        findViewById(R.id.imgCircular).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Tapping outside the icons closes the panel without sharing.
            case R.id.viewBackground:
                v.setVisibility(View.GONE);
                finish();
                break;
            case R.id.imgWechat:
                shareClicked = true;
                // 小程序分享交由广播处理
                if (smallProgramType > 0) {
                    // Each type maps to its own action string; for example, type 2 sends
                    // "small_program_two". Types above 4 match no case, so nothing is sent, but
                    // the panel still closes.
                    switch (smallProgramType) {
                        case 1:
                            sendBroadcast(new Intent("small_program_one"));
                            break;
                        case 2:
                            sendBroadcast(new Intent("small_program_two"));
                            break;
                        case 3:
                            sendBroadcast(new Intent("small_program_three"));
                            break;
                        case 4:
                            sendBroadcast(new Intent("small_program_four"));
                            break;
                        default:
                            break;
                    }
                    finish();
                } else if (isFromApp)
                    new WeChatShareHelper(this, AppSession.wechatAppId).shareAppToSession();
                else new WeChatShareHelper(this, AppSession.wechatAppId).shareWebpageToSession(title, content, url, bitmapPath);
                // The icon row is hidden once a share starts. The panel itself stays open until
                // onResume or finish closes it.
                findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                break;
            case R.id.imgCircular:
                shareClicked = true;
                // 小程序分享交由广播处理
                if (smallProgramType > 0) {
                    // Uses the same type mapping as the chat branch, but with the
                    // circle_of_friends action family.
                    switch (smallProgramType) {
                        case 1:
                            sendBroadcast(new Intent("circle_of_friends_one"));
                            break;
                        case 2:
                            sendBroadcast(new Intent("circle_of_friends_two"));
                            break;
                        case 3:
                            sendBroadcast(new Intent("circle_of_friends_three"));
                            break;
                        case 4:
                            sendBroadcast(new Intent("circle_of_friends_four"));
                            break;
                        default:
                            break;
                    }
                    finish();
                } else if (isFromApp)
                    new WeChatShareHelper(this, AppSession.wechatAppId).shareAppToTimeline();
                else new WeChatShareHelper(this, AppSession.wechatAppId).shareWebpageToTimeline(title, content, url, bitmapPath);
                findViewById(R.id.layoutBottom).setVisibility(View.GONE);
                break;
        }

    }
}
