// Stand-in for the Getui push SDK (com.igexin.sdk): a pass-through message with its payload; no push service delivers one.
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
