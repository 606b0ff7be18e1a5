/* Stand-in for the COS Android SDK, which no registry serves: one page of a bucket's objects. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.tag.ListBucket;

public class GetBucketResult extends CosXmlResult {

    public final ListBucket listBucket;

    public GetBucketResult(ListBucket listBucket) {
        this.listBucket = listBucket;
    }
}
