/*
 * Role parameters using Lombok @Data, with equals and hashCode including the superclass; role and
 * role_background are strings while role_id is an int, all assigned after construction.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CompletionRoleTypeParams extends BaseParams {
	public String role;		//用户角色，0采购商，1生产商/加工商，2贸易商，3服务商
	public String role_background;		//市场中角色（0经销商，1品牌商、2型材商、3生活馆、4基地海外商、5集团公司、6港口仓库、7其他、2管仲企业管理者）
	public int role_id;		//身份id（证件类型）（0身份证，1护照，2港澳台通行证，3台胞证，4工商注册）


	public CompletionRoleTypeParams(Context context) {
		super(context);
	}
}
