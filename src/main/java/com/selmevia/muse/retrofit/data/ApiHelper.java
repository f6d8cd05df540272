/*
 * Wraps BaseHelper as a single shared instance and adds two static checks that turn a failed
 * server response into a toast.
 */
package com.selmevia.muse.retrofit.data;

import android.app.Activity;

import com.selmevia.common.util.ToastUtil;
import com.selmevia.muse.base.BaseEntity;
import com.selmevia.muse.base.BaseHelper;
import com.selmevia.muse.base.BaseListEntity;

public class ApiHelper extends BaseHelper {

    private static ApiHelper helper;

    /**
     * The first activity passed creates the helper; later calls ignore their argument and return
     * that same instance.
     */
    public static ApiHelper getInstance(Activity activity) {
        if (helper == null) {
            helper = new ApiHelper(activity);
        }
        return helper;
    }

    public ApiHelper(Activity activity) {
        super(activity);
    }

    /**
     * Returns true on success; otherwise it shows the entity's message as a toast and returns
     * false. The BaseListEntity overload below does the same.
     */
    public static boolean filterError(BaseEntity entity) {
        if (entity.isSuccess()) {
            return true;
        }
        ToastUtil.show(entity.getMsg());
        return false;
    }


    public static boolean filterError(BaseListEntity entity) {
        if (entity.isSuccess()) {
            return true;
        }
        ToastUtil.show(entity.getMsg());
        return false;
    }


}
