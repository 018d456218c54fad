/*
 * Walks down a context's wrapper chain until it reaches an Activity or an InputMethodService, and
 * returns that context.
 */
package app.ui.window

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService

internal object UiContextResolver {
    fun unwrapUiContext(context: Context): Context {
        var resolvedContext = context
        while (resolvedContext is ContextWrapper) {
            when (resolvedContext) {
                is Activity,
                is InputMethodService,
                -> return resolvedContext
            }
            // A wrapper with a null base context ends the walk and is returned even when it is
            // neither kind.
            val baseContext = resolvedContext.baseContext ?: return resolvedContext
            resolvedContext = baseContext
        }
        // Reached when the walk hits a context that is not a ContextWrapper.
        throw IllegalArgumentException("Context $context is not a UiContext")
    }

}
