package com.talvetec.common.util;

// SKELETON
public class WeChatShareManager  {
}
