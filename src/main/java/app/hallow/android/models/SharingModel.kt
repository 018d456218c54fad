/*
 * Holds a sharing entry parsed from JSON whose keys use snake_case.
 */
package app.hallow.android.models

import com.google.gson.FieldNamingPolicy
import com.google.gson.GsonBuilder

data class SharingModel(
    val id: Int,
    val type: String,
    val remoteUrl: String
) {
    companion object {
        /**
         * LOWER_CASE_WITH_UNDERSCORES maps remoteUrl to the JSON key remote_url. A new Gson
         * instance is built on every call.
         */
        fun parse(s: String) : SharingModel {
            return GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
                .create()
                .fromJson(s, SharingModel::class.java)
        }
    }
}
