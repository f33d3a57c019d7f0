/*
 * Order-creation request fields, both set only through the constructor: which product and how many
 * units.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class CreateOrderParams extends BaseRequest{

    public CreateOrderParams(int product_id,int number){
        this.product_id=product_id;
        this.number=number;
    }


    public int product_id;

    public int number;
}
