/*
 * Distinct reply type with no fields of its own, so only BaseResponse's keys bind.
 */
package com.hx.sobu.data.response.chatkeywordwarnlistresp;

import com.hx.sobu.data.response.BaseResponse;

public class ChatKeywordWarnList extends BaseResponse {
}
