/*
 * Decides whether a reflected field value counts as present, so callers can drop unset values: a
 * string counts when non-null, an int, Integer or Double counts when it is not -1, and any other
 * type name counts as absent.
 */
package com.hx.sobu.data.params;

public class ParamsUtil {
	// 平台类型
	public static final String TYPE_SINA_WEIBO = "WEIBO";// 微博
	public static final String TYPE_WEIXIN = "WECHAT";// 微信
	public static final String TYPE_MOBILE = "MOBILE";
	
	public static boolean isStringNotNull(String value) {
		return value != null;
	}
	
	/**
	 * Type names are compared case-insensitively, so the name "double" from a primitive field also
	 * matches the Double branch.
	 */
	public static boolean isNotNull(String typeName , Object value) {
		boolean result = true;
		if (String.class.getSimpleName().equalsIgnoreCase(typeName)) {
			result = isStringNotNull((String) value);
		} else if (int.class.getSimpleName().equalsIgnoreCase(typeName)) {
			if(((Integer) value == -1))
				result = false;
		} else if (Integer.class.getSimpleName().equalsIgnoreCase(typeName)) {
			if(((Integer) value == -1))
				result = false;
		}  else if (Double.class.getSimpleName().equalsIgnoreCase(typeName)) {
			// Truncation means -1.5 becomes -1 and is rejected, while -0.5 becomes 0 and passes.
			if((((Double) value).intValue() == -1))
				result = false;
		} else {
			result = false;
		}
		return result;
	}
}
