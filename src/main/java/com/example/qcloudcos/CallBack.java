package com.example.qcloudcos;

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
            if ("1".equals(finish)){
                ret.put("eventType","complete");
            }else {
                ret.put("eventType","progress");
                ret.put("complete",complete);
                ret.put("target",target);
                ret.put("progress",Math.round(complete * 100 / target));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret,false);
    }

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
