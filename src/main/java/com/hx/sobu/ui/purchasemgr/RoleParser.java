/*
 * Maps a role name to an integer code. The five listed strings, matched exactly, give 1 to 5; null
 * or any other string gives 0.
 */
package com.hx.sobu.ui.purchasemgr;

//解析采购经理身份
public class RoleParser {
    public static int parseRole(String role){
        int role_=0;
        if(role!=null){
            if(role.equals("总经理"))
                role_ = 1;
            else if(role.equals("设计师"))
                role_ = 2;
            else if(role.equals("采购经理"))
                role_ = 3;
            else if(role.equals("业务经理"))
                role_ = 4;
            else if(role.equals("业务员"))
                role_ = 5;

        }
        return role_;
    }
}
