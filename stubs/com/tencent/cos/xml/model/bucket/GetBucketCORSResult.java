/* Stand-in for the COS Android SDK, which no registry serves: a bucket's CORS rules. */
package com.tencent.cos.xml.model.bucket;

import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.tag.CORSConfiguration;

public class GetBucketCORSResult extends CosXmlResult {

    public final CORSConfiguration corsConfiguration;

    public GetBucketCORSResult(CORSConfiguration corsConfiguration) {
        this.corsConfiguration = corsConfiguration;
    }
}
