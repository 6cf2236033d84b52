package com.sylaza.interfaces

/**
 * What a list screen requests: the endpoint, its parameters, and the parameters of a next page.
 */
interface INet {
    fun getRequestApiInfo(): IApi?
    fun getParameterMap(): HashMap<String, String>?
    fun getLoadMoreMap(map: MutableMap<String, String>, index: Int): MutableMap<String, String>
}
