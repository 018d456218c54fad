/*
 * Models the three kinds of entry in a community selector list: a real community, a private option
 * and a friends option. Each one exposes a display name, a key, a descriptor line and a selection
 * flag. Name and descriptor are composable getters because they read string resources, so they can
 * only be read during composition, while key is a plain value. Selection never changes in place:
 * withSelected returns a copy, so callers swap the new item into their list.
 */
package community.selector

import app.hallow.android.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource

sealed interface CommunitySelectorItem {
    @get:Composable
    val name: String
    val key: String
    @get:Composable
    val descriptorText: String
    val isSelected: Boolean

    fun withSelected(selected: Boolean): CommunitySelectorItem

    data class Community(
        val community: app.hallow.android.models.community.Community,
        override val isSelected: Boolean
    ) : CommunitySelectorItem {
        override val name: String
            @Composable get() = this.community.name
        /**
         * The key is computed once from the community id when the item is built, and copy keeps
         * the same community, so a selection change never alters the key.
         */
        override val key: String = this.community.id.toString()
        override val descriptorText: String
            @Composable get() {
                // A missing member summary falls back to 0, so the plural form for a quantity of
                // zero is chosen instead of failing.
                val memberCount = community.memberSummary?.memberCount ?: 0
                return pluralStringResource(
                    R.plurals.plural_members,
                    memberCount,
                    memberCount
                )
            }

        override fun withSelected(selected: Boolean): CommunitySelectorItem =
            this.copy(isSelected = selected)
    }

    data class Private(override val isSelected: Boolean) : CommunitySelectorItem {
        override val name: String
            @Composable get() = stringResource(R.string.add_intention_private)
        /**
         * The key is a fixed string, so every Private item shares it no matter its selection
         * state.
         */
        override val key: String = "private"
        override val descriptorText: String
            @Composable get() = stringResource(R.string.posting_only_you_can_view)

        override fun withSelected(selected: Boolean): CommunitySelectorItem =
            this.copy(isSelected = selected)
    }

    data class Friends(
        val avatarsUrls: List<String?>,
        val friendsCount: Int,
        override val isSelected: Boolean
    ) : CommunitySelectorItem {
        override val name: String
            @Composable get() = stringResource(R.string.friends_list_screen_title)
        override val key: String = "friends"
        override val descriptorText: String
            /**
             * Reuses the members plural, passing friendsCount both as the quantity that picks the
             * plural form and as the number formatted into it.
             */
            @Composable get() = pluralStringResource(
                R.plurals.plural_members,
                friendsCount,
                friendsCount
            )

        override fun withSelected(selected: Boolean): CommunitySelectorItem =
            this.copy(isSelected = selected)

        companion object
    }
}
