/*
 * Adds the stored user token to every outgoing OkHttp request as the Authorization header. The
 * token is read from the app preferences on each call, so a newly saved token applies to the next
 * request.
 */
package com.selmevia.muse.retrofit;

import android.util.Log;

import com.selmevia.muse.AppContext;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenHeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = AppContext.getInstance().getAppPref().getUserToken();
        // 如果最终没有返回token，可以在这里用原始的Request对象进行网络访问
        if (token.isEmpty()){
            // With an empty token, the request goes out unchanged and without an Authorization
            // header.
            return chain.proceed(chain.request());
        }
        // header() replaces any existing Authorization value instead of adding a second one, and
        // the token is sent as stored, with no scheme prefix.
        Request request = chain.request().newBuilder().header("Authorization",token).build();
        return chain.proceed(request);
    }

    private boolean isTokenExpired(Response response) {
        Log.e("状态码",response.code()+"---------------------");
        if(response.code()==401){
            return true;
        }
        return false;
    }
}
