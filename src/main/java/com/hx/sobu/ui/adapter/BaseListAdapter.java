/*
 * Backs a list view with a generic item list plus a count of extra rows that `getCount` adds for
 * header or footer rows. `getView` inflates the subclass layout, builds a holder with
 * `createHolder`, fills it in `initHolder` and stores it as the view tag. On later calls it reuses
 * that holder and hands it to the subclass `bindView`. The static badge helpers turn integer
 * grade, certification, flag and buyer/seller type codes into image choices and visibility on
 * given `ImageView`s.
 */
package com.hx.sobu.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.hx.sobu.R;

import java.util.List;

/**
 * 封装的BaseAdapter列表适配器。
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

	/**
	 * Kept for creating the inflater and for the toast helpers; subclasses reach it through
	 * `getContext`.
	 */
	private Context context;
	/**
	 * May be null; `getCount` and `getItem` treat a null list as empty rather than failing.
	 */
	public List<T> items;
	private LayoutInflater inflater;
	/**
	 * Added on top of the real item count, and `getView` subtracts it before looking up an item.
	 */
	private int extraCount;

	/**
	 * 添加数据依赖，包括上下文与数据集合。
	 * @param ctx 上下文。
	 * @param data 数据集合。
	 */
	public BaseListAdapter(Context ctx, List<T> data) {
		context = ctx;
		items = data;
		inflater = LayoutInflater.from(context);
		extraCount = 0;
	}

	/**
	 * 添加额外数量以支持headerview/footerview的显示
	 */
	public void setExtraCount(int extras){
		this.extraCount = extras;
	}

	/**
	 * 添加获取原始数据列表接口
	 */
	public List<T> getItems(){
		return this.items;
	}

	/**
	 * 通过记录删除原始数据列表
	 */
	public void removeItem(int position){
		// Positions at or past the end are ignored. The list is changed in place and the adapter
		// is not notified, so the view refreshes only when the caller asks.
		if(items!=null && items.size() > position)
			items.remove(position);
	}

	@Override
	public int getCount() {
		// With 10 items and `extraCount` 2 this reports 12 rows; with a null list and `extraCount`
		// 1 it reports 1.
		return (items == null ? 0 : items.size()) + extraCount;
	}

	@Override
	public T getItem(int position) {
		// An out-of-range position falls back to the first item rather than null. With 3 items,
		// position 5 returns item 0. Only a null or empty list yields null.
		if (items!=null && items.size() > 0) {
			if (position < 0 || position >= items.size()) {
				return items.get(0);
			} else {
				return items.get(position);
			}
		} else {
			return null;
		}
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so ids change whenever items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BaseHolder holder;
		// A recycled view with no tag is treated like a fresh one, so every reused view carries a
		// `BaseHolder` built by this method.
		if (null == convertView || null == convertView.getTag()) {
			convertView = inflater.inflate(getLayoutId(), null);
			holder = createHolder();
			initHolder(holder, convertView);
			convertView.setTag(holder);
		} else {
			holder = (BaseHolder) convertView.getTag();
		}

		// Header positions below `extraCount` always bind. For other rows, with `extraCount` 1 at
		// position 3, the check is `getItem(2)`. Because `getItem` falls back to the first item,
		// binding is skipped only when the list is null or empty. `bindView` receives the
		// unshifted position.
		if (position < extraCount || getItem(position-extraCount) != null) {
			bindView(holder, position);
		}
		return convertView;
	}


	/**
	 * Both toast helpers use the adapter's stored context and the short duration.
	 */
	protected void showMessageRes(int resId) {
		Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
	}

	protected void showMessage(String res) {
		Toast.makeText(getContext(), res, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Holds the two views every row layout is expected to share; subclasses extend it with their
	 * own fields.
	 */
	protected static class BaseHolder {
		public ImageView icon;
		public TextView nameText;
	}

	/**
	 * 创建列表项的holder。
	 */
	protected abstract BaseHolder createHolder();

	/**
	 * 可以在子类中初始化通用成员。
	 */
	protected void initHolder(BaseHolder tag, View view) {
		// Looks up `imgIcon` and `lblName` in the inflated row; a layout without those ids leaves
		// the fields null. Overrides should call this first.
		tag.icon = (ImageView) view.findViewById(R.id.imgIcon);
		tag.nameText = (TextView) view.findViewById(R.id.lblName);
	}

	/**
	 * 获取额外条目的数量。
	 */
	public int getExtraCount(){
		return extraCount;
	}

	/**
	 * 更新列表项数据，并刷新列表。
	 * @param data 列表数据。
	 */
	public void setItems(List<T> data) {
		// Replaces the list reference itself rather than copying into it, then redraws the list.
		items = data;
		notifyDataSetChanged();
	}

	public Context getContext() {
		return context;
	}

	public LayoutInflater getInflater() {
		return inflater;
	}

	/**
	 * 获取列表项布局Id。
	 */
	protected abstract int getLayoutId();

	/**
	 * 处理具体的item view数据。
	 */
	protected abstract void bindView(BaseHolder tag, int position);

	/*=======================image view绑定：评级徽章/企业认证徽章/买家印章/风格徽章==============================*/
	/**
	 * 绑定评级徽章和认证标志
	 * @param userGrade 买家等级
	 * @param companyAuthentication 企业认证标志
	 * @param imgGrade
	 * @param imgCertification
	 */
	public static void bindLevelBadges(final int userGrade, final int companyAuthentication, ImageView imgGrade, ImageView imgCertification) {
		// 买家等级0到4分别是：普通、红铜、银、金、钻石等级
		switch (userGrade) {
			// Grades 0–4 each pick a badge image and make the view visible. Any other grade leaves
			// the view unchanged, so a recycled row keeps the image and visibility it had before.
			case 0:
				imgGrade.setVisibility(View.VISIBLE);
				imgGrade.setImageResource(R.drawable.supply_general);
				break;
			case 1:
				imgGrade.setVisibility(View.VISIBLE);
				imgGrade.setImageResource(R.drawable.supply_copper);
				break;
			case 2:
				imgGrade.setVisibility(View.VISIBLE);
				imgGrade.setImageResource(R.drawable.supply_silver);
				break;
			case 3:
				imgGrade.setVisibility(View.VISIBLE);
				imgGrade.setImageResource(R.drawable.supply_gold);
				break;
			case 4:
				imgGrade.setVisibility(View.VISIBLE);
				imgGrade.setImageResource(R.drawable.supply_diamond);
				break;
		}

		// Only code 2 shows the certification icon; every other value, including unknown ones,
		// hides it.
		switch (companyAuthentication) {
			case 2:
				imgCertification.setVisibility(View.VISIBLE);
				imgCertification.setImageResource(R.drawable.common_icon_authcompy);
				break;
			case 0:
			case 1:
			default:
				imgCertification.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * 绑定顶/Vip印章，评级徽章，企业认证标志
	 * @param flag 图标标志，1为显示，其他不显示
	 * @param grade 买家等级
	 * @param authentication 企业认证标志
	 * @param iv_flag 顶/Vip
	 * @param iv_grade 评级徽章
	 * @param iv_certification 企业认证标志
	 */
	public static void bindFlagBadges(final int flag, final int grade, final int authentication, ImageView iv_flag, ImageView iv_grade,ImageView iv_certification) {
		// Only flag 1 shows the view; the image itself is not set here and comes from the layout.
		switch (flag) {
			case 1:
				iv_flag.setVisibility(View.VISIBLE);
				break;
			case 0:
			default:
				iv_flag.setVisibility(View.GONE);
				break;
		}
		// Same grade mapping as `bindLevelBadges`; unknown grades again leave the view untouched.
		switch (grade) {
			case 0:
				iv_grade.setVisibility(View.VISIBLE);
				iv_grade.setImageResource(R.drawable.supply_general);
				break;
			case 1:
				iv_grade.setVisibility(View.VISIBLE);
				iv_grade.setImageResource(R.drawable.supply_copper);
				break;
			case 2:
				iv_grade.setVisibility(View.VISIBLE);
				iv_grade.setImageResource(R.drawable.supply_silver);
				break;
			case 3:
				iv_grade.setVisibility(View.VISIBLE);
				iv_grade.setImageResource(R.drawable.supply_gold);
				break;
			case 4:
				iv_grade.setVisibility(View.VISIBLE);
				iv_grade.setImageResource(R.drawable.supply_diamond);
				break;
		}

		// Only code 2 shows certification; anything else sets it to `GONE`.
		switch (authentication) {
			case 2:
				iv_certification.setVisibility(View.VISIBLE);
				iv_certification.setImageResource(R.drawable.common_icon_authcompy);
				break;
			case 0:
			case 1:
			default:
				iv_certification.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * 绑定评级徽章，企业认证标志，风格徽章
	 * @param grade 买家等级
	 * @param authentication 企业认证标志
	 * @param buyerType 买家类型，role为1时使用
	 * @param sellerType 卖家类型，role为2时使用
	 * @param role 头像标志，1为买家，2为卖家，其他不改变风格徽章
	 * @param iv_grade 评级徽章
	 * @param iv_certification 企业认证标志
	 * @param iv_flag 风格标志
	 */
	public static void bindStyleBadges(final int grade, final int authentication, final int buyerType, final int sellerType, final int role, ImageView iv_grade, ImageView iv_certification,ImageView iv_flag) {
		// 买家等级0到4分别是：普通、红铜、银、金、钻石等级
		switch (grade) {
			// Grades outside 0–4 leave `iv_grade` as it was.
			case 0:
				iv_grade.setVisibility(View.VISIBLE);
				iv_grade.setImageResource(R.drawable.supply_general);
				break;
			case 1:
				iv_grade.setVisibility(View.VISIBLE);
				iv_grade.setImageResource(R.drawable.supply_copper);
				break;
			case 2:
				iv_grade.setVisibility(View.VISIBLE);
				iv_grade.setImageResource(R.drawable.supply_silver);
				break;
			case 3:
				iv_grade.setVisibility(View.VISIBLE);
				iv_grade.setImageResource(R.drawable.supply_gold);
				break;
			case 4:
				iv_grade.setVisibility(View.VISIBLE);
				iv_grade.setImageResource(R.drawable.supply_diamond);
				break;
		}

		switch (authentication) {
			case 2:
				iv_certification.setVisibility(View.VISIBLE);
				iv_certification.setImageResource(R.drawable.common_icon_authcompy);
				break;
			case 0:
			case 1:
			default:
				iv_certification.setVisibility(View.GONE);
				break;
		}

		// Role 1 picks the image from `buyerType` and role 2 from `sellerType`. Types outside 1–5
		// get a generic fallback image, and both roles then make the view visible. Any other role
		// changes neither the image nor the visibility.
		switch (role) {
			case 1:
				switch (buyerType) {
					case 1:
						iv_flag.setImageResource(R.drawable.design_studio_img);
						break;
					case 2:
						iv_flag.setImageResource(R.drawable.garment_factory_img);
						break;
					case 3:
						iv_flag.setImageResource(R.drawable.electricity_img);
						break;
					case 4:
						iv_flag.setImageResource(R.drawable.foreign_trade_img);
						break;
					case 5:
						iv_flag.setImageResource(R.drawable.purchase_other_img);
						break;
					default:
						iv_flag.setImageResource(R.drawable.common_ico_purchase);
				}
				iv_flag.setVisibility(View.VISIBLE);
				break;
			case 2:
				switch (sellerType) {
					case 1:
						iv_flag.setImageResource(R.drawable.s_produce);
						break;
					case 2:
						iv_flag.setImageResource(R.drawable.s_first);
						break;
					case 3:
						iv_flag.setImageResource(R.drawable.s_second);
						break;
					case 4:
						iv_flag.setImageResource(R.drawable.s_intl);
						break;
					case 5:
						iv_flag.setImageResource(R.drawable.s_other);
						break;
					default:
						iv_flag.setImageResource(R.drawable.common_ico_ml);
				}
				iv_flag.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}

	/**
	 * 绑定顶/Vip印章，评级徽章，企业认证标志, 风格徽章
	 * @param flag 图标标志，1为显示，其他不显示
	 * @param grade 评级徽章
	 * @param authentication 企业认证标志
	 * @param buyerType 买家类型，role为1时使用
	 * @param sellerType 卖家类型，role为2时使用
	 * @param role 头像标志，1为买家，2为卖家，其他不改变风格徽章
	 * @param imgVisible 顶/Vip
	 * @param imgGrade 评级徽章
	 * @param imgCertification 企业认证标志
	 * @param imgFlag 风格徽章
	 */
	public static void bindStyleFlagBadges(final int flag, final int grade, final int authentication, final int buyerType, final int sellerType, final int role, ImageView imgVisible, ImageView imgGrade, ImageView imgCertification, ImageView imgFlag) {
		// Combines the flag handling of `bindFlagBadges` with the grade, certification and style
		// logic of `bindStyleBadges` in one call.
		switch (flag) {
			case 1:
				imgVisible.setVisibility(View.VISIBLE);
				break;
			case 0:
			default:
				imgVisible.setVisibility(View.GONE);
				break;
		}

		switch (grade) {
			case 0:
				imgGrade.setVisibility(View.VISIBLE);
				imgGrade.setImageResource(R.drawable.supply_general);
				break;
			case 1:
				imgGrade.setVisibility(View.VISIBLE);
				imgGrade.setImageResource(R.drawable.supply_copper);
				break;
			case 2:
				imgGrade.setVisibility(View.VISIBLE);
				imgGrade.setImageResource(R.drawable.supply_silver);
				break;
			case 3:
				imgGrade.setVisibility(View.VISIBLE);
				imgGrade.setImageResource(R.drawable.supply_gold);
				break;
			case 4:
				imgGrade.setVisibility(View.VISIBLE);
				imgGrade.setImageResource(R.drawable.supply_diamond);
				break;
		}

		switch (authentication) {
			case 2:
				imgCertification.setVisibility(View.VISIBLE);
				imgCertification.setImageResource(R.drawable.common_icon_authcompy);
				break;
			case 0:
			case 1:
			default:
				imgCertification.setVisibility(View.GONE);
				break;
		}

		// With role 2 and `sellerType` 9, the default branch sets the generic seller image and the
		// view becomes visible.
		switch (role) {
			case 1:
				switch (buyerType) {
					case 1:
						imgFlag.setImageResource(R.drawable.design_studio_img);
						break;
					case 2:
						imgFlag.setImageResource(R.drawable.garment_factory_img);
						break;
					case 3:
						imgFlag.setImageResource(R.drawable.electricity_img);
						break;
					case 4:
						imgFlag.setImageResource(R.drawable.foreign_trade_img);
						break;
					case 5:
						imgFlag.setImageResource(R.drawable.purchase_other_img);
						break;
					default:
						imgFlag.setImageResource(R.drawable.common_ico_purchase);
				}
				imgFlag.setVisibility(View.VISIBLE);
				break;
			case 2:
				switch (sellerType) {
					case 1:
						imgFlag.setImageResource(R.drawable.s_produce);
						break;
					case 2:
						imgFlag.setImageResource(R.drawable.s_first);
						break;
					case 3:
						imgFlag.setImageResource(R.drawable.s_second);
						break;
					case 4:
						imgFlag.setImageResource(R.drawable.s_intl);
						break;
					case 5:
						imgFlag.setImageResource(R.drawable.s_other);
						break;
					default:
						imgFlag.setImageResource(R.drawable.common_ico_ml);
				}
				imgFlag.setVisibility(View.VISIBLE);
				break;
			default:
				break;
		}
	}
}
