/*
 * One-method callback with no arguments or result, run through execute.
 */
package com.hx.sobu.util.permission;

public interface PermissionCallback {
    void execute();
}
