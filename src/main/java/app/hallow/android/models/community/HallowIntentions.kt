/*
 * Defines the two built-in tutorial intentions. Each is a singleton with a negative id, localized
 * text from Compose string resources and a mutable viewed flag. getTutorialIntentions picks which
 * of them to show from a set of viewed ids, and the flags it sets persist on the shared objects
 * between calls.
 */
package app.hallow.android.models.community

import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import app.hallow.android.R

sealed interface HallowIntentions {
    val id: Int
    @Composable
    fun getText(): String

    var viewed: Boolean

    companion object {
        fun getTutorialIntentions(returnIfAllViewed: Boolean, viewedIds: Set<Int>): List<HallowIntentions> {
            return buildList {
                // Example: viewedIds = {-1} returns both, Welcome marked viewed and PrayFor not.
                // An empty set returns both with their flags left as earlier calls set them. Two
                // or more ids return an empty list unless returnIfAllViewed is true.
                if (viewedIds.size == 1) {
                    WelcomeIntention.apply {
                        viewed = viewedIds.contains(id)
                        add(this)
                    }

                    PrayForIntention.apply {
                        viewed = viewedIds.contains(id)
                        add(this)
                    }
                } else if (viewedIds.isEmpty() || returnIfAllViewed) {
                    add(WelcomeIntention)
                    add(PrayForIntention)
                }
            }
        }
    }

    data object WelcomeIntention: HallowIntentions {
        override val id: Int = -1

        override var viewed: Boolean =  false

        @Composable
        override fun getText(): String {
            return stringResource(
                R.string.welcome_intention
            )
        }
    }

    data object PrayForIntention: HallowIntentions {
        override val id: Int = -2

        override var viewed: Boolean =  false

        @Composable
        override fun getText(): String {
            return stringResource(
                R.string.pray_for_intention
            )
        }
    }
}
