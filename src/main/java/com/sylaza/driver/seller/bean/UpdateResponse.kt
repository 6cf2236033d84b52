package com.sylaza.driver.seller.bean

/**
 * Data model of an answer with code -98 (an update is needed); the upgrade check reads nothing
 * from it.
 */
class UpdateResponse
