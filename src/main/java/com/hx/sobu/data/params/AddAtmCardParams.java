/*
 * Public-field request parameters for a bank card: card and holder names, bank, card number, and a
 * province and city given both as text and as numeric ids.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import com.hx.sobu.data.request.BaseRequest;

public class AddAtmCardParams extends BaseRequest {

    private static final long serialVersionUID = 5038662378665226941L;
    
    public String card_name;
    
    public String card_user_name;
    
    public String province;
    
    public String city;
    
    public String bank;
    
    /**
     * The numeric ids default to 0 and are not derived from the province and city strings.
     */
    public int province_id;
    
    public int city_id;
    
    public String card_num;

    public AddAtmCardParams(Context context) {
        super(context);
    }

}
