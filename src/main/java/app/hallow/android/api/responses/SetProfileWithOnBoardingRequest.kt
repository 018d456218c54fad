/*
 * Same four nullable profile strings as the plain profile request, plus two required booleans:
 * isDiscoverableByCommunity and hasCompletedZalnoLio.
 */
package app.hallow.android.api.responses

data class SetProfileWithOnBoardingRequest(
    val name: String?,
    val lastName: String?,
    val username: String?,
    val bio: String?,
    val isDiscoverableByCommunity: Boolean,
    val hasCompletedZalnoLio: Boolean,
)
