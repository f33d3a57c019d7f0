/*
 * Carries a card_id and a new nick_name; the constructor implicitly calls BaseRequest's
 * no-argument constructor, so no context is passed.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

/**
 * @ClassName: ModifyCardNameParams
 * @Description: 修改名片
 */
public class ModifyCardNameParams extends BaseRequest {

	public int card_id;
	public String nick_name;

	public ModifyCardNameParams(int card_id, String nick_name) {
		this.card_id = card_id;
		this.nick_name = nick_name;
	}
}
