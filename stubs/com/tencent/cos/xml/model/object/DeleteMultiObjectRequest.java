/* Stand-in for the COS Android SDK, which no registry serves: removes several objects of a bucket. */
package com.tencent.cos.xml.model.object;

import com.tencent.cos.xml.model.CosXmlRequest;

import java.util.ArrayList;
import java.util.List;

public class DeleteMultiObjectRequest extends CosXmlRequest {

    public final List<String> objectList = new ArrayList<>();

    public DeleteMultiObjectRequest(String bucket, List<String> objectList) {
        super(bucket, null);
        if (objectList != null) {
            setObjectList(objectList);
        }
    }

    /**
     * Ignored here; in the SDK, quiet mode reports only failed deletions.
     */
    public void setQuiet(boolean quiet) {
    }

    public void setObjectList(List<String> objectList) {
        this.objectList.addAll(objectList);
    }
}
