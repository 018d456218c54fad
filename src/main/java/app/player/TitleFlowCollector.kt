/*
 * Pulls the title string out of each bundle before passing it on.
 */
package app.player

import android.os.Bundle
import kotlinx.coroutines.flow.FlowCollector

internal class TitleFlowCollector(
    private val collector: FlowCollector<String?>
) : FlowCollector<Bundle?> {
    override suspend fun emit(value: Bundle?) {
        // A null bundle, or one without this key, yields null.
        collector.emit(value?.getString("KEY_BACKGROUND_QUEUE_ITEM_PRAYER_TITLE"))
    }
}
