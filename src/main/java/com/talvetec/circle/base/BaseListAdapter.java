package com.talvetec.circle.base;

// SKELETON
public class BaseListAdapter  {
}
