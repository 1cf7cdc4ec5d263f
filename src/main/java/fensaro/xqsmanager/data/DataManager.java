/*
 * Keeps the app-wide results of login and configuration requests, and builds the Volley listeners
 * that fill them in. Each listener stores a result and sets a status in StatusManager: 2 on a
 * successful response, 3 on an error. The login result is static, but the config result lives on
 * the instance from init(), so config listeners must be created from that instance.
 */
package fensaro.xqsmanager.data;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import fensaro.xqsmanager.bean.GetConfigResultData;
import fensaro.xqsmanager.bean.LoginResult;
import fensaro.xqsmanager.util.LogUtil;

public class DataManager {

    //用于全局数据设置
    private static DataManager mInstance;
    /**
     * Static and public, so any class reads it directly; it stays null until a login response
     * arrives.
     */
    public static LoginResult loginbean;
    public GetConfigResultData getConfigResultData;

    /**
     * Lazily creates one shared instance; later calls return the same object.
     */
    public static DataManager init() {
        if (mInstance == null) {
            mInstance = new DataManager();
        }
        return mInstance;
    }

    public GetConfigResultData getGetConfigResultData() {
        return getConfigResultData;
    }

    public void setGetConfigResultData(GetConfigResultData getConfigResultData) {
        this.getConfigResultData = getConfigResultData;
    }

    /**********************************************************************************
     * 解析用户登录数据
     *********************************************************************************/
    public static Response.Listener<LoginResult> createLoginInfoSuccessListener() {
        return new Response.Listener<LoginResult>() {
            @Override
            public void onResponse(LoginResult response) {
                LogUtil.d("Tag=" + this.getClass().getSimpleName() + ",登录结果=" + response);
                // Status 2 follows any parsed response, even one whose ErrStatus reports a
                // failure; ErrStatus is not checked here.
                StatusManager.setLogin_status(2);
                loginbean = response;
            }
        };
    }

    public static Response.ErrorListener createLoginInfoErrorListener() {
        return new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtil.d("Tag=" + this.getClass().getSimpleName() + ",登录失败=" + error.getMessage());
                error.printStackTrace();
                StatusManager.setLogin_status(3);
            }
        };
    }

    public Response.Listener<GetConfigResultData> createConfigInfoSuccessListener() {
        return new Response.Listener<GetConfigResultData>() {
            @Override
            public void onResponse(GetConfigResultData response) {
                StatusManager.setConfig_status(2);
                // Written on the instance that built this listener, so it can only be read through
                // that same instance.
                getConfigResultData = response;
            }
        };
    }

    public Response.ErrorListener createConfigInfoErrorListener() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();
                StatusManager.setConfig_status(3);
            }
        };
    }
}
