/* Stand-in for the COS Android SDK, which no registry serves: starts a multipart upload of an object. */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

public class InitMultipartUploadRequest extends CosXmlRequest {

    public InitMultipartUploadRequest(String bucket, String cosPath) {
        super(bucket, cosPath);
    }
}
