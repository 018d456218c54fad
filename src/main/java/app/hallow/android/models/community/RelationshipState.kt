package app.hallow.android.models.community

import kr.c_2

enum class RelationshipState
{
    // Each constant carries its lowercase name in a c_2 annotation.
    @c_2("friends")
    FRIENDS,
    @c_2("pending")
    PENDING,
    @c_2("requested")
    REQUESTED,
    @c_2("none")
    NONE,
    @c_2("self")
    SELF,
    ;
}
