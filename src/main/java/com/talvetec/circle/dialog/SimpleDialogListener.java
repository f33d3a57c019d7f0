package com.talvetec.circle.dialog;

/**
 * What a BaseDialog's buttons do; override the ones the page needs.
 */
public abstract class SimpleDialogListener {

    public void onConfirm() {
    }

    public void onCancel() {
    }
}
