// Stand-in for com.gd.core.ErrorMessage of an outside library that can't be had here:
// it carries the key of a message in messages.properties.
package com.gd.core;

public record ErrorMessage(String key) {

    public static ErrorMessage error(String key) {
        return new ErrorMessage(key);
    }
}
