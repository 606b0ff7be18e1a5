/*
 * Stand-in for the COS Android SDK, which no registry serves: downloads an object to
 * savePath/localFileName, with progress.
 */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.model.CosXmlRequest;

public class GetObjectRequest extends CosXmlRequest {

    public final String savePath;
    public final String localFileName;
    public CosXmlProgressListener progressListener;

    public GetObjectRequest(String bucket, String cosPath, String savePath, String localFileName) {
        super(bucket, cosPath);
        this.savePath = savePath;
        this.localFileName = localFileName;
    }

    public void setProgressListener(CosXmlProgressListener progressListener) {
        this.progressListener = progressListener;
    }
}
