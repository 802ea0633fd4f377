/*
 * Retrofit interface whose getSign issues a GET for the terms resource and parses the body as
 * SignWebBean.
 */
package com.bralevan.merclock.api;

import com.bralevan.merclock.bean.SignWebBean;

import retrofit2.Call;
import retrofit2.http.GET;

public interface MyApi {
    // 协议获取
    String BASE_URL = "http://203.0.113.10:10023/";

    /**
     * 用户协议
     */
    @GET("/lock/v1/terms")
    Call<SignWebBean> getSign();
}
