/*
 * Shows two linked wheels for picking a province and a city from the local area database, and
 * returns their names as the activity result. initViews fills the province wheel and loads the
 * cities of its first province. Selecting a province resets the city index to 0, queries that
 * province's cities and swaps them into the city adapter. Both adapters read the activity's
 * selected positions to colour the selected row, so each selection change is followed by a data
 * refresh.
 */
package com.hx.sobu.ui.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.database.DBUtil;
import com.hx.sobu.data.entity.AreaEntity;
import com.hx.sobu.util.EventTracker;
import com.talvetec.common.widget.TosAdapterView;
import com.talvetec.common.widget.TosGallery;
import com.talvetec.common.widget.WheelView;

import java.util.List;

/**
 * 选择所在地
 */
public class RegisterLocationPage extends Activity implements View.OnClickListener {
    private List<AreaEntity> provinces;
    private List<AreaEntity> cities;
    /**
     * Positions into provinces and cities. wheelListener keeps them current, and they are read by
     * the adapters and on finish.
     */
    private int selectedProvince = 0;
    private int selectedCity = 0;
    private WheelView provinceWheel;
    private int pendingIndex;
    private WheelView cityWheel;
    private AreaAdapter provinceAdapter;
    private AreaAdapter cityAdapter;
    private FrameLayout provinceContainer;
    private FrameLayout cityContainer;
    /**
     * Kept so the listener can query cities again on each province change.
     */
    private DBUtil database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_area_widget);
        initViews();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        provinceWheel = (WheelView) this.findViewById(R.id.wheelProvince);
        cityWheel = (WheelView) this.findViewById(R.id.wheelCity);
        database = new DBUtil(RegisterLocationPage.this);
        provinces = database.getProvinces();
        if (provinces != null && provinces.size() > 0) {
            provinceAdapter = new AreaAdapter(this, provinces, false);
            provinceWheel.setAdapter(provinceAdapter);
        }
        // Starts with the cities of the first province in the wheel's adapter, which matches
        // selectedProvince 0.
        cities = database
                .getCities("" + ((AreaEntity) provinceWheel.getAdapter().getItem(0)).getAreaId());
        if (cities != null && cities.size() > 0) {
            cityAdapter = new AreaAdapter(this, cities, true);
            cityWheel.setAdapter(cityAdapter);
        }
        // One listener serves both wheels and tells them apart by view id.
        provinceWheel.setOnItemSelectedListener(wheelListener);
        cityWheel.setOnItemSelectedListener(wheelListener);

        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnFinish).setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventTracker.onPagePause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.onPageResume(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnFinish:
                Intent intent = new Intent();
                intent.putExtra("selectProvince", provinces.get(selectedProvince).getName());
                // The city name falls back to an empty string when the city list is null or has no
                // entry at selectedCity.
                intent.putExtra("selectCity", cities != null && selectedCity < cities.size()
                        ? cities.get(selectedCity).getName() : "");
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    private class AreaAdapter extends BaseAdapter {
        private Context context;
        private List<AreaEntity> areas;
        private int itemWidth;
        private boolean isCity;

        public AreaAdapter(Context context, List<AreaEntity> areas, boolean isCity) {
            this.context = context;
            this.areas = areas;
            // Passed as each row's height: 40 dp converted to pixels.
            this.itemWidth = (int) (40 * EventTracker.getDensity(context));
            this.isCity = isCity;
        }

        @Override
        public int getCount() {
            // A null list counts as empty.
            return areas != null ? areas.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return areas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            TextView view = null;
            // Reuses a recycled row when one is given; otherwise it creates a centred text view at
            // 20 sp.
            if (convertView == null) {
                view = new TextView(context);
                TosGallery.LayoutParams params = new TosGallery.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, itemWidth);
                view.setLayoutParams(params);
                view.setTextSize(20);
                view.setGravity(Gravity.CENTER);
                convertView = view;
            }
            if (view == null) {
                view = (TextView) convertView;
            }
            view.setText(areas.get(position).getName());
            // The row at the selected position gets text_333333 and all others get black_light.
            // Rows are recycled, so every row sets its colour each time it is shown.
            if (isCity) {
                if (selectedCity == position) {
                    view.setTextColor(context.getResources().getColor(R.color.text_333333));
                } else {
                    view.setTextColor(context.getResources().getColor(R.color.black_light));
                }
            } else {
                if (selectedProvince == position) {
                    view.setTextColor(context.getResources().getColor(R.color.text_333333));
                } else {
                    view.setTextColor(context.getResources().getColor(R.color.black_light));
                }
            }
            return convertView;
        }

        /**
         * Swaps in a new list and redraws; the listener calls this after each province change.
         */
        public void setAreas(List<AreaEntity> areas) {
            this.areas = areas;
            notifyDataSetChanged();
        }
    }

    private TosAdapterView.OnItemSelectedListener wheelListener = new TosAdapterView.OnItemSelectedListener() {

        @Override
        public void onNothingSelected(TosAdapterView<?> parent) {
        }

        @Override
        public void onItemSelected(
                TosAdapterView<?> parent, View view,
                int position, long id) {

            // A province change resets the city to 0 before loading that province's cities.
            if (parent.getId() == R.id.wheelProvince) {
                selectedProvince = position;
                provinceAdapter.notifyDataSetChanged();
                selectedCity = 0;
                cityWheel.setSelection(selectedCity);
                cities = database.getCities(provinces.get(position).getAreaId() + "");
                cityAdapter.setAreas(cities);
            } else {
                selectedCity = position;
                cityAdapter.notifyDataSetChanged();
            }

        }
    };
}
