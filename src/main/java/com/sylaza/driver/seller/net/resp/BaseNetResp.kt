/*
 * Declares an empty marker interface with no members to implement.
 */
package com.sylaza.driver.seller.net.resp

interface BaseNetResp
