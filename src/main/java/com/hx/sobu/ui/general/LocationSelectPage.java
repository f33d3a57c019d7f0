/*
 * An activity for picking a location that slides in, lists cities from the local database with a
 * letter side bar, and hands the chosen name and id back to the caller through setResult. A
 * location listener puts the current city into the adapter once a usable fix arrives and then
 * stops the location helper. Picking an area, the all option, the close view and the back button
 * all end in closeWithAnimation, which plays the slide-out and then has finishDelayed post a
 * message to closeHandler after 500 ms so finish() runs once the animation is over. A letter popup
 * is added to the window manager in initViews and removed in onDestroy.
 */
package com.hx.sobu.ui.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.entity.AreaEntity;
import com.hx.sobu.ui.adapter.AreaAdapter;
import com.hx.sobu.ui.adapter.LocationSelectAdapter;
import com.hx.sobu.ui.contact.SideBar;
import com.talvetec.common.util.LocationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LocationSelectPage extends Activity implements View.OnClickListener {
    /**
     * Cities read from the database in initViews and given to the list adapter.
     */
    private List<AreaEntity> areas;
    private DBUtil dbUtil;
    private ListView listView;
    private ListView searchListView;

    private LocationSelectAdapter areaAdapter;
    private WindowManager windowManager;
    private TextView letterPopup;
    private final char[] sideBarLetters = {};
    private SideBar sideBar;
    private FrameLayout locationLayout;
    private LocationHelper locationHelper;


    /**
     * Replaced in initViews by a handler that finishes the activity on arg1 1; being created on
     * the main thread, it runs finish() there even though finishDelayed posts from a worker
     * thread.
     */
    private Handler closeHandler = new Handler();

    private AreaAdapter searchAdapter;
    /**
     * The search list's click handler reads the chosen row from this list by position.
     */
    private ArrayList<AreaEntity> searchResults;

    /**
     * Taken from the type extra, default 0; it picks the title, and every value other than 0 and 1
     * also hides view_left.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locationselcet_pg);
        // The views must exist before the slide-in starts, since it animates layoutBig and
        // viewClose.
        initViews();
        showWithAnimation();
    }

    public void initViews() {
        listView = (ListView) findViewById(R.id.listEmpty);
        locationLayout = (FrameLayout) findViewById(R.id.locationList);
        searchListView = (ListView) findViewById(R.id.listSearch);
        dbUtil = new DBUtil(this);
        areas = dbUtil.getAllCities();
        locationHelper =LocationHelper.getInstance(this);
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            ((TextView) findViewById(R.id.lblTitle)).setText("选择产品所在地");
        } else if(type==1){
            ((TextView) findViewById(R.id.lblTitle)).setText("选择店铺所在地");
        }else{
            ((TextView) findViewById(R.id.lblTitle)).setText("选择采购所在地");
            findViewById(R.id.view_left).setVisibility(View.GONE);
        }

        // The listener is registered before the adapter exists, but locating only starts near the
        // end of initViews, after the adapter is set.
        locationHelper.registerListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A missing province or city, or the literal text null for either, gives a toast
                // and leaves the listener running for a later fix.
                if (bdLocation.getProvince() == null || bdLocation.getCity() == null ||
                        bdLocation.getProvince().equals("null") || bdLocation.getCity().equals("null")
                        ) {
                    Toast.makeText(LocationSelectPage.this, getResources().getString(R.string.locationtoast), Toast.LENGTH_SHORT).show();
                } else {
                    String city = bdLocation.getCity().replace("", "");
                    String province = bdLocation.getProvince().replace("", "");
                    // Both ids are looked up by name in the local database.
                    int cityId = dbUtil.getCityId(city);
                    int areaId = dbUtil.getProvinceId(province);
                    AreaEntity areaEntity = new AreaEntity(cityId, areaId, city, "*");
                    // The helper is stopped only once the adapter has taken the current location,
                    // so one good fix is enough.
                    if (areaAdapter != null) {
                        areaAdapter.updateCurrentLocation(areaEntity);
                        locationHelper.stop();
                    }
                }
            }
        });


        areaAdapter = new LocationSelectAdapter(areas, null, this);
        listView.setAdapter(areaAdapter);
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        sideBar = (SideBar) findViewById(R.id.sideBarList);

        sideBar.setLetters(sideBarLetters);
        sideBar.setListView(listView);
        // Inflated with no parent because it becomes its own window rather than part of the
        // layout; it starts invisible until the side bar shows a letter in it.
        letterPopup = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
        letterPopup.setVisibility(View.INVISIBLE);
        // A wrap-content, translucent application window that cannot be touched or focused, so
        // touches pass through to the list underneath.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);

        // This window outlives the layout and must be removed in onDestroy.
        windowManager.addView(letterPopup, lp);
        letterPopup.setTextColor(this.getResources().getColor(R.color.orange_text_2));
        sideBar.setLetterView(letterPopup);
        sideBar.setSelectedColor(this.getResources().getColor(R.color.orange_text_2));
        findViewById(R.id.text_all).setOnClickListener(this);

        findViewById(R.id.viewClose).setOnClickListener(this);
        findViewById(R.id.btnBack).setOnClickListener(this);

        locationHelper.start();

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions are looked up in the adapter's own areas field, not in this page's
                // areas list.
                selectArea(areaAdapter.areas, position);
            }
        });
        searchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectArea(searchResults, position);
            }
        });

        closeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Only the arg1 value 1 that finishDelayed sends closes the page.
                if (msg.arg1 == 1) {

                    finish();
                }
            }
        };
    }

    @Override
    public void onClick(View v) {

        if (R.id.text_all == v.getId()) {
            Intent intent = new Intent();
            intent.putExtra("areaName", "");
            intent.putExtra("areaId", 0);
            setResult(Activity.RESULT_OK, intent);
            closeWithAnimation();
        }

        switch (v.getId()) {
            // The all option returns id 0 with no area name.
            case R.id.text_all: {
                Intent intent = new Intent();
                intent.putExtra("areaName", "");
                intent.putExtra("areaId", 0);
                setResult(Activity.RESULT_OK, intent);
                closeWithAnimation();
            }
            break;

            // These leave without setResult, so the caller gets the default canceled result.
            case R.id.viewClose:
            case R.id.btnBack:
                closeWithAnimation();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While search results are showing, back hides them and brings the location list back
        // instead of closing; a repeat count of 0 means a held key acts once, and returning true
        // consumes it.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0
                && searchListView.getVisibility() == View.VISIBLE) {
            searchListView.setVisibility(View.GONE);
            locationLayout.setVisibility(View.VISIBLE);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 模式未匹配时，只保留小写字母并转为大写返回
    private String toUpperLetters(String str) {
        StringBuffer sb = new StringBuffer();
        Pattern pattern = Pattern.compile("");
        Matcher m = pattern.matcher(str);
        if (str != null && !m.find()) {
            for (int i = 0; i < str.length(); i++) {
                char c = str.charAt(i);
                if (Character.isLowerCase(c)) {
                    sb.append(Character.toUpperCase(c));
                }
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * Both lists end here, so the caller reads the same areaName and areaId extras however the
     * area was chosen.
     */
    private void selectArea(List<AreaEntity> entities, int position) {
        AreaEntity areaEntity = entities.get(position);
        Intent intent = new Intent();
        intent.putExtra("areaName", areaEntity.getName());
        intent.putExtra("areaId", areaEntity.getAreaId());
        setResult(Activity.RESULT_OK, intent);
        closeWithAnimation();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores isSave as true before the platform saves the view state.
        outState.putBoolean("isSave", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the popup window added in initViews and releases the location helper.
        windowManager.removeView(letterPopup);
        locationHelper.release();
    }

    //右侧->左侧
    public void showWithAnimation() {
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
        // Slides layoutBig in from one width of itself to the right over 250 ms while viewClose
        // fades in over the same time.
        Animation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        outAnimation.setDuration(250);
        Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(250);
        findViewById(R.id.viewClose).startAnimation(alphaAnimation);
        findViewById(R.id.layoutBig).startAnimation(outAnimation);
        findViewById(R.id.layoutBig).setVisibility(View.VISIBLE);
    }

    //左侧->右侧
    public void closeWithAnimation() {
        // A disabled viewClose no longer takes clicks, so a second tap cannot start another close
        // while the slide-out plays.
        findViewById(R.id.viewClose).setEnabled(false);
        // The reverse of showWithAnimation: layoutBig slides one width to the right over 250 ms
        // while viewClose fades out.
        Animation outAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        outAnimation.setDuration(250);
        Animation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(250);
        findViewById(R.id.viewClose).startAnimation(alphaAnimation);
        findViewById(R.id.layoutBig).startAnimation(outAnimation);
        findViewById(R.id.layoutBig).setVisibility(View.GONE);
        findViewById(R.id.viewClose).setVisibility(View.GONE);
        finishDelayed();
    }

    /**
     * Waits 500 ms on a new thread, twice the 250 ms animation, then sends arg1 1 to closeHandler;
     * if the sleep is interrupted no message is sent and the page is not finished.
     */
    private void finishDelayed() {

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                    Message message = new Message();
                    message.arg1 = 1;
                    closeHandler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }
}
