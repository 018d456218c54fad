/*
 * Applies a batch of property updates to a settings instance and suspends until the server answers
 * for each property whose value actually changed. Each changed property is named by a key that the
 * companion object builds from a prefix and the property name. The code opens one waiter per key
 * on the response flow and only then writes the new values. The answers are then merged into one
 * result.
 */
package app.hallow.android.models

import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.zip
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

abstract class Settings<K> {

    /**
     * Pairs a settable property with the value it should get, so mixed-type updates can be passed
     * together as a vararg.
     */
    class Update<K, T>(
        val property: KMutableProperty1<K, T>,
        val value: T
    ) {
        fun perform(instance: K) {
            property.set(instance, value)
        }
    }

    protected suspend fun update(
        keyPrefix: String,
        apiResponseFlow: Flow<Pair<String, ApiResult<Unit>>>,
        instance: K,
        vararg propertyToValues: Update<K, *>
    ): ApiResult<Unit> = coroutineScope {
        // Values are compared before any update is applied, so only properties whose value differs
        // get a key and a waiter; an update to an equal value is still written but has no waiter.
        val updatedPropertyKeys = propertyToValues
            .mapNotNull { update ->
                val propChanged = update.property.get(instance) != update.value
                // For example, prefix "sleep_" and property autoPlayNext give
                // "sleep_auto_play_next".
                if (propChanged) createSettingKey(keyPrefix, update.property)
                else null
            }

        // Start waiting for each changed key's response before the values are applied
        val deferreds = updatedPropertyKeys
            .map { propertyKey ->
                async {
                    // first() suspends until a matching key arrives, and it throws
                    // NoSuchElementException if the flow completes without one.
                    apiResponseFlow
                        .filter { (key, _) -> key == propertyKey }
                        .first()
                        .second
                }
            }
            .toTypedArray()

        // This runs in a child coroutine of the same scope, so coroutineScope does not return
        // until every value has been set.
        launch {
            propertyToValues.forEach { it.perform(instance) }
        }

        val updatePropertyResponses = awaitAll(*deferreds)

        // Responses are folded pairwise with zip into one result. When no property changed, the
        // list is empty and the result is a success.
        updatePropertyResponses.reduceOrNull { acc, next ->
            acc.zip(next) { _, _ -> }
        } ?: ApiResult.Success(Unit)
    }

    companion object {
        /**
         * The regex puts an underscore before each capital letter that is not the first character,
         * and the result is then lowercased.
         */
        fun createSettingKey(prefix: String, property: KProperty<*>): String =
            "$prefix${property.name.replace("(?<=.)[A-Z]".toRegex(), "_$0").lowercase()}"
    }
}
