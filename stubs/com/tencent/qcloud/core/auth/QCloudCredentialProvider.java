/*
 * Stand-in for the COS Android SDK, which no registry serves: what gives a request its credentials. Signing
 * is not modelled.
 */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
