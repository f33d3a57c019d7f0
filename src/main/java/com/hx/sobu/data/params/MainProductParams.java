/*
 * Sends a numeric type and a list of SelectedUses entries. The constructor stores the caller's
 * list reference in content, so later changes to that list show through this field.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;
import com.hx.sobu.ui.select.SelectedUses;

import java.util.List;

public class MainProductParams extends BaseRequest {

	private static final long serialVersionUID = -2888393389069085226L;

	// 0企业咨询，1商机供应
	public int type;
	
	public List<SelectedUses> content;
	
	public MainProductParams(Context context,int type,List<SelectedUses> content) {
		super(context);
		this.type = type;
		this.content = content;
	}
}
