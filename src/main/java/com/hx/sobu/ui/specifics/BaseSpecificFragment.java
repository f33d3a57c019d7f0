/*
 * Base fragment for the product spec screens. It holds the Data shown and the key it travels under
 * in the arguments, reports pause and resume to EventTracker, and offers formatting helpers plus a
 * click handler that copies product numbers from data to the clipboard.
 */
package com.hx.sobu.ui.specifics;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.hx.sobu.R;
import com.hx.sobu.data.response.productdetailresp.Data;
import com.hx.sobu.util.EventTracker;
import com.hx.sobu.util.ProductCategories;

import java.util.List;

public class BaseSpecificFragment extends Fragment {

    public static final String DATA_KEY = "data";
    public Data data;

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.onResume(getActivity());
    }

    /**
     * Serializes the list to JSON and searches that text for the digits 1 to 4, appending a fixed
     * label for each digit found, in the order 1, 2, 3, 4. For ["3","1"] the JSON contains 1 and
     * 3, so the first and third labels are joined. An empty list gives "[]" and so an empty
     * string.
     */
    public String formatSeasons(List<String> seasons) {
        String seasonsStr = new Gson().toJson(seasons);
        String temp = "";
        if (seasonsStr.contains("1")) temp = temp + "春";
        if (seasonsStr.contains("2")) temp = temp + "夏 ";
        if (seasonsStr.contains("3")) temp = temp + "秋";
        if (seasonsStr.contains("4")) temp = temp + "冬";
        return temp;
    }

    public String getTypeName(int type) {
        return ProductCategories.getProductTypeName(type);
    }

    /**
     * Width and unit are joined with no space, so width "150" with unit "cm" shows "150cm".
     */
    protected String widthText(Data d) {
        return d.getPWidth() + (d.getpWidthUnit() == null ? "" : d.getpWidthUnit());
    }

    @OnClick({R.id.text_serial_number_copy, R.id.text_article_number_copy})
    public void onViewClicked(View view) {
        // Both cases copy from data, so data must have been set before a click; the toast text
        // tells which number was copied.
        switch (view.getId()) {
            case R.id.text_serial_number_copy:
                ClipboardManager cm1 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm1.setText(data.getProNum());
                Toast.makeText(getContext(), "平台编号复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.text_article_number_copy:
                ClipboardManager cm2 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cm2.setText(data.getProItem());
                Toast.makeText(getContext(), "商家货号复制成功", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
