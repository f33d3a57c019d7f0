package com.hx.sobu.data.response.buyofferresp;

public class BuyInfo {
}
