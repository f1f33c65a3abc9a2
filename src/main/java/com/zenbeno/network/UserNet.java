/*
 * Keeps one shared Retrofit client holder at a time for the app's server APIs, built on BaseNet
 * with Gson conversion and two base URLs passed through ServerSetting.apply. The first getInstance
 * call creates it and fills its header map once with the stored token, the app version and version
 * code, and device details; later calls return the same object. resetNet drops the shared
 * reference so the next getInstance builds a fresh client with current headers. AutoServiceApi and
 * MaintainApi come from getApi, the center APIs from getNewApi.
 */
package com.zenbeno.network;

import com.zenbeno.HYCApplication;
import com.zenbeno.global.ServerSetting;
import com.zenbeno.network.api.AutoServiceApi;
import com.zenbeno.network.api.ChannelCenterApi;
import com.zenbeno.network.api.CustomerCenterApi;
import com.zenbeno.network.api.GarageServiceCenterApi;
import com.zenbeno.network.api.MaintainApi;
import com.zenbeno.network.api.MessageCenterApi;
import com.zenbeno.network.api.OrderCenterApi;
import com.zenbeno.network.api.PayCenterApi;
import com.zenbeno.network.api.SystemCenterApi;
import com.zenbeno.network.api.UserNetApi;
import com.zenbeno.tools.DeviceUtils;
import com.zenbeno.tools.PreferenceUtils;
import com.zenbeno.tools.StringUtils;

import net.arvin.afbaselibrary.nets.BaseNet;

import retrofit2.Converter;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserNet extends BaseNet<UserNetApi> {

    /**
     * The shared instance is null until the first getInstance call, and again after resetNet.
     */
    private static UserNet userNet;

    @Override
    public String getDefaultBaseUrl() {
        return ServerSetting.apply("https://app.example/");
    }

    @Override
    public String getNewBaseUrl() {
        return ServerSetting.apply("https://miniapp.example/");
    }

    @Override
    protected Converter.Factory getDefaultConvertFactory() {
        return GsonConverterFactory.create();
    }

    public static UserNet getInstance() {
        if (userNet == null) {
            synchronized (BaseNet.class) {
                if (userNet == null) {
                    userNet = new UserNet();
                    // The authorization header is added only when a non-blank token is stored. A
                    // token saved after creation never reaches this instance's headers; only a
                    // resetNet followed by getInstance picks it up.
                    if (!StringUtils.isBlank(PreferenceUtils.getStringValue("token")))
                        userNet.mHeaders.put("authorization", "Bearer " + PreferenceUtils.getStringValue("token"));
                    userNet.mHeaders.put("version", DeviceUtils.getVersionName(HYCApplication.getInstance().getApplicationContext()));
                    userNet.mHeaders.put("versionCode", String.valueOf(DeviceUtils.getVersionCode(HYCApplication.getInstance().getApplicationContext())));
                    userNet.mHeaders.put("deviceType", "Android");
                    userNet.mHeaders.put("deviceInfo", DeviceUtils.getDeviceInfo());
                    userNet.mHeaders.put("systemVersion", DeviceUtils.getSystemVersion());
                }
            }
        }
        return userNet;
    }

    /**
     * References that callers already hold keep pointing at the old client and its old headers.
     */
    public void resetNet() {
        userNet = null;
    }

    public AutoServiceApi getAutoServiceApi() {
        return getApi(AutoServiceApi.class);
    }

    public MaintainApi getMaintainApi() {
        return getApi(MaintainApi.class);
    }


    public SystemCenterApi getSystemCenterApi() {
        return getNewApi(SystemCenterApi.class);
    }

    public GarageServiceCenterApi getGarageServiceCenterApi() {
        return getNewApi(GarageServiceCenterApi.class);
    }

    public MessageCenterApi getMessageCenterApi() {
        return getNewApi(MessageCenterApi.class);
    }

    public PayCenterApi getPayCenterApi() {
        return getNewApi(PayCenterApi.class);
    }

    public CustomerCenterApi getCustomerCenterApi() {
        return getNewApi(CustomerCenterApi.class);
    }

    public OrderCenterApi getOrderCenterApi() {
        return getNewApi(OrderCenterApi.class);
    }

    public ChannelCenterApi getChannelCenterApi() {
        return getNewApi(ChannelCenterApi.class);
    }


}
