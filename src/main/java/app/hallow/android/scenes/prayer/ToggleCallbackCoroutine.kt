package app.hallow.android.scenes.prayer

/** Invokes [onToggle] with the negation of [currentValue]. */
internal suspend fun toggleCallbackCoroutine(onToggle: (Boolean) -> Unit, currentValue: Boolean) {
    // Runs without suspending and flips the value passed in, not any stored state.
    onToggle(!currentValue)
}
