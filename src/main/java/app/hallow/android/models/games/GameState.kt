/*
 * Three progress states for a game: Gson maps each constant to its uppercase name, and logValue
 * gives a lowercase string for logging.
 */
package app.hallow.android.models.games

import com.google.gson.annotations.SerializedName

enum class GameState {
    @SerializedName("UNSTARTED")
    UNSTARTED,

    @SerializedName("STARTED")
    STARTED,

    @SerializedName("FINISHED")
    FINISHED;

    /**
     * The when covers every constant with no else branch, so adding a state won't compile until it
     * gets a log string.
     */
    val logValue: String
        get() =
            when (this) {
                UNSTARTED -> "unstarted"
                STARTED -> "started"
                FINISHED -> "finished"
            }
}
