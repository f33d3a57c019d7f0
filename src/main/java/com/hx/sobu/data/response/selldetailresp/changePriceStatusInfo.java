package com.hx.sobu.data.response.selldetailresp;

public class changePriceStatusInfo {
}
