/* Stand-in for the COS Android SDK, which no registry serves: hears the bytes done and the total of a transfer. */
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
