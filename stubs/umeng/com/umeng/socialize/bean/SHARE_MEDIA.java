// Plain stand-in for UMeng Share's SHARE_MEDIA (com.umeng.umsdk:share-core, not served): the
// platforms the app shares to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    SINA
}
