package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class GetNewHistoryParams extends BaseRequest{

	/**
	 * Needs no Context, and type uses the history codes listed below.
	 */
	public GetNewHistoryParams(int type) {
		this.type = type;
	}

	private static final long serialVersionUID = -4071301652105685260L;
	
	public int type; //搜索历史:0.新品 1.现货 2.期货 3.淘宝  4.花样   5.买布 6.供求  7.求购
}
