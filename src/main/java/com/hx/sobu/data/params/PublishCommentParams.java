/*
 * Fields for posting an order evaluation; with no constructor, each starts null or 0 until
 * assigned.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class PublishCommentParams extends BaseRequest{
    public String order_num ;
    public String eval_list ;
    public int shop_id ;
    public int desc_match ;
    public int service ;
    public int delivery ;
}
