/*
 * Builds property delegates backed by SharedPreferences, so a class can declare a field whose
 * reads and writes go straight to stored preferences. Each factory pairs a reader and a writer for
 * one value type and hands them to createDelegate, which wraps them in PreferenceProperty. Ints,
 * strings, booleans and floats use the native getters and putters. Maps, int lists and string
 * arrays are stored as Gson JSON strings, dates as epoch millis, and int sets as string sets.
 * Every property access reads storage again, and every assignment is written with apply.
 */
package app.hallow.android.utilities

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Date
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

class PreferenceProperties(
    private val preferences: SharedPreferences,
    private val gson: Gson
) {
    /**
     * The key and value classes are passed explicitly because the generic types are erased at
     * runtime, and readMap needs them to build the Gson type.
     */
    fun <K, V> mapPreference(
        keyClass: KClass<*>,
        valueClass: KClass<*>,
        key: String? = null,
        default: Map<K, V> = mutableMapOf()
    ) = createDelegate(key, default, { k, d -> readMap(keyClass, valueClass, k, d) }, { k, v -> writeMap(k, v) })

    fun stringMapPreference(
        key: String? = null,
        default: Map<String, String> = mutableMapOf()
    ) = mapPreference(String::class, String::class, key, default)

    fun <V> valueMapPreference(
        valueClass: KClass<*>,
        key: String? = null,
        default: Map<String, V> = mutableMapOf()
    ) = mapPreference(String::class, valueClass, key, default)

    fun intPreference(
        key: String? = null,
        defaultValue: Int = 0
    ) = createDelegate(key, defaultValue, preferences::getInt, preferences.edit()::putInt)

    fun stringPreference(
        key: String? = null,
        default: String? = null
    ) = createDelegate(key, default, preferences::getString, preferences.edit()::putString)

    fun listPreference(
        key: String? = null,
        default: List<Int>? = null
    ) = createDelegate(key, default, { k, d -> readList(k, d) }, { k, v -> writeList(k, v) })

    fun stringArrayPreference(
        key: String? = null,
        default: Array<String> = arrayOf()
    ) = createDelegate(key, default, { k, d -> readStringArray(k, d) }, { k, v -> writeStringArray(k, v) })

    fun booleanPreference(
        key: String? = null,
        defaultValue: Boolean = false
    ) = createDelegate(key, defaultValue, preferences::getBoolean, preferences.edit()::putBoolean)

    fun datePreference(
        key: String? = null,
        default: Date = Date(0)
    ) = createDelegate(key, default, { k, d -> readDate(k, d) }, { k, v -> writeDate(k, v) })

    fun floatPreference(
        key: String? = null,
        default: Float = 0f
    ) = createDelegate(key, default, preferences::getFloat, preferences.edit()::putFloat)

    fun stringSetPreference(
        key: String? = null,
        default: Set<Int> = emptySet()
    ) = createDelegate(key, default, { k, d -> readIntSet(k, d) }, { k, v -> writeIntSet(k, v) })

    /**
     * Getters take the key and default; setters only stage the change on an Editor, and
     * PreferenceProperty applies it.
     */
    private fun <T> createDelegate(
        key: String?,
        default: T,
        getter: (String, T) -> T,
        setter: (String, T) -> SharedPreferences.Editor
    ): ReadWriteProperty<Any, T> = PreferenceProperty(key, getter, default, setter)

    private fun <K, V> readMap(keyClass: KClass<*>, valueClass: KClass<*>, key: String, default: Map<K, V>): Map<K, V> {
        // javaObjectType gives boxed classes, so an Int key or value becomes Integer in the
        // parameterized Map type.
        val type = TypeToken.getParameterized(Map::class.java, keyClass.javaObjectType, valueClass.javaObjectType).type
        // A missing key returns the default; once a value is stored, only the parsed JSON is
        // returned.
        val stored = preferences.getString(key, null) ?: return default
        return gson.fromJson(stored, type)
    }

    private fun writeMap(key: String, value: Map<*, *>) = preferences.edit().putString(key, gson.toJson(value))

    private fun readList(key: String, default: List<Int>?): List<Int>? {
        val type = IntListTypeToken().type
        return preferences.getString(key, null)?.let { gson.fromJson<List<Int>>(it, type) } ?: default
    }

    private fun writeList(key: String, value: List<Int>?) = preferences.edit().putString(key, gson.toJson(value))

    private fun readStringArray(key: String, default: Array<String>): Array<String> {
        val type = StringArrayTypeToken().type
        return preferences.getString(key, null)?.let { gson.fromJson(it, type) } ?: default
    }

    private fun writeStringArray(key: String, value: Array<String>) = preferences.edit().putString(key, gson.toJson(value))

    private fun readDate(key: String, default: Date): Date {
        // A stored 0 counts as absent, so writing Date(0) reads back as the default.
        val millis = preferences.getLong(key, 0L)
        return if (millis == 0L) default else Date(millis)
    }

    private fun writeDate(key: String, value: Date) = preferences.edit().putLong(key, value.time)

    /**
     * Entries that are not integers are dropped: stored {"3", "x"} reads as {3}. The LinkedHashSet
     * keeps iteration order.
     */
    private fun readIntSet(key: String, default: Set<Int>): Set<Int> = preferences.getStringSet(key, null)
        ?.mapNotNullTo(LinkedHashSet<Int>()) { it.toIntOrNull() } ?: default

    /**
     * Ints are converted to strings because SharedPreferences only stores string sets.
     */
    private fun writeIntSet(key: String, value: Set<Int>) = preferences.edit().putStringSet(key, value.map { it.toString() }.toSet())

    private class IntListTypeToken : TypeToken<List<Int?>>()
    private class StringArrayTypeToken : TypeToken<Array<String>>()

    private class PreferenceProperty<T>(
        private val key: String?,
        private val getter: (String, T) -> T,
        private val defaultValue: T,
        private val setter: (String, T) -> SharedPreferences.Editor
    ) : ReadWriteProperty<Any, T> {
        // With a null key the property name is used, so a property named streak that is declared
        // with intPreference() reads the key "streak".
        override fun getValue(thisRef: Any, property: KProperty<*>): T = getter(key ?: property.name, defaultValue)
        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            // apply writes asynchronously, so the change shows in memory at once but reaches disk
            // later.
            setter(key ?: property.name, value).apply()
        }
    }
}
