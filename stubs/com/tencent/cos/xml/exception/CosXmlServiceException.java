/*
 * Stand-in for the COS Android SDK, which no registry serves: a failure on the service's side: the HTTP
 * status, and the COS error code as the message.
 */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    private final int statusCode;

    public CosXmlServiceException(int statusCode, String errorCode) {
        super(errorCode);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
