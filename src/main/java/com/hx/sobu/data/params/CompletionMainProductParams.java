/*
 * Main-product parameters where Lombok @Data adds accessors and toString, and equals and hashCode
 * also compare the BaseParams part.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class CompletionMainProductParams extends BaseParams {
	public CompletionMainProductParams(Context context) {
		super(context);
	}
	public String main_product;//商品id以逗号分割
}
