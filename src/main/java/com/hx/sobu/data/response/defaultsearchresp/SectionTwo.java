package com.hx.sobu.data.response.defaultsearchresp;

/** Section "2" of the reply has the same keys as the first. */
public class SectionTwo extends SectionOne {
}
