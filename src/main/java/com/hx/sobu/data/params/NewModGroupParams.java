/*
 * Names a new group. parent_id and c_id default to 0, which the field comment gives as marking a
 * first-level group.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class NewModGroupParams extends BaseRequest {

	public String name;
	public int parent_id = 0;// 子文件夹
	public int c_id = 0;// 从属于哪个一级分组,0表示一级分组

	public NewModGroupParams() {

	}

	public NewModGroupParams(String name) {
		this.name = name;
	}
}
