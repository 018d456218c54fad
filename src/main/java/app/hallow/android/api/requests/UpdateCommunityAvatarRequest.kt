package app.hallow.android.api.requests

import androidx.annotation.Keep

/*
    For community avatar updates.
 */
@Keep
data class UpdateCommunityAvatarRequest(val avatarId: Long?)
