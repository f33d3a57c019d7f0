package com.hx.sobu.data.entity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 标签管理bean类 包括系统标签
 */

public class PurchaseTagsEntity {

    /** 购买ID */
    public int id = 0;
    /** 系统标签list */
    public List<Integer> sys_tags = new ArrayList<Integer>();

}
