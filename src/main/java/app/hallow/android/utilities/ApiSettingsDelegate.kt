package app.hallow.android.utilities

import android.content.SharedPreferences
import androidx.core.content.edit
import app.hallow.android.models.Settings
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The properties of a settings model (GlobalSettings, JaltaLia, CollectionSettings), each kept as a
 * string in the settings preferences under Settings.createSettingKey(prefix, property): the form
 * the server sends them in and SettingsRepository sends each change back from. A null value
 * removes the key.
 */
class ApiSettingsDelegate(private val prefix: String, private val preferences: SharedPreferences) {

    private fun <T> setting(read: (String?) -> T, write: (T) -> String?) = object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            read(preferences.getString(Settings.createSettingKey(prefix, property), null))

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val key = Settings.createSettingKey(prefix, property)
            preferences.edit { write(value)?.let { putString(key, it) } ?: remove(key) }
        }
    }

    fun stringSetting(default: String? = null): ReadWriteProperty<Any?, String?> =
        setting({ it ?: default }, { it })

    /** Null while nothing is stored and no default is given. */
    fun booleanSetting(default: Boolean? = null): ReadWriteProperty<Any?, Boolean?> =
        setting({ it?.toBooleanStrictOrNull() ?: default }, { it?.toString() })

    fun booleanOrNull(): ReadWriteProperty<Any?, Boolean?> = booleanSetting()

    /** Stored as ISO-8601; the epoch while nothing is stored. */
    fun zonedDateTimeSetting(): ReadWriteProperty<Any?, ZonedDateTime> =
        setting({ value -> value?.let { ZonedDateTime.parse(it) } ?: Instant.EPOCH.atZone(ZoneOffset.UTC) }, { it.toString() })

    /** Stored comma-separated, e.g. "3,14"; null while nothing is stored. */
    fun intListSetting(): ReadWriteProperty<Any?, List<Int>?> =
        setting({ value -> value?.split(',', '[', ']', ' ')?.mapNotNull { it.toIntOrNull() } }, { it?.joinToString(",") })
}
