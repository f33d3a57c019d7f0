/*
 * Adds an out user code, a product id and a third-party flag to the inherited credit data.
 */
package com.hx.sobu.data.params;

public class CreditMgrData extends BaseCreditData {
    public String out_user_code;
    public String product_id;
    public String third_flag;
}
