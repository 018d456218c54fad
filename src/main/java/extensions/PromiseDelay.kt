package extensions

import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.then

/**
 * The same result, delivered no sooner than [millis] after this call (so a loading state shows for
 * at least that long); a failure is passed on as it comes.
 */
fun <V> Promise<V, Exception>.withMinimumDelay(millis: Long): Promise<V, Exception> {
    val start = System.currentTimeMillis()
    return then { value ->
        val left = millis - (System.currentTimeMillis() - start)
        if (left > 0) Thread.sleep(left)
        value
    }
}
