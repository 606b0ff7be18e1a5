/* Stand-in for the COS Android SDK, which no registry serves: a TransferManager's settings; the defaults serve. */
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    public static class Builder {

        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
