/*
 * Public-field grid cell; sub defaults to empty and tipNum to 0, while the Integer icon may be
 * null.
 */
package com.hx.sobu.data.entity;

public class StoreGridEntity extends BaseEntity {
    public String title;
    public String sub="";
    public int tipNum=0;
    public Integer icon;
}
