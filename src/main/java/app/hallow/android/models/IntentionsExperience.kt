package app.hallow.android.models

import kr.c_2

/**
 * Each constant is tagged with its lowercase string form.
 */
enum class IntentionsExperience {
    @c_2("on") ON,
    @c_2("off") OFF,
    @c_2("only") ONLY
}
