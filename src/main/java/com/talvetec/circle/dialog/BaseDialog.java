package com.talvetec.circle.dialog;

// SKELETON
public class BaseDialog  {
}
