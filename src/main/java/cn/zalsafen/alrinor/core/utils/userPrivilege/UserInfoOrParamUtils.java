/*
 * Stores basic user info, login parameters and the user name as strings through DataHelper under
 * fixed keys, keeping the two bean types as Gson JSON. The readers share one lazily created static
 * Gson, while the writers build a fresh one per call.
 */
package cn.zalsafen.alrinor.core.utils.userPrivilege;

import android.content.Context;
import android.text.TextUtils;

import cn.zalsafen.alrinor.core.utils.DataHelper;
import cn.zalsafen.alrinor.core.utils.userPrivilege.bean.BasicInfo;
import cn.zalsafen.alrinor.core.utils.userPrivilege.bean.LoginParam;

import com.google.gson.Gson;

public class UserInfoOrParamUtils {

    private static final String BASIC_INFO = "basic_info";
    private static final String PARAM_LIST = "param_list";
    private static Gson gson;
    private static final String USER_NAME = "user_name";

    public static BasicInfo getBasicInfo(Context context) {
        String json = DataHelper.getStringSF(context, BASIC_INFO);
        if (null == gson) {
            gson = new Gson();
        }
        // An empty stored string means there is no user info, so null is returned without parsing.
        if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            return gson.fromJson(json, BasicInfo.class);
        }
    }

    public static void setBasicInfo(Context context, BasicInfo info) {
        DataHelper.setStringSF(context, BASIC_INFO, new Gson().toJson(info));
    }

    public static LoginParam getLoginParam(Context context) {
        String json = DataHelper.getStringSF(context, PARAM_LIST);
        if (null == gson) {
            gson = new Gson();
        }
        // There is no empty check here; Gson returns null for a null or empty string, so callers
        // get null when nothing was saved.
        return gson.fromJson(json, LoginParam.class);
    }

    public static void setLoginParam(Context context, LoginParam info) {
        DataHelper.setStringSF(context, PARAM_LIST, new Gson().toJson(info));
    }

    public static String getUserName(Context context) {
        return DataHelper.getStringSF(context, USER_NAME);
    }

    public static void setUserName(Context context, String userName) {
        DataHelper.setStringSF(context, USER_NAME, userName);
    }

    public static void logout(Context context) {
        // Writes Gson's "null" text for the null info; getBasicInfo then parses it back to null,
        // which reads as logged out.
        setBasicInfo(context,null);
    }
}
