package app.lansavex

/** Which sample block the post-prayer configurator puts at the top of the screen: the prayer's content, or the streak celebration. */
enum class HeaderBlockType {
    CONTENT,
    CELEBRATION,
}
