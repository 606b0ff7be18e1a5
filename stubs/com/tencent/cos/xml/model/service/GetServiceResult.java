/* Stand-in for the COS Android SDK, which no registry serves: the account's buckets and owner. */
package com.tencent.cos.xml.model.service;

import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.tag.ListAllMyBuckets;

public class GetServiceResult extends CosXmlResult {

    public final ListAllMyBuckets listAllMyBuckets;

    public GetServiceResult(ListAllMyBuckets listAllMyBuckets) {
        this.listAllMyBuckets = listAllMyBuckets;
    }
}
