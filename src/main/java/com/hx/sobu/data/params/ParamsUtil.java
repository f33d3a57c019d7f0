package com.hx.sobu.data.params;

public class ParamsUtil {
	// 平台类型
	public static final String TYPE_SINA_WEIBO = "WEIBO";// 微博
	public static final String TYPE_WEIXIN = "WECHAT";// 微信
	public static final String TYPE_MOBILE = "MOBILE";
	
	public static boolean isStringNotNull(String v) {
		return v != null;
	}
	
	/**
	 * Returns false for null strings, -1 in int, Integer or Double, and for any other type tag,
	 * such as long or boolean.
	 */
	public static boolean isNotNull(String tag , Object v) {
		boolean result = true;
		if (String.class.getSimpleName().equalsIgnoreCase(tag)) {
			result = isStringNotNull((String) v);
		} else if (int.class.getSimpleName().equalsIgnoreCase(tag)) {
			if(((Integer) v == -1))
				result = false;
		} else if (Integer.class.getSimpleName().equalsIgnoreCase(tag)) {
			if(((Integer) v == -1))
				result = false;
		}  else if (Double.class.getSimpleName().equalsIgnoreCase(tag)) {
			// intValue truncates toward zero, so -1.5 counts as unset but -0.5 does not.
			if((((Double) v).intValue() == -1))
				result = false;
		} else {
			result = false;
		}
		return result;
	}
}
