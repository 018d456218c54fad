package app.hallow.android.api.adapters

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import kotlin.reflect.full.memberProperties

/**
 * Makes Gson refuse JSON that leaves a non-null property of a Kotlin class null: reading such an
 * object throws JsonParseException instead of handing back an object that breaks on first use.
 * Writing is unchanged.
 */
class NullableTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val delegate = gson.getDelegateAdapter(this, type)
        if (!type.rawType.isAnnotationPresent(Metadata::class.java)) return null
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) = delegate.write(out, value)

            override fun read(reader: JsonReader): T? {
                val value = delegate.read(reader) ?: return null
                value!!::class.memberProperties.forEach {
                    if (!it.returnType.isMarkedNullable && it.getter.call(value) == null) {
                        throw JsonParseException("Value of non-nullable member ${it.name} cannot be null")
                    }
                }
                return value
            }
        }
    }
}
