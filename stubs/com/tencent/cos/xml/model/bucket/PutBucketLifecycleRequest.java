/* Stand-in for the COS Android SDK, which no registry serves: replaces a bucket's lifecycle rules. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.tag.LifecycleConfiguration;

import java.util.ArrayList;
import java.util.List;

public class PutBucketLifecycleRequest extends CosXmlRequest {

    public final List<LifecycleConfiguration.Rule> rules = new ArrayList<>();

    public PutBucketLifecycleRequest(String bucket) {
        super(bucket, null);
    }

    public void setRuleList(LifecycleConfiguration.Rule rule) {
        rules.add(rule);
    }
}
