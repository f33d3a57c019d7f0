package com.hx.sobu.data.response.defaultsearchresp;

public class SectionThree {
}
