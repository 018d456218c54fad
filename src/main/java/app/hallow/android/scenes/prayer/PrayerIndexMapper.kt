package app.hallow.android.scenes.prayer

import app.hallow.android.models.Prayer

/** Maps a list index to the result of [transform] applied to the item at that index. */
class PrayerIndexMapper(
    private val transform: (Prayer) -> Any?,
    private val items: List<Prayer>,
) : Function1<Any, Any?> {
    /**
     * Non-Number keys throw ClassCastException, and out-of-range indexes throw from items[i].
     */
    override fun invoke(p1: Any): Any? = itemAt((p1 as Number).toInt())

    fun itemAt(i: Int) = transform(items[i])
}
