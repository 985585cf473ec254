package com.jalrevel.chumbakecomapp.manager;

import android.os.Bundle;

/**
 * Saved state of a screen: its class name, its arguments and a tag the screen may set.
 */
public class StateHolder {
    private final String className;
    private final Bundle arguments;
    private Object tag;

    public StateHolder(String className, Bundle arguments) {
        this.className = className;
        this.arguments = arguments;
    }

    /**
     * Only the tag can change after construction.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }
}
