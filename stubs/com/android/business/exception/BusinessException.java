// Stand-in for the Dahua DSS SDK: a failed SDK call, with its DSSErrorCode value.
package com.android.business.exception;

public class BusinessException extends Exception {

    public final int errorCode;

    public BusinessException(int errorCode) {
        super("DSS error " + errorCode);
        this.errorCode = errorCode;
    }
}
