package app.hallow.android.models.games

import kr.c_2

enum class GameState {
    @c_2("UNSTARTED")
    UNSTARTED,

    @c_2("STARTED")
    STARTED,

    @c_2("FINISHED")
    FINISHED;

    /**
     * Lowercase log label; the exhaustive when forces a branch for any new state.
     */
    val logValue: String
        get() =
            when (this) {
                UNSTARTED -> "unstarted"
                STARTED -> "started"
                FINISHED -> "finished"
            }
}
