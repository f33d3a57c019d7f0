/*
 * Paged quote-list query starting at page 1 with 20 rows per page; period defaults to 1.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class MyQuoteListParams extends BaseRequest {

	private static final long serialVersionUID = -7352557687665497248L;
	// 1 正在报价,2未选型,3已选型,4未成交,5完全匹配，6可做匹配
	public int status;
	public int pageSize = 20;
	public int period = 1;
	public int offerStatus = -1;
	public int page = 1;

	public MyQuoteListParams(Context context) {
		super(context);
		// status, like offerStatus, starts at -1, outside the listed codes 1 to 6.
		this.status = -1;
	}
}
