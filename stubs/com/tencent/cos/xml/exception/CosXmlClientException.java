/*
 * Stand-in for the COS Android SDK, which no registry serves: a failure on this side, such as a local file
 * that can't be read.
 */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public final int errorCode;
    public final String errorMessage;

    public CosXmlClientException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
