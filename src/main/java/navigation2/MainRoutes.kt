package navigation2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Routes of the Home and Me tab graphs; Navigation builds each route from its serial name.

@Serializable
@SerialName("app.hallow.android.navigation.MeGraph")
object MeGraph

@Serializable
@SerialName("app.hallow.android.navigation.MeRoute")
object MeRoute

/** The Me tab itself, reached from other tabs; the Me graph's start destination answers to it. */
@Serializable
@SerialName("app.hallow.android.navigation.MeTabRoute")
object MeTabRoute

@Serializable
@SerialName("app.hallow.android.navigation.FriendsRoute")
object FriendsRoute

@Serializable
@SerialName("app.hallow.android.navigation.NotificationsRoute")
object NotificationsRoute

@Serializable
@SerialName("app.hallow.android.navigation.IntentionsListRoute")
object IntentionsListRoute

@Serializable
@SerialName("app.hallow.android.navigation.SuggestedFriendsAndContactsRoute")
object SuggestedFriendsAndContactsRoute
