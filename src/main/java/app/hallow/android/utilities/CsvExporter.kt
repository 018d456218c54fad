package app.hallow.android.utilities

import org.json.JSONArray
import org.json.JSONObject

/**
 * A JSON array of objects as CSV: one column per key (in the order the keys first appear), one
 * row per object; a value holding a comma, quote or line break is quoted.
 */
class CsvExporter {
    fun toCsv(document: JSONArray): String {
        val rows = (0 until document.length()).map { document.getJSONObject(it) }
        val columns = LinkedHashSet<String>().apply { rows.forEach { row -> row.keys().forEach { add(it) } } }
        return buildString {
            appendLine(columns.joinToString(",") { escape(it) })
            rows.forEach { row -> appendLine(columns.joinToString(",") { escape(row.opt(it)?.takeUnless { v -> v == JSONObject.NULL }?.toString().orEmpty()) }) }
        }
    }

    private fun escape(value: String) =
        if (value.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + value.replace("\"", "\"\"") + "\"" else value
}
