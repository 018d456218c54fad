package app.hallow.android.scenes.prayer

/** Function that ignores its argument and always returns null. */
object NoOpConsumer : Function1<Any?, Nothing?> {
    /**
     * The return type Nothing? admits only null, so no other result is possible.
     */
    override fun invoke(p1: Any?): Nothing? = null
}
