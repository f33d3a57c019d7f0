package com.hx.sobu.data.response.ordernumresp;

public class Commodity {
}
