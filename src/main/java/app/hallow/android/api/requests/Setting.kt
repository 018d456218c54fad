/*
 * Describes one setting write as a scope, an optional scope id, a key and a string value. Its
 * variants cover community-wide, user-wide, per-community and per-collection user settings. Each
 * variant fixes its own scope string and turns the given value into text with toString.
 */
package app.hallow.android.api.requests

interface Setting {
    val scope: String
    val scopeId: String?
    val key: String
    val value: String

    interface Community : Setting {
        class Global(
                override val key: String,
                value: Any?
        ) : Community {
            override val scope: String = "global"
            override val scopeId: String? = null
            /**
             * A null value becomes the text "null", since Kotlin's toString on a null receiver
             * returns that.
             */
            override val value: String = value.toString()
        }
    }

    interface User : Setting {
        class Global(
            override val key: String,
            value: Any?
        ) : User {
            override val scope: String = "global"
            override val scopeId: String? = null
            override val value: String = value.toString()
        }

        class ForCommunity(
                communityId: String,
                override val key: String,
                value: Any?
        ) : User {
            override val scope: String = "communities"
            /**
             * The community id becomes the scope id, narrowing the setting to one community.
             */
            override val scopeId: String = communityId
            override val value: String = value.toString()
        }

        class ForCollection(
                collectionId: String,
                override val key: String,
                value: Any?
        ) : User {
            override val scope: String = "collections"
            override val scopeId: String = collectionId
            override val value: String = value.toString()
        }
    }
}
