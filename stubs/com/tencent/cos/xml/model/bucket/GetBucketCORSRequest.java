/* Stand-in for the COS Android SDK, which no registry serves: asks for a bucket's CORS rules. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlRequest;

public class GetBucketCORSRequest extends CosXmlRequest {

    public GetBucketCORSRequest(String bucket) {
        super(bucket, null);
    }
}
