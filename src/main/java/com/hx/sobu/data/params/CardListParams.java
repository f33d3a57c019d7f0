/*
 * Paging parameters with defaults of page 1 and 15 items per page.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

/*
 * 参数实体
 */
public class CardListParams extends BaseRequest {

    public int page = 1;

    public int psize = 15;

}
