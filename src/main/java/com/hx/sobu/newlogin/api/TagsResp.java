/*
 * Returns the user's tags in one String field, with accessors from Lombok.
 */
package com.hx.sobu.newlogin.api;

import lombok.Data;

/**
 * 用户标签
 */

@Data
public class TagsResp {
    private String tags;
}
