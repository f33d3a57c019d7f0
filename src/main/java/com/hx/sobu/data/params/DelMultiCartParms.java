package com.hx.sobu.data.params;

public class DelMultiCartParms {
}
