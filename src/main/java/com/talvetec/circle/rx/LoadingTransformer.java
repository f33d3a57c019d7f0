package com.talvetec.circle.rx;

// SKELETON
public class LoadingTransformer  {
}
