/*
 * Names a setting to remove by its scope, optional scope id and key. The global variants have no
 * scope id, while ForCommunity uses the community id under the communities scope.
 */
package app.hallow.android.api.requests

interface SettingDelete {
    val scope: String
    val scopeId: String?
    val key: String

    interface Community : SettingDelete {
        class Global(
                override val key: String
        ) : Community {
            override val scope: String = "global"
            override val scopeId: String? = null
        }
    }

    interface User : SettingDelete {
        class Global(
                override val key: String
        ) : User {
            override val scope: String = "global"
            override val scopeId: String? = null
        }

        class ForCommunity(
                communityId: String,
                override val key: String
        ) : User {
            override val scope: String = "communities"
            /**
             * Passing the community id here targets the setting stored for that one community.
             */
            override val scopeId: String = communityId
        }
    }
}
