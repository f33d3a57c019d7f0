package com.hx.sobu.widget.parallax;

// SKELETON
public class FillGap2BaseActivity extends com.hx.sobu.ui.general.Page {
}
