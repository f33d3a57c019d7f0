/*
 * Process-wide mutable state kept in public static fields with no synchronization: current search
 * parameters, paging counters and flags, and cached entity lists that any class may read or
 * replace.
 */
package com.hx.sobu.util;

import com.hx.sobu.data.entity.AreaEntity;
import com.hx.sobu.data.entity.ProductFavEntity;
import com.hx.sobu.data.entity.PurchaseEntity;
import com.hx.sobu.data.entity.UserEntity;
import com.hx.sobu.data.params.SearchParams;

import java.util.List;

public class AppState
{

	public static SearchParams searchParams;

	public static boolean initialized = false;

	public static int pageNumber;

	public static int totalCount;

	public static int pageSize;

	public static boolean isRefreshing = false;

	public static boolean hasMore;

	/**
	 * These list fields start as null, not empty, so readers should check them first, for example
	 * with DataUtils.isListEmpty.
	 */
	public static List<PurchaseEntity> purchaseList;
	public static List<ProductFavEntity> productFavList;
	public static List<UserEntity> userList;
	public static List<AreaEntity> areaList;
	public static List<AreaEntity> cityList;
}
