/*
 * Holds one place from a location search, read by Gson through field adapters. It converts the
 * place into the app's Location or into a one-line label.
 */
package app.hallow.android.models.search

import android.os.Parcelable
import app.hallow.android.api.adapters.FloatRawStringDeserializer
import app.hallow.android.api.adapters.SearchRawStringDeserializer
import app.hallow.android.models.Location
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.JsonAdapter

@Parcelize
data class LocationSearchModel(
    @JsonAdapter(SearchRawStringDeserializer::class)
    val id: String,
    @JsonAdapter(SearchRawStringDeserializer::class)
    val city: String,
    @JsonAdapter(SearchRawStringDeserializer::class)
    val adminName: String?,
    @JsonAdapter(SearchRawStringDeserializer::class)
    val adminCode: String?,
    @JsonAdapter(SearchRawStringDeserializer::class)
    val country: String,
    @JsonAdapter(SearchRawStringDeserializer::class)
    val countryCode: String,
    @JsonAdapter(FloatRawStringDeserializer::class)
    val lat: Float,
    @JsonAdapter(FloatRawStringDeserializer::class)
    val lng: Float,
): Parcelable {

    /**
     * Integer.parseInt throws NumberFormatException when id is not a base-10 integer; lat, lng and
     * country are not passed to Location.
     */
    fun getAsLocation(): Location =
        Location(
            Integer.parseInt(id),
            null,
            city,
            adminName,
            null,
            countryCode
        )

    /**
     * Uses country when adminName is null: city A with no admin name and country B gives "A, B".
     */
    fun getText() = "$city, ${adminName ?: country}"
}
