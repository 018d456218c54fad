/*
 * Holds the list of user profiles returned by a user search.
 */
package app.hallow.android.models.directmessages

import app.hallow.android.models.community.UserProfile

data class UserSearchResponse(val results: List<UserProfile>)
