/*
 * Holds unread message and visit counts plus Android update fields, all with non-null initial
 * values.
 */
package com.sylaza.driver.seller.net.resp

class NoticeResp {
    var messageUnreadNum: Int = 0
    var visitUnreadNum: Int = 0
    var androidShuziVersion: Int = 11
    var androidUpdateDesc: String = ""
    var androidDownloadUrl: String = ""
}
