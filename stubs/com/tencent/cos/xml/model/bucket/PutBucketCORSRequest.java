/* Stand-in for the COS Android SDK, which no registry serves: replaces a bucket's CORS rules. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.tag.CORSConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PutBucketCORSRequest extends CosXmlRequest {

    public final List<CORSConfiguration.CORSRule> corsRules = new ArrayList<>();

    public PutBucketCORSRequest(String bucket) {
        super(bucket, null);
    }

    public void addCORSRule(CORSConfiguration.CORSRule corsRule) {
        corsRules.add(corsRule);
    }
}
