/** Stand-in for UpdateAppManager's UpdateAppBean (com.vector.update_app, not served): the version answer, read from the JSON keys update ("Yes" = newer version), new_version, apk_file_url, update_log, constraint. */
package com.vector.update_app;

import org.json.JSONObject;

public class UpdateAppBean {
    public String update;
    public String newVersion;
    public String apkFileUrl;
    public String updateLog;
    public boolean constraint;

    public static UpdateAppBean parse(String json) throws Exception {
        JSONObject o = new JSONObject(json);
        UpdateAppBean bean = new UpdateAppBean();
        bean.update = o.optString("update");
        bean.newVersion = o.optString("new_version");
        bean.apkFileUrl = o.optString("apk_file_url");
        bean.updateLog = o.optString("update_log");
        bean.constraint = o.optBoolean("constraint");
        return bean;
    }

    public boolean isUpdate() {
        return "Yes".equals(update);
    }
}
