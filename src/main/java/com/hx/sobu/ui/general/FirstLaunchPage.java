/*
 * Full-screen first-launch pager of three pages built from the same item layout. Tapping the image
 * on the last page opens HomePage and closes this activity. The page-change callbacks are
 * registered but do nothing. Key handling pairs down and up events, so releasing Back shows an
 * exit dialog only when the matching press also reached this activity.
 */
package com.hx.sobu.ui.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.hx.sobu.R;
import com.hx.sobu.ui.dialog2.PromptDialogs;

public class FirstLaunchPage extends Activity implements ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    /**
     * Key code of the last key pressed, reset to -1 on every key-up. This lets onKeyUp ignore a
     * Back release whose press this activity never saw.
     */
    private int pendingKeyCode = -1;
    private boolean launched; // 防止出现重复的跳转

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Hides the status bar before the layout is set.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.launch_pg);


        viewPager = ((ViewPager) findViewById(R.id.banner_launch));
        viewPager.setAdapter(new LaunchPagerAdapter(this));
        viewPager.addOnPageChangeListener(this);
        launched = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        pendingKeyCode = keyCode;
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed and replaced by the exit dialog, so the default finish on Back never
        // runs here. Other keys return false as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK && pendingKeyCode == keyCode) {

            pendingKeyCode = -1;
            PromptDialogs.showExitDialog(this);
            return true;
        }
        pendingKeyCode = -1;
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private class LaunchPagerAdapter extends PagerAdapter {
        private LayoutInflater pagerInflater;

        public LaunchPagerAdapter(Context context) {
            pagerInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Fixed count of three pages; position 2 is the last and is the only one given a click
            // handler.
            return 3;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // instantiateItem returns the page view itself as the key object, so an identity
            // comparison is enough.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent and added by hand below; destroyItem removes the same view.
            View view = pagerInflater.inflate(R.layout.launch_item, null);
            ImageView imgBg = (ImageView) view.findViewById(R.id.icon);
            if (position == 2) {
                view.findViewById(R.id.icon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stops a second tap from starting HomePage again before finish takes
                        // effect.
                        if (!launched) {
                            startActivity(new Intent(FirstLaunchPage.this, HomePage.class));
                            finish();
                        }
                        launched = true;
                    }
                });
            }

            container.addView(view);
            return view;
        }

    }
}
