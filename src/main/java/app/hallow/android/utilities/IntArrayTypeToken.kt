/*
 * Captures the nullable IntArray type so Gson can deserialize it.
 */
package app.hallow.android.utilities

import com.google.gson.reflect.TypeToken

internal class IntArrayTypeToken : TypeToken<IntArray?>()
