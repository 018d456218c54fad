package app.hallow.android.utilities

import android.content.SharedPreferences
import androidx.core.content.edit
import app.hallow.android.models.Settings
import java.time.ZonedDateTime
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The properties of a settings model (GlobalSettings, JaltaLia, CollectionSettings), each kept as a
 * string in [preferences] under [Settings.createSettingKey] with [prefix], the form
 * SettingsRepository sends to the server. A missing or unreadable value reads as the default;
 * setting null removes the key.
 */
class ApiSettingsDelegate(private val prefix: String, private val preferences: SharedPreferences) {

    private fun <T> setting(default: T, read: (String) -> T?, write: (T & Any) -> String) =
        object : ReadWriteProperty<Any?, T> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): T =
                preferences.getString(Settings.createSettingKey(prefix, property), null)?.let(read) ?: default

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = preferences.edit {
                val key = Settings.createSettingKey(prefix, property)
                if (value == null) remove(key) else putString(key, write(value))
            }
        }

    fun booleanSetting(default: Boolean = false) = setting(default, String::toBooleanStrictOrNull) { it.toString() }

    fun booleanOrNull() = setting<Boolean?>(null, String::toBooleanStrictOrNull) { it.toString() }

    fun stringSetting(default: String? = null) = setting(default, { it }) { it }

    fun dateTimeSetting() = setting<ZonedDateTime?>(null, { runCatching { ZonedDateTime.parse(it) }.getOrNull() }) { it.toString() }

    /** Ids kept comma-separated ("3,7"). */
    fun idListSetting() = setting<List<Int>?>(null, { value -> value.split(',').mapNotNull { it.trim().toIntOrNull() } }) { it.joinToString(",") }
}
