/*
 * Declares the Retrofit endpoints: one generic POST whose path is supplied on each call, and two
 * GET calls whose query parameters come from a map.
 */
package com.qf.qjqw.simp.network.inter;

import com.qf.qjqw.simp.wxlogin.WxAccessToken;
import com.qf.qjqw.simp.wxlogin.WxUserInfo;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface ApiService {


    /**
     * encoded = true keeps slashes in the path unescaped, so multi-segment paths such as an action
     * value reach the right URL.
     */
    @HTTP(method = "POST",path = "{path}",hasBody = true)
    Observable<Object> getData(@Body RequestBody body, @Path(value = "path",encoded = true) String path);

    //获取微信access_token
    @GET("access_token")
    Observable<WxAccessToken> getWxAccessToken(@QueryMap Map<String, String> map);

    //获取微信用户信息
    @GET("userinfo")
    Observable<WxUserInfo> getWxUserInfo(@QueryMap Map<String, String> map);
}
