/*
 * Pretty-prints a JSON string character by character, adding newlines and tab indentation around
 * brackets and commas without parsing the text.
 */
package com.sylaza.util

class FormatUtil {
    fun printJson(jsonStr: String) {
        println(formatJson(jsonStr))
    }

    fun formatJson(jsonStr: String?): String {
        // Null or empty input returns an empty string.
        if (null == jsonStr || "" == jsonStr) return ""
        var len = jsonStr.length
        var i = 0
        val sb = StringBuilder()
        var last: Char = 0.toChar()
        var setIndexTimes = 0
        while (i < len) {
            val current: Char = jsonStr[i]
            when (current) {
                '{', '[' -> {
                    sb.append(current)
                    sb.append('\n')
                    // The depth is raised before indenting. For {"a":1} the result is "{", a
                    // newline, one tab, "a":1, a newline, then "}".
                    addIndentBlank(sb, ++setIndexTimes)
                }
                ']', '}' -> {
                    sb.append('\n')
                    // The depth is lowered first, so a closing bracket lines up with its opener.
                    addIndentBlank(sb, --setIndexTimes)
                    sb.append(current)
                }
                ',' -> {
                    sb.append(current)
                    // A comma directly after a backslash stays on the same line.
                    if (last != '\\') {
                        sb.append('\n')
                        addIndentBlank(sb, setIndexTimes)
                    }
                }
                else ->
                    sb.append(current)
            }
            last = current
            i++
        }
        return sb.toString()
    }

    private fun addIndentBlank(sb: StringBuilder, indent: Int) {
        var i = 0
        while (i < indent) {
            sb.append('\t')
            i++
        }
    }
}
