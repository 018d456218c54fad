/*
 * Identifies a related user only by an integer id.
 */
package app.hallow.android.models.community

data class Relationship(
    val userId: Int,
)
