package com.sylaza.driver.seller.bean

/**
 * A country picked from the SMS country list: its name and its dialling code.
 */
class CountryBean(var name: String?, var code: String?)
