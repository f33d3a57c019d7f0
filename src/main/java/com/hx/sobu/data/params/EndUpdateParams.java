/*
 * Request keyed by bid, plus optional details a caller may fill before sending.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class EndUpdateParams extends BaseRequest{
	private static final long serialVersionUID = 7719163315864869313L;
	public int bid;
    public String not_find_reason;
    public String matching_offer_id;
    public int online_find_type;
    public int exper_rate;
	public EndUpdateParams(Context context, int bid) {
		super(context);
		this.bid = bid;
		// The text fields start as empty strings rather than null, and online_find_type starts at
		// 0; exper_rate keeps the int default of 0.
		not_find_reason = "";
        matching_offer_id = "";
        online_find_type = 0;
	}
}
