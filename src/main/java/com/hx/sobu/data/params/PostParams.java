/*
 * Turns an object's public fields into name/value pairs for an HTTP form body, skipping values
 * that ParamsUtil.isNotNull reports as absent.
 */
package com.hx.sobu.data.params;

import java.lang.reflect.Field;
import java.util.LinkedList;

import org.apache.http.message.BasicNameValuePair;

public class PostParams {
	/** 页面编码 */
	public String params;



	public PostParams(String params) {
		this.params = params;

	}

	public LinkedList<BasicNameValuePair> getParams() {
		LinkedList<BasicNameValuePair> paramList = new LinkedList<BasicNameValuePair>();
		// getFields returns public fields, inherited ones included, in no guaranteed order, so the
		// order of the list is not stable.
		Field[] fields = this.getClass().getFields();

		for (Field field : fields) {
			try {
				// uses_top is always sent, even when its value is -1.
				if (ParamsUtil.isNotNull(field.getType().getSimpleName(),field.get(this))||field.getName().equals("uses_top")) {
					// Java 保留字无法作字段名，映射回实际参数名
					if (field.getName().equals("anew")) {
						paramList.add(new BasicNameValuePair("new", field.get(this)
								.toString()));
					} else if (field.getName().equals("strpackage")) {
						paramList.add(new BasicNameValuePair("package", field.get(
								this).toString()));
					} else {
						paramList.add(new BasicNameValuePair(field.getName(), field.get(
								this).toString()));
					}
				}
			} catch (IllegalArgumentException e) {
				// A field that can't be read is logged and left out, and the remaining fields
				// still go into the list.
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}

		return paramList;

	}
}
