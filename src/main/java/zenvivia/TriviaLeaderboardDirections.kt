/*
 * Creates NavDirections for the global trivia leaderboard action. It carries optional TriviaData
 * in a Bundle that is rebuilt on each read of arguments.
 */
package zenvivia

import android.os.Bundle
import android.os.Parcelable
import app.hallow.android.R
import app.hallow.android.models.games.TriviaData
import androidx.navigation.NavDirections
import java.io.Serializable

public
abstract class TriviaLeaderboardDirections private constructor() {
  private data class ActionGlobalToTriviaLeaderboard(
    private val triviaData: TriviaData?
  ) : NavDirections {
    public override val actionId: Int = R.id.action_global_to_trivia_leaderboard

    public override val arguments: Bundle get() {
      val result = Bundle()
      // A null triviaData is still written under the key. When TriviaData supports neither
      // Parcelable nor Serializable, the key is left out and no error is raised.
      if (Parcelable::class.java.isAssignableFrom(TriviaData::class.java)) {
        result.putParcelable("triviaData", this.triviaData)
      } else if (Serializable::class.java.isAssignableFrom(TriviaData::class.java)) {
        result.putSerializable("triviaData", this.triviaData as Serializable?)
      }
      return result
    }
  }

  public companion object {
    public
    fun create(triviaData: TriviaData?): NavDirections = ActionGlobalToTriviaLeaderboard(triviaData)
  }
}
