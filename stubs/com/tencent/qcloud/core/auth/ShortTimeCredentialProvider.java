/*
 * Stand-in for the COS Android SDK, which no registry serves: credentials from a permanent secretId and
 * secretKey, for a time. Signing is not modelled.
 */
package com.tencent.qcloud.core.auth;

public class ShortTimeCredentialProvider implements QCloudCredentialProvider {

    public ShortTimeCredentialProvider(String secretId, String secretKey, long duration) {
    }
}
