// Stand-in for Qiyu's StatusBarNotificationConfig (customer-service chat not available): notification settings; the stand-in posts no notifications.
package com.qiyukf.unicorn.api;

public class StatusBarNotificationConfig {
}
