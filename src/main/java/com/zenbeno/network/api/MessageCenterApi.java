package com.zenbeno.network.api;

import com.zenbeno.network.callback.ApiResult;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

//极光推送
public interface MessageCenterApi {
    /**
     * 发送用户信息到msg-center
     * @param pushId 极光id
     * @param deviceType ANDROID//IOS
     * @return
     */
    @FormUrlEncoded
    @POST("msg-center/JPush/set.do")
    Observable<ApiResult<Object>> pushSet(@Field("pushId") String pushId
                                                 ,@Field("deviceType") String deviceType);
}
