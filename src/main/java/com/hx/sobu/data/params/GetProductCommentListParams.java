/*
 * Paged comment query for one product id and product type, with 15 per page.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class GetProductCommentListParams extends BaseRequest{
    public int page = 1;
    public int size = 15;
    public int pid; // 现货或期货id
    public int pro_type; //  0.现货 1.期货
}
