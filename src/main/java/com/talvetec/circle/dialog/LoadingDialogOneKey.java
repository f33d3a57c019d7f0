package com.talvetec.circle.dialog;

// SKELETON
public class LoadingDialogOneKey  {
}
