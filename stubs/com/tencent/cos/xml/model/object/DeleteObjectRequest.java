/* Stand-in for the COS Android SDK, which no registry serves: removes an object. */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class DeleteObjectRequest extends CosXmlRequest {

    public DeleteObjectRequest(String bucket, String cosPath) {
        super(bucket, cosPath);
    }
}
