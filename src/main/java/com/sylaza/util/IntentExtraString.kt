/*
 * Property delegate for a String extra on an Intent, keyed by the constructor key if given,
 * otherwise by the delegated property's name.
 */
package com.sylaza.util

import android.content.Intent
import kotlin.reflect.KProperty

class IntentExtraString(val key:String? = null) {
    private fun getExtraName(property:KProperty<*>) = key ?: property.name

    operator fun getValue(intent:Intent, property:KProperty<*>): String? = intent.getStringExtra(getExtraName(property))
    operator fun setValue(intent:Intent,property:KProperty<*>,value:String?) { intent.putExtra(getExtraName(property),value) }
}
