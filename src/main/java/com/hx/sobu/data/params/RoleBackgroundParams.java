/*
 * Role record whose private id, name and role_type are set only by the constructor and have no
 * accessors here.
 */
package com.hx.sobu.data.params;

/**
 * 角色参数
 */
public class RoleBackgroundParams {
    public RoleBackgroundParams(int id, String name, int role_type) {
        this.id = id;
        this.name = name;
        this.role_type = role_type;
    }
    private int id;
    private String name;
    private int role_type;//1.采购    2.销售   3.服务
}
