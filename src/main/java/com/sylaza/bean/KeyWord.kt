package com.sylaza.bean

import java.io.Serializable

/**
 * One hot search key word of HotKeysResp.
 */
class KeyWord : Serializable
