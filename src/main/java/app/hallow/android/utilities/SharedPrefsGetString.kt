/*
 * Wraps a SharedPreferences so string reads with a default become a plain two-argument function.
 */
package app.hallow.android.utilities

import android.content.SharedPreferences

private class SharedPrefsGetString(private val receiver: SharedPreferences) : (String?, String?) -> String? {
    override fun invoke(key: String?, defValue: String?): String? = receiver.getString(key, defValue)
}
