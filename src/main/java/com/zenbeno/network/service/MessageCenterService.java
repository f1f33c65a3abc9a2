/*
 * Sends push-registration settings to the message-center API through one shared, lazily created
 * instance. It uses the same chain as the other services: addSchedulers, then subscribe, then
 * addCompositeSub.
 */
package com.zenbeno.network.service;

import com.zenbeno.network.UserNet;
import com.zenbeno.network.callback.HycApiCallBack;

import net.arvin.afbaselibrary.nets.BaseNetService;

public class MessageCenterService extends BaseNetService {
    private static MessageCenterService mService;

    public static MessageCenterService getInstance() {
        if (mService == null) {
            synchronized (MessageCenterService.class) {
                if (mService == null) {
                    mService = new MessageCenterService();
                }
            }
        }
        return mService;
    }

    /**
     * clientId and channel are forwarded unchanged, and the callback receives only an untyped
     * Object.
     */
    public void pushSet(String clientId, String channel, HycApiCallBack<Object> callback) {
        addCompositeSub(addSchedulers(UserNet.getInstance().getMessageCenterApi().pushSet(clientId, channel))
                .subscribe(callback));
    }
}
