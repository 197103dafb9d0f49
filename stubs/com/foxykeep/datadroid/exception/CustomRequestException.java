// Stand-in for DataDroid (not served by any registry here): base of app-defined operation errors.
package com.foxykeep.datadroid.exception;

public abstract class CustomRequestException extends Exception {

    public CustomRequestException(String message) {
        super(message);
    }
}
