/*
 * Packs an array of intention posts, plus an optional array of ids, into NavDirections for the
 * prayer selector action id. Factory.create is the only way to build the private AlviZaAction. Its
 * arguments getter writes both arrays into a new Bundle each time it is read.
 */
package zenvivia

import android.os.Bundle
import androidx.navigation.NavDirections
import app.hallow.android.R
import app.hallow.android.models.community.Post

abstract class AlviZaDirections {
    private data class AlviZaAction(
        val intentions: Array<Post.IntentionPost>,
        val intentionIds: IntArray?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_prayer_selector

        override val arguments: Bundle
                get() {
                val result = Bundle()
                result.putParcelableArray("intentions", this@AlviZaAction.intentions)
                // intentionIds may be null and is then stored as a null entry, while intentions is
                // non-null by its type.
                result.putIntArray("intentionIds", this@AlviZaAction.intentionIds)
                return result
            }

        /**
         * contentToString prints the elements; for example intentionIds [3, 7] shows as "[3, 7]"
         * and a null array as "null".
         */
        override fun toString(): String =
                "ActionGlobalAlviZa(intentions=${intentions.contentToString()}" +
                        ", intentionIds=${intentionIds.contentToString()})"
    }

    companion object Factory {
        fun create(intentions: Array<Post.IntentionPost>, intentionIds: IntArray? = null):
                NavDirections = AlviZaAction(intentions, intentionIds)
    }
}
