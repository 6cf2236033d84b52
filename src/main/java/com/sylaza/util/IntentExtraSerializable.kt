/*
 * Property delegate that reads and writes a Serializable extra on an Intent, keyed by the given
 * key or, when that is null, by the property's name.
 */
package com.sylaza.util

import android.content.Intent
import java.io.Serializable
import kotlin.reflect.KProperty

class IntentExtraSerializable(val key:String? = null) {
    private fun getExtraName(property: KProperty<*>) = key ?: property.name

    operator fun getValue(intent:Intent, property:KProperty<*>): Serializable? = intent.getSerializableExtra(getExtraName(property))
    operator fun setValue(intent:Intent, property:KProperty<*>, value: Serializable?) { intent.putExtra(getExtraName(property),value) }
}
