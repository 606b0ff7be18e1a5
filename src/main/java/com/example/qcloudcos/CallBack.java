/*
 * Builds the JSON answers the script receives. Uploads and downloads get a progress or completion
 * answer. Failures get {status:false} plus an err object with code and msg, taken from a plain
 * code or from whichever SDK exception is present. A cancel or abort gets only its status.
 */
package com.example.qcloudcos;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

//回调给脚本的答复，success/error 的第三个参数为 false，回调留给下一次答复
public class CallBack {

    //进度：(上传 "1" / 下载 null, null, 已完成字节, 总字节)；结束：("1", "1", -1, -1)
    public static void uploadCallBack(UZModuleContext moduleContext, String type, String finish, double complete, double target){
        JSONObject ret = new JSONObject();
        try {
            ret.put("status",true);
            // A finish of "1" yields only eventType complete, and the byte counts are left out.
            if ("1".equals(finish)){
                ret.put("eventType","complete");
            }else {
                ret.put("eventType","progress");
                ret.put("complete",complete);
                ret.put("target",target);
                // Progress is a rounded percentage: 4096 of 10000 gives 40.96, rounded to 41. With
                // both counts 0 the division gives NaN and Math.round turns it into 0.
                ret.put("progress",Math.round(complete * 100 / target));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret,false);
    }

    /**
     * This overload gives ret only status false and puts the code and msg into err.
     */
    public static void errorBack(UZModuleContext moduleContext, int code, String message){
        JSONObject ret = new JSONObject();
        JSONObject err = new JSONObject();
        try {
            ret.put("status",false);
            err.put("code",code);
            err.put("msg",message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.error(ret,err,false);
    }

    //失败回调：服务端失败时答复状态码，客户端失败（如本地文件、网络）时答复其错误码，两者只有一个不为空
    public static void errorBack(UZModuleContext moduleContext, CosXmlClientException clientException, CosXmlServiceException serviceException){
        // Callers must pass at least one non-null exception. The service exception is checked
        // first, so its HTTP status code (404, 409, 403) becomes the code.
        if (serviceException != null){
            errorBack(moduleContext,serviceException.getStatusCode(),serviceException.getMessage());
        }else {
            errorBack(moduleContext,clientException.errorCode,clientException.errorMessage);
        }
    }

    /**
     * The status is answered exactly as given, so false reports a refused cancel or abort through
     * success, not through error.
     */
    public static void cancelAbortUpload(UZModuleContext moduleContext, boolean status){
        JSONObject ret = new JSONObject();
        try {
            ret.put("status",status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret,false);
    }
}
