/*
 * Four singleton interaction events, which are also ViewState values.
 */
package viewstate

sealed class UiEvent : ViewState() {
    object Click : UiEvent()
    object Swipe : UiEvent()
    object Submit : UiEvent()
    object Dismiss : UiEvent()
}
