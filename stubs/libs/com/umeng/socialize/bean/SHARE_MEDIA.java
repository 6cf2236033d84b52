// Stand-in for Umeng share's SHARE_MEDIA (share service not available): the platform a share is meant for.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE, SINA
}
