/*
 * Holds a nullable point count that stays null until assigned, distinct from zero.
 */
package com.sylaza.driver.seller.net.resp

class PointResp {
    var point: Int? = null
}
