/*
 * Static, hard-coded category tables for products. getFabricCategories lists fabric categories as
 * id/name pairs. getProductIconCategories lists product type codes 20 to 29 with names and icon
 * drawables. The two switches map a type code to a fabric category id or to its display name. The
 * codes 20 to 29 must stay in step across getProductIconCategories, getCategoryIdForProduct and
 * getProductTypeName, since nothing links them.
 */
package com.hx.sobu.util;

import com.hx.sobu.R;
import com.hx.sobu.data.entity.CategoryEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品种类
 */
public class ProductCategories
{

	public static List<CategoryEntity> getFabricCategories(){
		// A new list is built on each call, so callers may change it freely; entries keep
		// insertion order, which is not id order.
		List<CategoryEntity> fabricCategories = new ArrayList<>();
		fabricCategories.add(new CategoryEntity(5,"针织面料"));
		fabricCategories.add(new CategoryEntity(10,"棉类面料"));
		fabricCategories.add(new CategoryEntity(11,"麻类面料"));
		fabricCategories.add(new CategoryEntity(12,"呢料毛纺"));
		fabricCategories.add(new CategoryEntity(13,"丝绸/真丝"));
		fabricCategories.add(new CategoryEntity(14,"化纤面料"));
		fabricCategories.add(new CategoryEntity(7,"蕾丝/绣品"));
		fabricCategories.add(new CategoryEntity(8,"皮革/皮草"));
		fabricCategories.add(new CategoryEntity(9,"其他面料"));
		fabricCategories.add(new CategoryEntity(2,"辅料"));
		return fabricCategories;
	}

	public static List<CategoryEntity> getProductIconCategories(){
			List<CategoryEntity> productIconCategories = new ArrayList<>();
			// Each id here is a product type code, the same codes handled by the two switches
			// below.
			productIconCategories.add(new CategoryEntity(20,"针织", R.drawable.ic_upload_product_1));
			productIconCategories.add(new CategoryEntity(21,"梭织",R.drawable.ic_upload_product_2));
			productIconCategories.add(new CategoryEntity(22,"蕾丝网布",R.drawable.ic_upload_product_3));
			productIconCategories.add(new CategoryEntity(23,"呢料",R.drawable.ic_upload_product_4));
			productIconCategories.add(new CategoryEntity(24,"编织",R.drawable.ic_upload_product_5));
			productIconCategories.add(new CategoryEntity(25,"毛绒料",R.drawable.ic_upload_product_6));
			productIconCategories.add(new CategoryEntity(26,"辅料",R.drawable.ic_upload_product_7));
			productIconCategories.add(new CategoryEntity(27,"牛仔",R.drawable.ic_upload_product_8));
			productIconCategories.add(new CategoryEntity(28,"皮草皮革",R.drawable.ic_upload_product_9));
			productIconCategories.add(new CategoryEntity(29,"其他",R.drawable.ic_upload_product_10));
			return productIconCategories;
	}

	/**
	 * Several types share one fabric id: 21, 24 and 27 give 10, and 20 and 25 give 5. Every result
	 * is an id present in getFabricCategories. An unknown code also falls back to 10, so it is
	 * treated like type 21.
	 */
	public static int getCategoryIdForProduct(int productType){
			switch (productType)
			{
				case 20://"针织"
					return 5;
				case 21://"梭织"
					return 10;
				case 22://蕾丝网布
					return 7;
				case 23://呢料
					return 12;
				case 24://"编织"
					return 10;
				case 25://"毛绒料"
					return 5;
				case 26://辅料
					return 2;
				case 27://"牛仔"
					return 10;
				case 28://"皮草皮革"
					return 8;
				case 29://其他
					return 9;
				default:
					return 10;
			}
	}

	/**
	 * Names match those in getProductIconCategories; an unknown code yields an empty string rather
	 * than null, so the result can be displayed directly.
	 */
	public static String getProductTypeName(int productType){
		switch (productType)
		{
			case 20://"针织"
				return "针织";
			case 21://"梭织"
				return "梭织";
			case 22://蕾丝网布
				return "蕾丝网布";
			case 23://呢料
				return "呢料";
			case 24://"编织"
				return "编织";
			case 25://"毛绒料"
				return "毛绒料";
			case 26://辅料
				return "辅料";
			case 27://"牛仔"
				return "牛仔";
			case 28://"皮草皮革"
				return "皮草皮革";
			case 29://其他
				return "其他";
			default:
				return "";
		}
	}

}
