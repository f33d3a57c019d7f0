package com.talvetec.circle.image;

// SKELETON
public class ImageLoader  {
}
