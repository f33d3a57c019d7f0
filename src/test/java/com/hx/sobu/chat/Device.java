package com.hx.sobu.chat;

import com.hx.sobu.StandIn;

/** The device the pages run on. */
final class Device {

    private Device() {
    }

    /** Call before the first page of a test (StandIn.server() makes the screenshot folder pages watch). */
    static void prepare() {
        StandIn.server();
    }
}
