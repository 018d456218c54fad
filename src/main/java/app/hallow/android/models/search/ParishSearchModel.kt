/*
 * Holds one parish search hit exactly as the search API returns it, with each field decoded by its
 * own JSON adapter, and converts it into a CommunitySearchResult. The two converters share the
 * same field mapping and differ only in the address they fall back to when formattedAddress is
 * null or blank. Either one can throw: id must parse as an Int, and a non-null contract date must
 * be a valid ZonedDateTime string.
 */
package app.hallow.android.models.search

import android.os.Parcelable
import app.hallow.android.api.adapters.FloatRawStringDeserializer
import app.hallow.android.api.adapters.SearchRawBooleanDeserializer
import app.hallow.android.api.adapters.SearchRawStringDeserializer
import app.hallow.android.models.community.CommunitySearchResult
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.JsonAdapter

/**
 * Represents the raw model of a parish search result.
 * It receives no additional modification and formatting until it is converted using
 * [getAsCommunitySearchResult] or [getAsLannoNoSearchResult].
 */
@Parcelize
data class ParishSearchModel(
    @field:JsonAdapter(SearchRawStringDeserializer::class) val id: String,
    @field:JsonAdapter(SearchRawStringDeserializer::class) val streetAddress: String?,
    @field:JsonAdapter(SearchRawStringDeserializer::class) val country: String?,
    @field:JsonAdapter(SearchRawStringDeserializer::class) val city: String?,
    @field:JsonAdapter(SearchRawStringDeserializer::class) val name: String,
    @field:JsonAdapter(SearchRawStringDeserializer::class) val region: String?,
    @field:JsonAdapter(SearchRawStringDeserializer::class) val postalCode: String?,
    @field:JsonAdapter(SearchRawStringDeserializer::class) val status: String,
    @field:JsonAdapter(FloatRawStringDeserializer::class) val memberCount: Float,
    @field:JsonAdapter(SearchRawStringDeserializer::class) val imageUrl: String?,
    @field:JsonAdapter(SearchRawStringDeserializer::class) val colorHex: String?,
    @field:JsonAdapter(SearchRawStringDeserializer::class) val contractStartDate: String?,
    @field:JsonAdapter(SearchRawStringDeserializer::class) val contractDeletedAt: String?,
    @field:JsonAdapter(SearchRawBooleanDeserializer::class) val isPartner: Boolean?,
    @field:JsonAdapter(SearchRawStringDeserializer::class) val formattedAddress: String?,
): Parcelable {

    /**
     * Worked example: formattedAddress is blank, street is "12 Main St", city is "Troy", region is
     * "MI" and postalCode is null, giving "12 Main St, Troy, MI". When region and postalCode are
     * both null, the inner string is empty and the blank filter drops it.
     */
    fun getAsCommunitySearchResult(): CommunitySearchResult {
        // Without a usable formatted address, build one from street, city and "region postal code"
        val address = formattedAddress?.takeIf { it.isNotBlank() }
            ?: listOfNotNull(streetAddress, city, listOfNotNull(region, postalCode).joinToString(" ").trim())
                .filter { it.isNotBlank() }
                .joinToString(", ")
        // memberCount.toInt() truncates toward zero, so 12.9 becomes 12. Null dates stay null.
        return CommunitySearchResult(
            id.toInt(),
            name,
            address,
            memberCount.toInt(),
            imageUrl,
            colorHex,
            contractStartDate?.let { ZonedDateTime.parse(it) },
            contractDeletedAt?.let { ZonedDateTime.parse(it) },
            isPartner
        )
    }

    /**
     * Worked example: with only city "Troy" and region "MI", the result is "Troy, MI". If every
     * part is missing, the result is "".
     */
    fun getAsLannoNoSearchResult(): CommunitySearchResult {
        // Without a usable formatted address, build one from city and region
        val address = formattedAddress?.takeIf { it.isNotBlank() }
            ?: listOfNotNull(city, region)
                .filter { it.isNotBlank() }
                .joinToString(", ")
        // Same mapping as getAsCommunitySearchResult, so a change to one converter usually belongs
        // in both.
        return CommunitySearchResult(
            id.toInt(),
            name,
            address,
            memberCount.toInt(),
            imageUrl,
            colorHex,
            contractStartDate?.let { ZonedDateTime.parse(it) },
            contractDeletedAt?.let { ZonedDateTime.parse(it) },
            isPartner
        )
    }
}
