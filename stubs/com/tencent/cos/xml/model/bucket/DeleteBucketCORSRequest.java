/* Stand-in for the COS Android SDK, which no registry serves: removes a bucket's CORS rules. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlRequest;

public class DeleteBucketCORSRequest extends CosXmlRequest {

    public DeleteBucketCORSRequest(String bucket) {
        super(bucket, null);
    }
}
