package app.hallow.android.models.search

import android.os.Parcelable
import app.hallow.android.api.adapters.FloatRawStringDeserializer
import app.hallow.android.api.adapters.SearchRawStringDeserializer
import app.hallow.android.models.Location
import kotlinx.parcelize.Parcelize
import kr.b_2

@Parcelize
data class LocationSearchModel(
    @b_2(SearchRawStringDeserializer::class)
    val id: String,
    @b_2(SearchRawStringDeserializer::class)
    val city: String,
    @b_2(SearchRawStringDeserializer::class)
    val adminName: String?,
    @b_2(SearchRawStringDeserializer::class)
    val adminCode: String?,
    @b_2(SearchRawStringDeserializer::class)
    val country: String,
    @b_2(SearchRawStringDeserializer::class)
    val countryCode: String,
    @b_2(FloatRawStringDeserializer::class)
    val lat: Float,
    @b_2(FloatRawStringDeserializer::class)
    val lng: Float,
): Parcelable {

    /**
     * Integer.parseInt throws NumberFormatException unless id is a decimal int. Country, lat and
     * lng are not carried over.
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
     * For example, "Lyon", null admin and "France" give "Lyon, France". With an adminName of
     * "Texas", "Austin" gives "Austin, Texas".
     */
    fun getText() = "$city, ${adminName ?: country}"
}
