// Stand-in for Qiyu's YSFOptions (customer-service chat not available): the options the chat is set up with.
package com.qiyukf.unicorn.api;

public class YSFOptions {
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public UICustomization uiCustomization;
}
