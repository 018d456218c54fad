/*
 * Separates user profiles from community profiles, each with a lowercase tracking name.
 */
package app.hallow.android.models.community

enum class ProfileType(val trackingName: String) {
    User("user"),
    Community("community")
}
