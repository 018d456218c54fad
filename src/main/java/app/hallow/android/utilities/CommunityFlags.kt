package app.hallow.android.utilities

/** Community switches set while the app runs: whether the hybrid community landing is forced. */
object CommunityFlags {
    @Volatile
    var hybridForced: Boolean = false

    fun isHybridForced(): Boolean = hybridForced
}
