// Stand-in for com.gd.core.RuleException of an outside library that can't be had here:
// a refused call; its message is the key of the ErrorMessage it was thrown with.
package com.gd.core;

public class RuleException extends RuntimeException {

    public RuleException(ErrorMessage errorMessage) {
        super(errorMessage.key());
    }
}
