/*
 * Carries optional details of how the user was hashed into a bucket; toString prints the class
 * name without the trailing 2.
 */
package experiment

data class ExperimentHashDetails2(
    val hashedUserIdBucket1To100: Int?,
    val hashedUserId: String?,
    val hashMethod: String?
) {
    override fun toString(): String =
        "ExperimentHashDetails(hashedUserIdBucket1To100=$hashedUserIdBucket1To100, hashedUserId=$hashedUserId, hashMethod=$hashMethod)"
}
