/*
 * Request body with a new parish's name and its street, city, region, postal code and country.
 */
package app.hallow.android.api.requests

data class CreateParishRequest(
    val name: String,
    val streetAddress: String,
    val city: String,
    val region: String,
    val postalCode: String,
    val country: String
)
