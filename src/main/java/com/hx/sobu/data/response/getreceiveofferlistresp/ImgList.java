/*
 * Declares no fields, so Gson ignores every key when parsing into it.
 */
package com.hx.sobu.data.response.getreceiveofferlistresp;

public class ImgList {
}
