package app.hallow.android.models.community

import com.google.gson.annotations.SerializedName

enum class RelationshipState
{
    // Each constant carries its lowercase name in a @SerializedName annotation.
    @SerializedName("friends")
    FRIENDS,
    @SerializedName("pending")
    PENDING,
    @SerializedName("requested")
    REQUESTED,
    @SerializedName("none")
    NONE,
    @SerializedName("self")
    SELF,
    ;
}
