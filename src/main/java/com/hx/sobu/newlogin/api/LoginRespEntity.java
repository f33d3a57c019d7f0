package com.hx.sobu.newlogin.api;

public class LoginRespEntity {
}
