/*
 * Empty object that Gson turns into an empty JSON object for the supported-commands reply.
 */
package com.sylaza.driver.seller.webview

class SupportCMDBean {
}
