/*
 * Plain stand-in for the social sign-in SDK (com.umeng.socialize) that hands the app the WeChat
 * user as a map; not in the tree and not served. The platforms the app signs in with.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
