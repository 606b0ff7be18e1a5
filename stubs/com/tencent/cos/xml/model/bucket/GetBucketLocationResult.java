/* Stand-in for the COS Android SDK, which no registry serves: a bucket's region. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.tag.LocationConstraint;

public class GetBucketLocationResult extends CosXmlResult {

    public final LocationConstraint locationConstraint;

    public GetBucketLocationResult(LocationConstraint locationConstraint) {
        this.locationConstraint = locationConstraint;
    }
}
