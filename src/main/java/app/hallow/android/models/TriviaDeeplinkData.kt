/*
 * Immutable value wrapping one link string, with data-class equality and copying.
 */
package app.hallow.android.models

data class TriviaDeeplinkData(
  val link: String
)
