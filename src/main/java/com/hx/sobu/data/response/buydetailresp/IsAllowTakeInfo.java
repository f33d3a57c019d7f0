package com.hx.sobu.data.response.buydetailresp;

public class IsAllowTakeInfo {
}
