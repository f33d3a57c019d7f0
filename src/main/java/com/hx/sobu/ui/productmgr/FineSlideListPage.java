/*
 * Hosts one tab per cached fine-fabric category, each backed by a FinePickedFragment created with
 * that tab's index. Tapping a tab switches to it and opens a grid of its sub-categories; choosing
 * one writes its cid into the current fragment's request params and refreshes it. The screen
 * button opens a price and season filter popup that likewise writes into the current fragment's
 * params and refreshes. All of this depends on AppSession.fineFabricCategories being filled before
 * onCreate, and currentFragment maps the selected tab to a fragment by its place in the fragment
 * manager's list.
 */
package com.hx.sobu.ui.productmgr;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hx.sobu.R;
import com.hx.sobu.data.request.GetFineFabricReq;
import com.hx.sobu.data.response.finefabriccateresp.FineFabricCateResp;
import com.hx.sobu.data.response.finefabriccateresp.SubCategory;
import com.hx.sobu.ui.general.Page;
import com.hx.sobu.util.AppConstants;
import com.hx.sobu.util.AppSession;
import com.hx.sobu.widget.TabTextStyleAnimator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FineSlideListPage extends Page implements View.OnClickListener {
	
	private View backButton;
	private ImageView screenButton;
	private IndicatorViewPager tabHelper;
	private ScrollIndicatorView indicatorView;
	private LayoutInflater inflater;
	private PopupWindow filterPopup, sortPopup;
	private TabPagerAdapter tabAdapter;
	private FloatingActionButton fab;
	private ImageButton moreButton;
	
	@Override
	protected boolean isThemeEnabled() {
		return true;	
	}
	  
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picked_list_page);
		
		// Without cached categories no tabs can be built, so this starts a category request and
		// closes the page instead of showing it empty.
		if(AppSession.fineFabricCategories.size()==0){
			new GetFineFabricReq(this);
			finish();
		}else{
			backButton = findViewById(R.id.btnBack);
			screenButton = (ImageView) findViewById(R.id.btnScreen);
			screenButton.setImageResource(R.drawable.search_btn_screen_gray);
			fab = (FloatingActionButton) findViewById(R.id.fabButton);
	
			moreButton = (ImageButton) findViewById(R.id.more_dot);
			moreButton.setOnClickListener(this);
			backButton.setOnClickListener(this);
			screenButton.setOnClickListener(this);
			fab.setOnClickListener(this);
			ViewPager viewPager = (ViewPager) findViewById(R.id.moretab_viewPager);
			indicatorView = (ScrollIndicatorView) findViewById(R.id.moretab_indicator);
			indicatorView.setScrollBar(new ColorBar(this, 0x0, 4));
			
			indicatorView.setOnTransitionListener(new TabTextStyleAnimator().setColorId(this,R.color.orange_text_2,R.color.black_general));
			
			// Keeps up to nine pages on each side of the current one alive, so switching between
			// nearby tabs usually keeps each fragment and its loaded list.
			viewPager.setOffscreenPageLimit(9);
			tabHelper = new IndicatorViewPager(indicatorView, viewPager);
			inflater = LayoutInflater.from(getApplicationContext());
			tabAdapter = new TabPagerAdapter(getSupportFragmentManager());
			tabHelper.setAdapter(tabAdapter);
			
			// Moves the yellow arrow to the newly selected tab and turns the previous tab's arrow
			// gray.
			tabHelper.setOnIndicatorPageChangeListener(new IndicatorViewPager.OnIndicatorPageChangeListener() {
	            @Override
	            public void onIndicatorPageChange(int preItem, int currentItem) {
	            	TextView currentTab = (TextView)indicatorView.getItemView(currentItem).findViewById(R.id.category_tab);
	            	currentTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_yellow), null);
	            	
	            	TextView previousTab = (TextView)(indicatorView.getItemView(preItem)).findViewById(R.id.category_tab);
	            	previousTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_gray), null);
	            	
	            }
	        });
			indicatorView.setSplitAuto(true);
			if (tabAdapter.getCount() > 0) {
				initTabClicks();
			} else {
				new GetFineFabricReq(FineSlideListPage.this, new Callback<FineFabricCateResp>() {
					
					@Override
					public void onResponse(Call<FineFabricCateResp> call,
							Response<FineFabricCateResp> response) {
						if (response.body() != null) {
							if (response.body().getStatus() == AppConstants.STATUS_SUCCESS) {
								AppSession.fineFabricCategories = response.body().getResult()
										.getData();
								AppSession.seasons = response.body().getResult().getSeason();
								if (tabAdapter != null) {
									tabAdapter.notifyDataSetChanged();
									initTabClicks();
								}
							}
						}
					}
					
					@Override
					public void onFailure(Call<FineFabricCateResp> call, Throwable t) {
						
					}
				});
			}
		}
	}
	
	/**
	 * Marks tab 0 with the yellow arrow, because the page-change listener fires only on changes.
	 * It then gives every tab view a click handler that selects the tab without animation and
	 * opens its sub-category popup.
	 */
	private void initTabClicks(){
		TextView currentTab = (TextView)indicatorView.getItemView(0).findViewById(R.id.category_tab);
		currentTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_yellow), null);
		for (int i = 0; i < tabHelper.getIndicatorView().getIndicatorAdapter().getCount(); i++) {
			final int position=i;
			indicatorView.getItemView(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The page index is read from the tag on the tab view under the indicator's
					// first child, not taken from the loop index.
					int pos = (int) ((ViewGroup) indicatorView.getChildAt(0)).getChildAt(position).getTag();
					tabHelper.setCurrentItem(pos, false);
					showCategoryPopup(pos);
					
				}
			});
		}
	}
	
	
	/**
	 * Builds a new full-screen popup on each call, filled with the selected category's
	 * sub-categories. The third constructor argument makes it focusable, and the transparent
	 * background lets a touch outside dismiss it. While it is open the tab shows an up arrow;
	 * dismissing it restores the yellow down arrow.
	 */
	private void showCategoryPopup(final int pos) {
		View categoryView = this.getLayoutInflater().inflate(R.layout.pop_fine_grid, null);
		sortPopup = new PopupWindow(categoryView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		sortPopup.setTouchable(true);
		sortPopup.setOutsideTouchable(true);
		sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		GridView catGridView = (GridView) categoryView.findViewById(R.id.cat_gridview);
		// This is the shared list in AppSession, so the entry inserted below stays in the cache.
		// An empty list gets only that entry.
		final List<SubCategory> subCategories = AppSession.fineFabricCategories.get(pos).getSubCategory();
		SubCategory sub = new SubCategory();
		sub.setCid(0);
		sub.setCname("全部");
		// The placeholder with cid 0 is inserted only when absent: [cid 5, cid 7] becomes [0, 5,
		// 7] on the first open, and later opens find cid 0 first and leave the list unchanged.
		if(subCategories.isEmpty() || subCategories.get(0).getCid()!=0){
			subCategories.add(0, sub);
		}
		SubCategoryAdapter adapter = new SubCategoryAdapter(subCategories);
		catGridView.setAdapter(adapter);
		// Taps in the area around the grid close the popup without changing the category.
		LinearLayout clickOut = (LinearLayout) categoryView.findViewById(R.id.click_dismiss);
		clickOut.setOnClickListener(new View.OnClickListener(){
			
			@Override
			public void onClick(View arg0) {
				sortPopup.dismiss();
				
			}
		});
		
		catGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				// Only cid changes; prices and season already set on the fragment stay, and
				// refresh reloads from page 1.
				FinePickedFragment fragment = currentFragment();
				fragment.getListParams().cid = subCategories.get(arg2).getCid();
				fragment.refresh();
				sortPopup.dismiss();
				
			}
		});
		
		sortPopup.setOnDismissListener(new PopupWindow.OnDismissListener(){

			@Override
			public void onDismiss() {
				//菜单关闭的时候再把箭头设为向下
				TextView currentTab = (TextView)(indicatorView.getItemView(pos)).findViewById(R.id.category_tab);
				currentTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_down_yellow), null);	
			
			}});
		
		TextView currentTab = (TextView)(indicatorView.getItemView(pos)).findViewById(R.id.category_tab);
		currentTab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.arrow_up_yellow), null);
		
		sortPopup.showAsDropDown(indicatorView);
	}
	
	  
	/**
	 * Tab count, labels and pages all read AppSession.fineFabricCategories by position, so tab i,
	 * its label and the fragment with ARG_INDEX i refer to the same category.
	 */
	private class TabPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

        @Override
        public int getCount() {
            return AppSession.fineFabricCategories.size();
        }

        @Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			if (convertView == null) {
				// Reuses a recycled tab view when one is given, setting only its text and padding.
				convertView = inflater.inflate(R.layout.tab_top, container, false);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.category_tab);
			textView.setText(AppSession.fineFabricCategories.get(position).getPname());
			// setPadding takes pixels, so the visual gap varies with screen density.
			textView.setPadding(20, 0, 20, 0);
			
			return convertView;
		}

        @Override
        public Fragment getFragmentForPage(int i) {
            // Each page gets a fresh fragment carrying only its index; the fragment looks up the
            // pid itself.
            FinePickedFragment fragment = new FinePickedFragment();
            Bundle argument = new Bundle();
            argument.putInt(FinePickedFragment.ARG_INDEX, i);
            fragment.setArguments(argument);
            return fragment;
        }
        @Override
        public int getItemPosition(Object object) {
            //这是ViewPager适配器的特点,有两个值 POSITION_NONE，POSITION_UNCHANGED，默认就是POSITION_UNCHANGED,
            // 表示数据没变化不用更新.notifyDataChange的时候重新调用getViewForPage
            return PagerAdapter.POSITION_NONE;
        }
	}
	
	/**
	 * Assumes the manager's fragment list holds one FinePickedFragment per tab, in tab order; any
	 * other fragment at that index fails the cast. Every popup action goes through here, so a
	 * filter applies to whichever tab is showing when it is used.
	 */
	private FinePickedFragment currentFragment(){
		FinePickedFragment fragment = (FinePickedFragment) getSupportFragmentManager().getFragments().get(tabHelper.getCurrentItem());
		return fragment;
	}
	
	/**
	 * Feeds the grid directly from the list it is given, so it also shows the placeholder entry
	 * that showCategoryPopup adds.
	 */
	class SubCategoryAdapter extends BaseAdapter{
		List<SubCategory> subCategories;
		int selectedCid;
		public SubCategoryAdapter(List<SubCategory> subCategories){
			this.subCategories = subCategories;
		}
		
		@Override
        public Object getItem(int position) {
			return getSubCategory2(position);
		}
		
		@Override
		public int getCount() {
			return subCategories.size();
		}
		
		public SubCategory getSubCategory2(int position) {
			return subCategories.get(position);
		}
		
		/**
		 * The position serves as the item id.
		 */
		public long getItemId(int id) {
			return id;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new view is inflated for every cell, so a cell never carries over the highlight
			// color of an earlier entry.
			View categoryView = LayoutInflater.from(FineSlideListPage.this).inflate(R.layout.fine_grid_title_item, null);
			TextView textView = (TextView) categoryView.findViewById(R.id.fine_cat);
			SubCategory subCategory = subCategories.get(position);
			// Highlights the entry whose cid matches the current fragment's filter, so the
			// placeholder is highlighted whenever cid is 0.
			if(currentFragment().getListParams().cid==subCategory.getCid()){
				textView.setTextColor(getResources().getColor(R.color.orange_text_2));
			}
			textView.setText(subCategory.getCname());
			return categoryView;
		}
		
	}
	
	
	@Override
	protected void onDestroy() {
		new GetFineFabricReq(FineSlideListPage.this);
		super.onDestroy();
	}

	public FloatingActionButton getFab(){
		return fab;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		case R.id.fabButton:
			// Scrolls the visible tab's list back to the first item with animation.
			currentFragment().getRecyclerView().getLayoutManager().smoothScrollToPosition(currentFragment().getRecyclerView(), null, 0);
			break;
		case R.id.btnScreen:
			showFilterPopup(v);
			break;
		default:
			break;
		}
	}

	private void showFilterPopup(View view) {
		// The filter popup is built once and kept, so checkbox states and typed text persist
		// across openings; the price fields are seeded from whichever fragment is current at that
		// first opening only.
		if(filterPopup == null){
			View filterView = getLayoutInflater().inflate(R.layout.filter_pop_layout, null);
			filterPopup = new PopupWindow(filterView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
			filterPopup.setTouchable(true);
			filterPopup.setOutsideTouchable(true);
			filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			final CheckBox springBox = (CheckBox) filterView.findViewById(R.id.spring);
			final CheckBox summerBox = (CheckBox) filterView.findViewById(R.id.summer);
			final CheckBox fallBox = (CheckBox) filterView.findViewById(R.id.fall);
			final CheckBox winterBox = (CheckBox) filterView.findViewById(R.id.winter);
			final EditText lowPriceEdit = (EditText) filterView.findViewById(R.id.low_price);
			final EditText highPriceEdit = (EditText) filterView.findViewById(R.id.high_price);
			lowPriceEdit.setText(currentFragment().getListParams().low_price+"");
			highPriceEdit.setText(currentFragment().getListParams().high_price+"");
			// A zero price is shown as an empty field, not as 0.
			if(currentFragment().getListParams().low_price==0){
				lowPriceEdit.setText("");
			}
			if(currentFragment().getListParams().high_price==0){
				highPriceEdit.setText("");
			}
			// Places the cursor at the end of each prefilled price.
			Selection.setSelection(lowPriceEdit.getText(), lowPriceEdit.getText().length());
			Selection.setSelection(highPriceEdit.getText(), highPriceEdit.getText().length());
			TextView submitText = (TextView) filterView.findViewById(R.id.lblSubmit);
			TextView reset = (TextView) filterView.findViewById(R.id.reset);
			submitText.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					applyFilter(lowPriceEdit, highPriceEdit, springBox, summerBox, fallBox, winterBox);
					
				}
			});
			
			
			reset.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Reset clears every field and applies at once, so the current tab reloads
					// without price or season filters.
					lowPriceEdit.setText("");
					highPriceEdit.setText("");
					if(springBox.isChecked()){
						springBox.setChecked(false);
					}
					if(summerBox.isChecked()){
						summerBox.setChecked(false);
					}
					if(fallBox.isChecked()){
						fallBox.setChecked(false);
					}
					if(winterBox.isChecked()){
						winterBox.setChecked(false);
					}
					applyFilter(lowPriceEdit, highPriceEdit, springBox, summerBox, fallBox, winterBox);
					
				}
			});
			
			
			// On close, the screen icon turns gray only when both prices are 0 and no season is
			// checked; any other combination shows the active icon.
			filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
				
				@Override
				public void onDismiss() {
					//用来判断展示筛选图片的小红点
					if(currentFragment().getListParams().low_price==0 && currentFragment().getListParams().high_price==0 && 
							!springBox.isChecked() && !summerBox.isChecked() && !fallBox.isChecked() && !winterBox.isChecked()){
					screenButton.setImageResource(R.drawable.search_btn_screen_gray);
					}else{
						screenButton.setImageResource(R.drawable.search_btn_screen);
					}
				}
			});
		}
		
		// Resizes the popup when the keyboard opens so the price fields stay visible.
		filterPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		filterPopup.showAsDropDown(view);
	}
	
	/**
	 * Reads both prices and puts them in order, writes prices and seasons into the current
	 * fragment's params, reloads it from page 1 and closes the filter popup.
	 */
	private void applyFilter(final EditText lowPriceEdit, final EditText highPriceEdit, final CheckBox springBox, final CheckBox summerBox, final CheckBox fallBox, final CheckBox winterBox) {
		int lowPrice = parsePrice(lowPriceEdit);
		int highPrice = parsePrice(highPriceEdit);
		// an empty high price with a low price set means no upper limit, so no swap then
		if((lowPrice == 0 || highPrice != 0 || isValidPrice(highPriceEdit)) && lowPrice>highPrice){
			//如果最低价格大于最高价，交换
			int swap = highPrice;
			highPrice = lowPrice;
			lowPrice = swap;
			lowPriceEdit.setText(lowPrice+"");
			highPriceEdit.setText(highPrice+"");
			Selection.setSelection(lowPriceEdit.getText(), lowPriceEdit.getText().length());
			Selection.setSelection(highPriceEdit.getText(), highPriceEdit.getText().length());
		}
		
		
		// Sent as is; 0 results both from an empty field and from a typed 0.
		currentFragment().getListParams().low_price = lowPrice;
		currentFragment().getListParams().high_price = highPrice;
		
		// Each checked box adds its code in the order spring, summer, fall, winter.
		List<String> seasons = new ArrayList<>();
		if(springBox.isChecked()){
			seasons.add("1");
		}
		if(summerBox.isChecked()){
			seasons.add("2");
		}
		if(fallBox.isChecked()){
			seasons.add("3");
		}
		if(winterBox.isChecked()){
			seasons.add("4");
		}
		// Joins the codes with commas and drops the trailing one: spring and fall give "[1,3]",
		// and no checked box gives an empty string.
		StringBuffer sb = null;
		if(!seasons.isEmpty()){
			sb = new StringBuffer();
			for(int i=0;i<seasons.size();i++){
				sb.append(seasons.get(i)+",");
			}
			sb.deleteCharAt(sb.length()-1);
		}
		if(sb!=null){
			currentFragment().getListParams().season = "["+sb.toString()+"]";
		}else {
			currentFragment().getListParams().season = "";
		}
		currentFragment().refresh();
		filterPopup.dismiss();
	}
	
	/**
	 * True only when the whole text parses as an int: "" and "12.5" give false, "0" and "-5" give
	 * true. applyFilter uses it to tell an empty high price from a typed 0.
	 */
	private boolean isValidPrice(EditText editText) {
		boolean valid = false;
		try {
			Integer.valueOf(editText.getText().toString()).intValue();
			valid = true;
		} catch (NumberFormatException e){
			valid = false;
		}
		return valid;
	}
	
	/**
	 * Falls back to 0 for empty text, decimals or values outside the int range.
	 */
	private int parsePrice(EditText editText) {
		int price = 0;
		try {
			price = Integer.valueOf(editText.getText().toString());
		} catch (NumberFormatException e){
			price = 0;
		}
		return price;
	}
	
}
