/*
 * Wraps an audio id, a from-player flag and an optional color hex string into NavDirections for
 * the global transcript action. All three go into a fresh Bundle under their own names each time
 * arguments is read.
 */
package zenvivia

import android.os.Bundle
import androidx.navigation.NavDirections
import app.hallow.android.R

public abstract class TranscriptDirections {
  public companion object TranscriptDirectionsFactory {
    public fun actionTranscript(
      audioId: Long,
      fromPlayer: Boolean,
      colorHex: String?,
    ): NavDirections = TranscriptAction(audioId, fromPlayer, colorHex)

    private class TranscriptAction(
      private val audioId: Long,
      private val fromPlayer: Boolean,
      private val colorHex: String?,
    ) : NavDirections {
      override val actionId: Int = R.id.action_global_transcript

      override val arguments: Bundle
        get() {
          val result = Bundle()
          result.putLong("audioId", this.audioId)
          result.putBoolean("fromPlayer", this.fromPlayer)
          // putString accepts null, so a missing colorHex is stored as a null entry rather than
          // left out.
          result.putString("colorHex", this.colorHex)
          return result
        }

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TranscriptAction) return false
        if (audioId != other.audioId) return false
        if (fromPlayer != other.fromPlayer) return false
        if (colorHex != other.colorHex) return false
        return true
      }

      override fun hashCode(): Int {
        // Long.hashCode xors the upper and lower 32 bits, so an audioId of 5 hashes to 5 before
        // the flag and string are folded in.
        var result = audioId.hashCode()
        result = 31 * result + (fromPlayer.hashCode())
        result = 31 * result + (colorHex?.hashCode() ?: 0)
        return result
      }

      override fun toString(): String {
        return "ActionGlobalTranscript" + 
            "(audioId=$audioId," +
            " fromPlayer=$fromPlayer," +
            " colorHex=$colorHex)"
      }
    }
  }
}
