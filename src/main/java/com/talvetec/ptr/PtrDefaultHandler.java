/*
 * An OnRefreshListener under another name; pages override onRefresh or onRefreshBegin.
 */
package com.talvetec.ptr;

public abstract class PtrDefaultHandler extends OnRefreshListener {
}
