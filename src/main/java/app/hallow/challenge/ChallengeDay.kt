/*
 * Pairs a prayer with a flag saying whether it is selected.
 */
package app.hallow.challenge

import app.hallow.android.models.Prayer

data class ChallengeDay(
  val prayer: Prayer,
  val isSelected: Boolean
)
