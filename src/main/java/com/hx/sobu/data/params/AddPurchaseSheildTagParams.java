/*
 * BaseParams subclass storing a list of Integer ids in a private list_ids field, set only by the
 * constructor.
 */
package com.hx.sobu.data.params;

import android.content.Context;

import java.util.List;

public class AddPurchaseSheildTagParams extends BaseParams {

    public AddPurchaseSheildTagParams(Context context, List<Integer> list_ids) {
        super(context);
        this.list_ids = list_ids;
    }

    private List<Integer> list_ids;

}
