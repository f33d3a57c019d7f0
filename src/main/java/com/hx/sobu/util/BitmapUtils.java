package com.hx.sobu.util;

// SKELETON
public class BitmapUtils  {
}
