package com.hx.sobu.data.response.publishpurchaseresp;

public class AlertInfo {
}
