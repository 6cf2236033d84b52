package com.sylaza.base

/**
 * Marker of the data models that requests are parsed into.
 */
interface CommonResp
