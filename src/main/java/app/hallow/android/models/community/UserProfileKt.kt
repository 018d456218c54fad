/*
 * Picks up to three shuffled profile image URLs and pads with default avatars, so no friends give
 * two URLs and one friend gives three.
 */
@file:JvmName("UserProfileKt")

package app.hallow.android.models.community

import app.hallow.android.utilities.AppConfig

fun List<UserProfile>.generateFriendsUrls(): List<String> {
    val friendsUrls = this.map {
        it.imageUrl
    }.shuffled().take(3).toMutableList()

    if (friendsUrls.size < 2) {
        friendsUrls.add(AppConfig.avatar1Url)
    }
    if (friendsUrls.size < 3) {
        friendsUrls.add(AppConfig.avatar2Url)
    }
    return friendsUrls
}
