/*
 * Stand-in for the COS Android SDK, which no registry serves: a request on a bucket, or on an object
 * (cosPath) in it. Signing is not modelled; a request that a transfer task cancels before the service runs
 * it is dropped.
 */
package com.tencent.cos.xml.model;

import java.util.Set;

public abstract class CosXmlRequest {

    public final String bucket;
    public final String cosPath;
    public boolean cancelled;

    protected CosXmlRequest(String bucket, String cosPath) {
        this.bucket = bucket;
        this.cosPath = cosPath;
    }

    /**
     * Empty here; in the SDK it sets the signature's lifetime and signed keys.
     */
    public void setSign(long signDuration, Set<String> headerKeys, Set<String> queryParameterKeys) {
    }
}
