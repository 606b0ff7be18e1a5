/* Stand-in for the COS Android SDK, which no registry serves: a bucket's region. */
package com.tencent.cos.xml.model.tag;

public class LocationConstraint {

    public String location;
}
