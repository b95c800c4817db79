/*
 * One system config entry; a missing version reads 0 and a missing channel reads null.
 */
package com.ys.resemble.entity;

public class ShortVideoSysConfEntry {
    private int version;
    private String channel;

    public int getVersion() {
        return version;
    }

    public String getChannel() {
        return channel;
    }
}
