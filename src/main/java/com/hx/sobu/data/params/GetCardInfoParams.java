/*
 * Looks up a single card id, set through the constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class GetCardInfoParams extends BaseRequest{
    public GetCardInfoParams(int card_id) {
        this.card_id = card_id;
    }

    public int card_id;
}
