package app.hallow.android.api.adapters

import app.hallow.android.models.community.Reaction
import app.hallow.android.models.community.ReactionSummary
import com.google.gson.GsonBuilder
import org.junit.Assert.assertEquals
import org.junit.Test

/** A post's reactions as the API sends them (keyed by each reaction's number), read through Gson as GsonFactory registers it. */
class ReactionSummaryDeserializerTest {
    @Test
    fun reactionsMostFirstWithoutEmptyOnesAndTheUsersOwnMarked() {
        val gson = GsonBuilder().registerTypeAdapter(ReactionSummary::class.java, ReactionSummaryDeserializer()).create()
        val json = """{"1": {"count": 2, "i_reacted": true}, "2": {"count": 5}, "3": {"count": 0, "i_reacted": false}, "6": {}}"""

        val summary = gson.fromJson(json, ReactionSummary::class.java)

        assertEquals(listOf(Reaction.PRAY to 5, Reaction.LOVE to 2), summary.reactionCounts.map { it.reaction to it.count })
        assertEquals(listOf(false, true), summary.reactionCounts.map { it.iReacted })
    }
}
