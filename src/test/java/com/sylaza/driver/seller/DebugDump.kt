package com.sylaza.driver.seller

import android.view.View
import android.view.ViewGroup

fun dump(v: View, depth: Int = 0): String {
    val sb = StringBuilder()
    val id = try { if (v.id > 0) v.resources.getResourceEntryName(v.id) else "" } catch (e: Exception) { "" }
    sb.append("  ".repeat(depth)).append(v.javaClass.simpleName).append(" ").append(id).append(" vis=").append(v.visibility)
        .append(" [${v.left},${v.top},${v.right},${v.bottom}]").append(if (v is android.widget.TextView) " '" + v.text + "'" else "").append("\n")
    if (v is ViewGroup) for (i in 0 until v.childCount) sb.append(dump(v.getChildAt(i), depth + 1))
    return sb.toString()
}
