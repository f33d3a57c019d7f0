/*
 * Holds a single is_show_rule int, which is 0 unless the caller sets it.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

/**
 * 提交提现申请参数
 *
 */
public class WithdrawParams extends BaseRequest {
	public int is_show_rule;
}
