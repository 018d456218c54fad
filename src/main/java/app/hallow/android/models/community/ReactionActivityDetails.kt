/*
 * The reference payload of a reaction activity, holding only the chosen Reaction.
 */
package app.hallow.android.models.community

data class ReactionActivityDetails(
    val reaction: Reaction,
)
