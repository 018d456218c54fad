package com.bugsnag.android

import java.util.concurrent.ConcurrentHashMap
import com.bugsnag.android.internal.StringUtils
import com.bugsnag.android.internal.TrimMetrics

class Metadata @JvmOverloads internal constructor(
    private val store: MutableMap<String, Any?> = ConcurrentHashMap()
) : JsonStream.Streamable {

    private val B: ObjectJsonStreamer = ObjectJsonStreamer()

    /**
     * Update the value of a specific [key] in a specific [section].
     * A null [value] removes the key instead.
     *
     * @param section the metadata section to add to
     * @param key     the metadata tab to update
     * @param value   the value to store - may be a [Map]
     */
    @Suppress("UNCHECKED_CAST")
    fun a(section: String, key: String, value: Any?) {
        // A null value deletes the key, which may also drop the section.
        if (value == null) {
            d(section, key)
            return
        }
        // retrieve the section to modify
        val sectionMap: MutableMap<String, Any?> = store[section] as MutableMap<String, Any?>?
            ?: ConcurrentHashMap()
        // Written back so that a newly created section map is kept in the store.
        store[section] = sectionMap

        // merges the existing value with the new value, if applicable
        l(sectionMap, key, value)
    }

    /**
     * Merge the values of [value] into the existing value, if appropriate
     */
    @Suppress("UNCHECKED_CAST")
    private fun l(map: MutableMap<String, Any?>, key: String, value: Any?) {
        val existing = map[key]
        // Maps merge only into an existing map. For example, existing {a=1} and value {b=2} give
        // {a=1, b=2}. Any other value replaces the old one.
        val valueToUse: Any? = if (existing is Map<*, *> && value is Map<*, *>) {
            Companion.c(listOf(
                existing as MutableMap<String, Any?>,
                value as Map<String, Any?>
            ))
        } else {
            value
        }
        map[key] = valueToUse
    }

    /**
     * Updates multiple [values] within a specific metadata [section].
     */
    fun b(section: String, values: Map<String, Any?>) {
        values.forEach { a(section, it.key, it.value) }
    }

    /**
     * Get the value of a specific [key] in a specific [section].
     *
     * @return the value, if any
     */
    fun h(section: String, key: String): Any? = i(section)?.get(key)

    /**
     * Get the value of a specific [section].
     *
     * @return the section, if any
     */
    @Suppress("UNCHECKED_CAST")
    fun i(section: String): MutableMap<String, Any?>? {
        return store[section] as MutableMap<String, Any?>?
    }

    /**
     * Remove all values from a specific [section].
     *
     * @param section the metadata section to remove
     */
    fun c(section: String) {
        store.remove(section)
    }

    /**
     * Remove a specific [key] from a specific [section].
     * The section is removed as well once it is empty.
     *
     * @param section the metadata section to remove the key from
     * @param key the metadata tab to be removed
     */
    @Suppress("UNCHECKED_CAST")
    fun d(section: String, key: String) {
        val sectionMap = store[section] as MutableMap<String, Any?>?

        sectionMap?.remove(key)

        // Also runs when the section is absent, so no empty section stays in the store.
        if (sectionMap.isNullOrEmpty()) {
            c(section)
        }
    }

    /**
     * @return A copy of this metadata instance with fresh maps for every section.
     */
    internal fun e(): Metadata {
        // Section maps are new, but their values are shared with this instance. The key set from B
        // is carried over.
        val metadata = f(n())
        metadata.m(j().toSet())
        return metadata
    }

    internal fun f(store: MutableMap<String, Any?>) = Metadata(store)

    internal fun g(): ObjectJsonStreamer {
        return B
    }

    internal fun j(): Set<String> = B.redactedKeys

    internal fun k(): MutableMap<String, Any?> = store

    internal fun m(set: Set<String>) {
        B.redactedKeys = set
    }

    // creates a new store map with fresh maps for all the sections
    @Suppress("UNCHECKED_CAST")
    internal fun n(): MutableMap<String, Any?> {
        // This starts as a shallow copy, then each section is replaced by its own map. Every
        // section must be a Map, or the cast fails.
        val newMap = ConcurrentHashMap<String, Any?>(store)
        store.forEach {
            val newValue = ConcurrentHashMap(it.value as Map<String, Any?>)
            newMap[it.key] = newValue
        }
        return newMap
    }

    // applies StringUtils.trimStringValuesTo to every section and sums up both counters of the results
    @Suppress("UNCHECKED_CAST")
    fun o(i: Int): TrimMetrics {
        var dSum = 0
        var cSum = 0
        for (entry in store.entries) {
            val result = StringUtils.trimStringValuesTo(i, entry.value as MutableMap<String, Any?>)
            dSum += result.itemsTrimmed
            cSum += result.dataTrimmed
        }
        return TrimMetrics(dSum, cSum)
    }

    override fun toStream(stream: JsonStream) {
        B.objectToStream(store, stream, true)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Metadata) return false

        // Only the store is compared; B's key set is ignored.
        if (store != other.store) return false

        return true
    }

    override fun hashCode(): Int {
        return store.hashCode()
    }

    override fun toString(): String {
        return "Metadata(store=$store)"
    }

    companion object {
        // merges the value of [key] from [other] into [map], combining nested maps
        @Suppress("UNCHECKED_CAST")
        private fun a(map: MutableMap<String, Any?>, key: String, other: Map<String, Any?>) {
            val currActionMap = map[key]
            val newActionMap = other[key]
            // An absent or null value in other keeps the current one, so nulls never reach a
            // ConcurrentHashMap.
            if (newActionMap != null) {
                if (currActionMap is Map<*, *> && newActionMap is Map<*, *>) {
                    val mergedMap = c(listOf(
                        currActionMap as Map<String, Any?>,
                        newActionMap as Map<String, Any?>
                    ))
                    map[key] = mergedMap
                } else {
                    map[key] = newActionMap
                }
            } else if (currActionMap != null) {
                map[key] = currActionMap
            }
        }

        // merges the stores and key sets of all given instances into a new one
        fun b(vararg metadata: Metadata): Metadata {
            // Sections are copied first because the first map's values are put into the result as
            // they are. Without the copy, the result would share section maps with the inputs.
            val stores = metadata.map { it.n() }
            val allKeys = metadata.flatMap { it.g().redactedKeys }
            val merged = Metadata(c(stores))
            merged.m(allKeys.toSet())
            return merged
        }

        // merges the maps in order, later values taking precedence
        fun c(data: List<Map<String, Any?>>): MutableMap<String, Any?> {
            // For example, [{x=1, y={a=1}}, {y={b=2}}] gives {x=1, y={a=1, b=2}}.
            val keys = data.flatMap { it.keys }.toSet()
            val merged: MutableMap<String, Any?> = ConcurrentHashMap()
            data.forEach { map ->
                keys.forEach { a(merged, it, map) }
            }
            return merged
        }
    }
}
