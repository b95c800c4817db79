/*
 * Ad config body; getSplash gives null when the JSON has no splash key.
 */
package com.ys.resemble.entity;

public class AdInfoEntry {
    private AdInfoDetailEntry splash;

    public AdInfoDetailEntry getSplash() {
        return splash;
    }
}
