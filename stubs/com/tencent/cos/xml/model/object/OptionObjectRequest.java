/*
 * Stand-in for the COS Android SDK, which no registry serves: a CORS preflight: the origin, the method and
 * the headers that a request from a page would use.
 */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

import java.util.ArrayList;
import java.util.List;

public class OptionObjectRequest extends CosXmlRequest {

    public final String origin;
    public final String accessControlMethod;
    public final List<String> accessControlHeaders = new ArrayList<>();

    public OptionObjectRequest(String bucket, String cosPath, String origin, String accessControlMethod) {
        super(bucket, cosPath);
        this.origin = origin;
        this.accessControlMethod = accessControlMethod;
    }

    public void setAccessControlHeaders(String header) {
        accessControlHeaders.add(header);
    }
}
