/*
 * Shows a two-pane category picker: a list of root categories, and for the selected root its child
 * categories, each with a wrapping set of selectable tag labels. bindCates seeds state from the
 * host activity's intent (a preselected root and tag ids), wires the list and calls refreshTags.
 * refreshTags rebuilds the child views and hands each tag list to buildTagRows. selectedTags is a
 * set of chosen label ids shared by these methods and by the tag click handlers. The host must
 * implement OnNextStepListener, through which notifyNextStep forwards a Uri.
 */
package com.hx.sobu.ui.productmgr;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.CateRootEntity;
import com.hx.sobu.data.response.tagresp.ChildCate;
import com.hx.sobu.data.response.tagresp.Tag;
import com.hx.sobu.ui.adapter.CategoryAdapter;
import com.hx.sobu.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

public class BaseFragment extends Fragment {
    // the fragment initialization parameters
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the arguments bundle in onCreate; stays null when the fragment was created
     * without arguments.
     */
    public String param1;
    public String param2;
    /**
     * Set in onAttach from the host activity and cleared in onDetach, so it is non-null only while
     * attached.
     */
    public OnNextStepListener nextStepListener;
    /**
     * Must point at the inflated layout before bindCates runs, because the category list and the
     * tag container are looked up through it.
     */
    public View rootView;

    public ListView cateList;
    public List<CateRootEntity> cateRoots;
    public CategoryAdapter cateAdapter;
    /**
     * Position in cateRoots of the highlighted root; it stays 0 unless the intent's parentid
     * matches a root or the user taps another row.
     */
    public int selectedIndex;
    public LinearLayout tagRootLayout;
    /**
     * Counts selected tags only under the child category whose name equals the fixed label checked
     * in buildTagRows; it is recomputed there and adjusted on each tag tap.
     */
    public int selectedCount;
    /**
     * Used as a set: each key maps to itself, and a lookup with default -1 tells whether a label
     * id is selected.
     */
    public SparseArray<Integer> selectedTags;
    public TextView headerText;

    public BaseFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BaseFragment.
     */
    public static BaseFragment newInstance(String param1, String param2) {
        // Values go into the arguments Bundle because the framework keeps a fragment's arguments
        // when it recreates it, which also needs the empty public constructor.
        BaseFragment fragment = new BaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_base, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventTracker.pausePageTracking();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventTracker.resumePageTracking(getActivity());
    }

    /**
     * Does nothing when no listener is attached, for example after onDetach.
     */
    public void notifyNextStep(Uri uri) {
        if (nextStepListener != null) {
            nextStepListener.onNextStep(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a RuntimeException when the host activity does not implement the callback
        // interface, so a wrong host fails at attach time.
        if (context instanceof OnNextStepListener) {
            nextStepListener = (OnNextStepListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnNextStepListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        nextStepListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnNextStepListener {
        void onNextStep(Uri uri);
    }

    public void bindCates(List<CateRootEntity> data, final SparseArray<List<ChildCate>> childCates,
                          boolean header) {
        // All selection state is reset here, so calling bindCates again replaces any earlier
        // selection; data is copied into a new list for the adapter.
        selectedIndex = 0;
        cateRoots = new ArrayList<>(data);
        selectedCount = 0;
        selectedTags = new SparseArray<Integer>();
        tagRootLayout = (LinearLayout) rootView.findViewById(R.id.layoutRoot_new);
        // A parentid extra above zero preselects the root with the same id; with no match the
        // first root stays selected. Example: roots with ids 5, 9, 12 and parentid 9 give
        // selectedIndex 1.
        int id = getActivity().getIntent().getIntExtra("parentid", 0);
        if (id > 0) {
            for (int i = 0; i < cateRoots.size(); i++) {
                if (id == cateRoots.get(i).getId()) {
                    selectedIndex = i;
                    break;
                }
            }
            // In that case the select extra lists label ids to preselect; for example [3, 7] puts
            // 3→3 and 7→7 into selectedTags.
            List<Integer> select = (List<Integer>) getActivity().getIntent().getSerializableExtra("select");
            for (int i = 0; i < select.size(); i++) {
                selectedTags.put(select.get(i), select.get(i));
            }
        }
        cateList = (ListView) rootView.findViewById(R.id.lstEmpty);
        cateAdapter = new CategoryAdapter(getActivity(), cateRoots);
        // The highlight is set before the adapter is attached, so the first draw already marks the
        // chosen row.
        cateAdapter.setSelectedPosition(selectedIndex);
        cateList.setAdapter(cateAdapter);
        cateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View v, int position, long id) {
                // Taps outside the list range or on the root already selected are ignored, which
                // keeps the current tag selection.
                if (position < 0 || position >= cateRoots.size()) return;
                if (selectedIndex == position) return;
                selectedIndex = position;
                cateAdapter.setSelectedPosition(selectedIndex);
                // Switching roots drops every chosen tag, so a selection never spans two roots.
                selectedTags.clear();
                if (childCates.size() > 0)// 若api接口未返回内容，则子级内容为空，故判空
                    refreshTags(childCates);
            }
        });
        cateList.setSelection(selectedIndex);
        refreshTags(childCates);
    }

    public void refreshTags(final SparseArray<List<ChildCate>> childCates) {
        // With no roots, selectedIndex cannot index cateRoots, so the method returns before
        // touching the layout.
        if (cateRoots.size() == 0) return;
        selectedCount = 0;
        // The count and the container are reset before the lookup, so a root without child
        // categories ends with an empty tag area and a zero count.
        tagRootLayout.removeAllViews();
        // Child categories are keyed by the root's id, not by its list position.
        List<ChildCate> cate = childCates.get(cateRoots.get(selectedIndex).getId(), null);
        if (cate == null) return;
        for (int i = 0; i < cate.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.cate_tag_view, null);

            TextView lblChildName = (TextView) view.findViewById(R.id.lblChildName);
            // The name must be set before buildTagRows, because that method reads it back from
            // this view to decide whether taps change selectedCount.
            lblChildName.setText(cate.get(i).getChildName());
            buildTagRows(view, cate.get(i).getTag());

            tagRootLayout.addView(view);
        }
    }


    /**
     * Lays tag labels left to right in horizontal rows added to layoutTags, starting a new row
     * when the next tag does not fit in the width left.
     */
    public void buildTagRows(View view, List<Tag> childCates) {
        LinearLayout layoutTags = (LinearLayout) view.findViewById(R.id.layoutTags);
        TextView lblChildName = (TextView) view.findViewById(R.id.lblChildName);
        final boolean isBrand = lblChildName.getText().toString().equals("品名");
        float dp = EventTracker.getDensity(getActivity());
        // Usable row width is the screen width minus 120dp; for example 1080px at density 3 gives
        // 1080 - 360 = 720px.
        int rowWidth = EventTracker.getScreenWidth(getActivity()) - (int) (120 * dp);

        // 每一个标签默认左右上下间隙都是4dp
        int margin = (int) (4 * dp);

        //第一行
        LinearLayout layoutRow = new LinearLayout(getActivity());
        layoutTags.addView(layoutRow);

        // w is the width left in the current row; it is reset to rowWidth whenever a new row
        // starts.
        int w = rowWidth;
        for (int i = 0; i < childCates.size(); i++) {
            TextView tv = new TextView(getActivity());
            tv.setText(childCates.get(i).getLabel());
            tv.setPadding(margin, margin, margin, margin);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); // 设置标签的字体大小
            // The size is read back in pixels after being set in sp, so the width estimate below
            // scales with screen density.
            int textSize = (int) tv.getTextSize();
            // rough label width estimated from its byte and character counts
            int textWidth = margin * 2 + (childCates.get(i).getLabel().getBytes().length
                    - (childCates.get(i).getLabel().getBytes().length - childCates.get(i).getLabel().length()) / 2) * textSize;

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(textWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(margin, margin, margin, margin);
            tv.setLayoutParams(layoutParams);

            tv.setGravity(Gravity.CENTER);
            tv.setPadding(margin, margin, margin, margin);

            // A label starts highlighted when its id is already in selectedTags, for example from
            // the intent's preselection.
            if (selectedTags.get(childCates.get(i).getLabelId(), -1) != -1) {
                tv.setTextColor(getResources().getColor(R.color.orange_text_2));
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_radius_orange_fra));
                if (isBrand) selectedCount++;
            } else {
                tv.setTextColor(getResources().getColor(R.color.black_general));
                tv.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_radius_bg_fra));
            }

            // 每一个标签默认左右上下间隙都是4dp
            if (w < textWidth + margin * 2) {
                layoutRow = new LinearLayout(getActivity());
                layoutTags.addView(layoutRow);
                w = rowWidth;
            }
            layoutRow.addView(tv);
            // The label id is stored on the view so the shared click logic can tell which tag was
            // tapped.
            tv.setTag(childCates.get(i).getLabelId());
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = (int) v.getTag();
                    // A tap toggles membership in selectedTags and swaps the colours to match,
                    // keeping the set and the look in step.
                    if (selectedTags.get(id, -1) != -1) {
                        selectedTags.remove(id);
                        if (isBrand) selectedCount--;
                        ((TextView) v).setTextColor(getResources().getColor(R.color.black_general));
                        v.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_radius_bg_fra));
                    } else {
                        selectedTags.put(id, id);
                        if (isBrand) selectedCount++;
                        ((TextView) v).setTextColor(getResources().getColor(R.color.orange_text_2));
                        v.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_radius_orange_fra));
                    }
                }
            });
            // Width is consumed after the tag is placed, even right after a row break, so the new
            // row's remaining width accounts for this tag.
            w -= (textWidth + margin * 2);
        }
    }
}
