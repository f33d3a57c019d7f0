/*
 * Carries card_id and card_tag; the constructor implicitly uses BaseRequest's no-argument
 * constructor, so no context is supplied.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

/**
 * @ClassName: ModifyTagParams
 * @Description: 修改名片标签
 */
public class ModifyTagParams extends BaseRequest {

	public int card_id;
	public String card_tag;

	public ModifyTagParams(int card_id, String card_tag) {
		this.card_id = card_id;
		this.card_tag = card_tag;
	}
}
