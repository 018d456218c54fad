/*
 * Holds the loading flag, day list, scroll target and scroll trigger for the screen.
 */
package app.hallow.challenge

data class ChallengeDaySelectionScreenState(
    val isLoading : Boolean = false,
    val challengeDays : List<ChallengeDay> = emptyList(),
    val selectedDay : Int = 0,
    val shouldScroll : Boolean = false,
)
