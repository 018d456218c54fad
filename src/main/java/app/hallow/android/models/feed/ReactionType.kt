/*
 * Maps numeric reaction ids to named kinds; from() falls back to HUG, e.g. from(9).
 */
package app.hallow.android.models.feed

enum class ReactionType(val id: Int) {
    HUG(1),
    PRAY(2),
    LOL(3),
    SAD(4),
    EXCITE(5);

    companion object {
        fun from(id: Int): ReactionType {
            return entries.firstOrNull { it.id == id } ?: HUG
        }
    }
}
