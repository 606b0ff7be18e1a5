/* Stand-in for the COS Android SDK, which no registry serves: a multipart upload that has begun. */
package com.tencent.cos.xml.model.tag;

public class InitiateMultipartUpload {

    public String uploadId;
}
