/*
 * Static helpers: a null-safe empty-list test and a seller-role check on AppSession.currentUser.
 */
package com.hx.sobu.util;

import java.util.List;

public class DataUtils
{
	public static boolean isListEmpty(List list)
	{
		return list == null || list.isEmpty();
	}

	public static boolean isSellerRole() {

		return AppSession.currentUser.getRole() == 1 || AppSession.currentUser.getRole() == 5;

	}
}
