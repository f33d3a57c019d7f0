/*
 * Role with its parent role's id and name; Lombok's @Data adds getters, setters, equals, hashCode
 * and toString around the four-argument constructor.
 */
package com.hx.sobu.data.params;

import lombok.Data;

/**
 * 角色参数
 */
@Data
public class RoleParams {

    private int id;
    private String name;
    private int parent_id;
    private String parent_name;

    public RoleParams(int id, String name, int parent_id, String parent_name) {
        this.id = id;
        this.name = name;
        this.parent_id = parent_id;
        this.parent_name = parent_name;
    }
}
