/*
 * Builds a category picker once, then sends the picked tags and the chosen root category back to
 * the calling activity and closes it. The fields rootView, headerText, selectedTags, cateRoots and
 * selectedIndex come from BaseFragment, whose bindCates call fills them from the category data
 * held in AppSession. The submit label's listener turns the keys of selectedTags into a list and
 * puts it into the result Intent.
 */
package com.hx.sobu.ui.productmgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.util.AppSession;

import java.util.ArrayList;

public class FabricFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only the first time; later calls return the cached rootView, so
        // the categories are not bound again and no second listener is added.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fabric_layout, container, false);//加载布局
            super.bindCates(AppSession.rootCategories, AppSession.childCategoryMap, true);
            headerText = (TextView) rootView.findViewById(R.id.lblSubmit);
            //点击按钮,返回所选分类
            headerText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    // getSelectedIds
                    ArrayList<Integer> tags = new ArrayList<>(selectedTags.size());
                    for (int j = 0; j < selectedTags.size(); j++) {
                        tags.add(selectedTags.keyAt(j));
                    }
                    // With no root categories, nothing is returned and the activity stays open.
                    if( ! cateRoots.isEmpty()) {
                        i.putExtra("tags", tags);
                        i.putExtra("parentid", cateRoots.get(selectedIndex).getId());
                        i.putExtra("name", cateRoots.get(selectedIndex).getCate());
                        i.putExtra("type", 1);
                        getActivity().setResult(Activity.RESULT_OK, i);
                        getActivity().finish();
                    }
                }
            });
        }
        return rootView;
    }
}
