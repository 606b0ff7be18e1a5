/* Stand-in for the COS Android SDK, which no registry serves: the answer to a request. */
package com.tencent.cos.xml.model;

/**
 * Empty here, unlike the SDK's result, which carries the HTTP status.
 */
public class CosXmlResult {
}
