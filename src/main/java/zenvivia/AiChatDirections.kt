/*
 * Wraps the three options for the global AI chat action into a NavDirections value. Factory.create
 * fills in defaults and builds the private AiChatAction, so callers only ever hold the
 * NavDirections interface. Each read of arguments copies the current fields into a new Bundle.
 */
package zenvivia

import android.os.Bundle
import androidx.navigation.NavDirections
import app.hallow.android.R

abstract class AiChatDirections {
    private data class AiChatAction(
        val searchMode: Boolean,
        val query: String?,
        val showKeyboard: Boolean
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_ai_chat

        override val arguments: Bundle
                get() {
                val result = Bundle()
                result.putBoolean("searchMode", this@AiChatAction.searchMode)
                // A null query is still written under "query" as a null entry rather than being
                // left out.
                result.putString("query", this@AiChatAction.query)
                result.putBoolean("showKeyboard", this@AiChatAction.showKeyboard)
                return result
            }

        /**
         * Overridden so the text shows the action name "ActionGlobalAiChat" instead of the data
         * class's own name.
         */
        override fun toString(): String =
                "ActionGlobalAiChat(searchMode=$searchMode, query=$query, showKeyboard=$showKeyboard)"
    }

    companion object Factory {
        /**
         * With no arguments this gives searchMode false, no query and no keyboard.
         */
        fun create(
            searchMode: Boolean = false,
            query: String? = null,
            showKeyboard: Boolean = false
        ): NavDirections = AiChatAction(searchMode, query, showKeyboard)
    }
}
