package com.hx.sobu.data.entity;

public class Contact {
}
