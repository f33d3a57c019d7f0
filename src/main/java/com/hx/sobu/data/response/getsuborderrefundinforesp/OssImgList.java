package com.hx.sobu.data.response.getsuborderrefundinforesp;

public class OssImgList {
}
