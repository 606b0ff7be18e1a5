/* Stand-in for the COS Android SDK, which no registry serves: asks for an object's metadata. */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class HeadObjectRequest extends CosXmlRequest {

    public HeadObjectRequest(String bucket, String cosPath) {
        super(bucket, cosPath);
    }
}
