package com.hx.sobu.data.response.getpurchaserinforesp;

public class Style {
}
