/*
 * Request carrying only the card id given to its constructor.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

//删除
public class DeleteCardParams extends BaseRequest{
    public DeleteCardParams(int card_id) {
        this.card_id = card_id;
    }

    public int card_id;
}
