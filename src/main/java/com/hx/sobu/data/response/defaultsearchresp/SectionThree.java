package com.hx.sobu.data.response.defaultsearchresp;

/** Section "3" of the reply has the same keys as the first. */
public class SectionThree extends SectionOne {
}
