package app.hallow.android.scenes.prayer

import app.hallow.android.models.Prayer

/** Maps a list index to the result of [transform] applied to the item at that index. */
class PrayerIndexSelector(
    private val transform: (Prayer) -> Any,
    private val items: List<Prayer>
) : Function1<Any, Any?> {
    /**
     * A key that is not a Number throws ClassCastException; fractional keys truncate.
     */
    override fun invoke(p1: Any): Any? = selectAt((p1 as Number).toInt())

    fun selectAt(i: Int) = transform(items[i])
}
