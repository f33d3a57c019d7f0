/*
 * Carries one contact search keyword, set without any Context.
 */
package com.hx.sobu.data.params;

import com.hx.sobu.data.request.BaseRequest;

public class SearchContactParams extends BaseRequest{
    public String keyword ;
    public SearchContactParams(String keyword){
        this.keyword = keyword;
    }
}
