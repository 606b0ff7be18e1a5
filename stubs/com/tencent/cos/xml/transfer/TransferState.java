/* Stand-in for the COS Android SDK, which no registry serves: the states that a transfer task ends in. */
package com.tencent.cos.xml.transfer;

public enum TransferState {
    /**
     * The SDK also has waiting and in-progress states, which are never reported here.
     */
    COMPLETED, FAILED, CANCELED
}
