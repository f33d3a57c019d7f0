package com.hx.sobu.data.response.replydetailresp;

public class ImgList {
}
