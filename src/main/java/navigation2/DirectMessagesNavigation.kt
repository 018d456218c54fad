/*
 * Registers the direct-message fragments in a navigation graph under type-safe route classes, and
 * offers NavController shortcuts that build those routes and navigate to them with slide
 * transitions. Some route properties have types that Navigation cannot encode by itself, so they
 * get hand-written NavType objects. Each of these writes its value into a Bundle as a Parcelable
 * and into the route string as URI-encoded JSON, then reads it back the same way. The thread
 * route's type map appears twice, once when the destination is registered and once in
 * toDirectMessageThreadRoute. Both must list the same types so that a route written on navigation
 * decodes the same way from a SavedStateHandle.
 */
package navigation2

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.fragment
import androidx.navigation.toRoute
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.Prayer
import app.hallow.android.models.directmessages.GroupChannel
import app.hallow.android.navigation.SyneFenRoute
import app.hallow.android.navigation.DirectMessageThreadRoute
import app.hallow.android.navigation.DirectMessagesInboxRoute
import app.hallow.android.navigation.GroupChatProfileRoute
import app.hallow.android.scenes.community.dms.thread.IntentionArg
import app.hallow.android.scenes.community.dms.thread.PromptResponseArg
import synefen.SyneFenFragment
import fenvemex.DirectMessageThreadFragment
import chat.groupprofile.GroupChatProfileFragment
import directmessages.inbox.DirectMessagesInboxFragment
import kotlin.reflect.typeOf
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import app.messaging.selectrecipients.DirectMessageSelectRecipientsFragment
import adapters.isAtLeastTiramisu
import adapters.safeNavigate

/**
 * Each fragment call ties a fragment class to a route class, and that route class's properties
 * become the destination's arguments.
 */
internal fun NavGraphBuilder.addDirectMessageDestinations() {
    // No type map is passed here, so every argument of the inbox route must be a type Navigation
    // handles by itself.
    fragment<DirectMessagesInboxFragment, DirectMessagesInboxRoute> {
        label = "fragment_direct_messages_inbox"
    }

    // The select-recipients destination likewise uses no custom NavType.
    fragment<DirectMessageSelectRecipientsFragment, DirectMessagesSelectRecipientsRoute> {
        label = "fragment_direct_messages_select_recipients"
    }

    // Arguments of the thread route that need their own NavType
    fragment<DirectMessageThreadFragment, DirectMessageThreadRoute>(
        mapOf(
            NavTransitions.intListNavArgument(true),
            typeOf<IntentionArg?>() to object : NavType<IntentionArg?>(
                isNullableAllowed = typeOf<IntentionArg?>().isMarkedNullable
            ) {
                // The NavType name is taken from the class's simple name, so renaming the class
                // changes this name as well.
                override val name: String = IntentionArg::class.java.simpleName

                // Reads back the Parcelable that put stored under the same argument key;
                // Bundle.getParcelable returns null when the key is absent.
                override fun get(bundle: Bundle, key: String): IntentionArg? {
                    // The typed getter is only available on newer platform versions
                    return if (isAtLeastTiramisu()) {
                        bundle.getParcelable(key, IntentionArg::class.java)
                    } else {
                        // The untyped getter is followed by a safe cast, so a Parcelable of some
                        // other class under this key yields null instead of a ClassCastException.
                        @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(key) as? IntentionArg)
                    }
                }

                // A null value is stored as a null Parcelable, and get then returns null. This is
                // accepted because isNullableAllowed is true, since typeOf<IntentionArg?>() is
                // marked nullable.
                override fun put(bundle: Bundle, key: String, value: IntentionArg?) {
                    bundle.putParcelable(key, value)
                }

                // Encodes to JSON and then percent-encodes it so it can sit inside the route
                // string. For example, a JSON object's opening brace becomes %7B. A null value
                // becomes the JSON literal null, which parseValue turns back into null.
                override fun serializeAsValue(value: IntentionArg?): String {
                    return Uri.encode(Json.encodeToString(value))
                }

                // Text that is not valid JSON for IntentionArg makes decodeFromString throw a
                // SerializationException rather than return null.
                override fun parseValue(value: String): IntentionArg? {
                    return Json.decodeFromString(value)
                }
            },
            typeOf<PromptResponseArg?>() to object : NavType<PromptResponseArg?>(
                isNullableAllowed = typeOf<PromptResponseArg?>().isMarkedNullable
            ) {
                override val name: String = PromptResponseArg::class.java.simpleName

                // Same Parcelable round trip as the intention argument, with the typed getter on
                // newer versions and a safe cast otherwise.
                override fun get(bundle: Bundle, key: String): PromptResponseArg? {
                    return if (isAtLeastTiramisu()) {
                        bundle.getParcelable(key, PromptResponseArg::class.java)
                    } else {
                        @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(key) as? PromptResponseArg)
                    }
                }

                override fun put(bundle: Bundle, key: String, value: PromptResponseArg?) {
                    bundle.putParcelable(key, value)
                }

                override fun serializeAsValue(value: PromptResponseArg?): String {
                    // As with the intention argument, both this encoding and parseValue depend on
                    // kotlinx.serialization finding a serializer for PromptResponseArg.
                    return Uri.encode(Json.encodeToString(value))
                }

                override fun parseValue(value: String): PromptResponseArg? {
                    return Json.decodeFromString(value)
                }
            },
            typeOf<Prayer?>() to object : NavType<Prayer?>(
                isNullableAllowed = typeOf<Prayer?>().isMarkedNullable
            ) {
                // Gives the prayer to share its own NavType so that a whole Prayer object can
                // travel inside the thread route.
                override val name: String = Prayer::class.java.simpleName

                override fun get(bundle: Bundle, key: String): Prayer? {
                    return if (isAtLeastTiramisu()) {
                        bundle.getParcelable(key, Prayer::class.java)
                    } else {
                        @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(key) as? Prayer)
                    }
                }

                override fun put(bundle: Bundle, key: String, value: Prayer?) {
                    bundle.putParcelable(key, value)
                }

                override fun serializeAsValue(value: Prayer?): String {
                    return Uri.encode(Json.encodeToString(value))
                }

                override fun parseValue(value: String): Prayer? {
                    return Json.decodeFromString(value)
                }
            },
            typeOf<Collection?>() to object : NavType<Collection?>(
                isNullableAllowed = typeOf<Collection?>().isMarkedNullable
            ) {
                // Collection here is the imported app.hallow.android.models.Collection, not
                // kotlin.collections.Collection, so both the type key and the class literal refer
                // to the model.
                override val name: String = Collection::class.java.simpleName

                override fun get(bundle: Bundle, key: String): Collection? {
                    return if (isAtLeastTiramisu()) {
                        bundle.getParcelable(key, Collection::class.java)
                    } else {
                        @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(key) as? Collection)
                    }
                }

                override fun put(bundle: Bundle, key: String, value: Collection?) {
                    bundle.putParcelable(key, value)
                }

                override fun serializeAsValue(value: Collection?): String {
                    return Uri.encode(Json.encodeToString(value))
                }

                override fun parseValue(value: String): Collection? {
                    return Json.decodeFromString(value)
                }
            },
            typeOf<CommunityChallenge?>() to object : NavType<CommunityChallenge?>(
                isNullableAllowed = typeOf<CommunityChallenge?>().isMarkedNullable
            ) {
                // The challenge to share follows the same Bundle and JSON scheme as the other
                // share arguments.
                override val name: String = CommunityChallenge::class.java.simpleName

                override fun get(bundle: Bundle, key: String): CommunityChallenge? {
                    return if (isAtLeastTiramisu()) {
                        bundle.getParcelable(key, CommunityChallenge::class.java)
                    } else {
                        @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(key) as? CommunityChallenge)
                    }
                }

                override fun put(bundle: Bundle, key: String, value: CommunityChallenge?) {
                    bundle.putParcelable(key, value)
                }

                override fun serializeAsValue(value: CommunityChallenge?): String {
                    return Uri.encode(Json.encodeToString(value))
                }

                override fun parseValue(value: String): CommunityChallenge? {
                    return Json.decodeFromString(value)
                }
            }
        )
    ) {
        // Labels are plain strings attached to each destination; the route class, not the label,
        // identifies where navigation goes.
        label = "fragment_direct_message_thread"
    }

    fragment<SyneFenFragment, SyneFenRoute> {
        label = "fragment_channel_member_list"
    }

    // The group profile route carries a whole GroupChannel, so it needs its own NavType. The
    // isChatMuted Boolean is handled by Navigation's built-in types.
    fragment<GroupChatProfileFragment, GroupChatProfileRoute>(
        mapOf(
            typeOf<GroupChannel>() to object : NavType<GroupChannel>(
                isNullableAllowed = typeOf<GroupChannel>().isMarkedNullable
            ) {
                // typeOf<GroupChannel>() is not nullable, so isNullableAllowed is false and
                // Navigation will not accept null for the channel argument.
                override val name: String = GroupChannel::class.java.simpleName

                // get still returns GroupChannel? because the Bundle may hold nothing under the
                // key, while put, serializeAsValue and parseValue deal only in non-null channels.
                override fun get(bundle: Bundle, key: String): GroupChannel? {
                    return if (isAtLeastTiramisu()) {
                        bundle.getParcelable(key, GroupChannel::class.java)
                    } else {
                        @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(key) as? GroupChannel)
                    }
                }

                override fun put(bundle: Bundle, key: String, value: GroupChannel) {
                    bundle.putParcelable(key, value)
                }

                override fun serializeAsValue(value: GroupChannel): String {
                    return Uri.encode(Json.encodeToString(value))
                }

                // Because the target type is non-null, the JSON literal null makes
                // decodeFromString throw here instead of producing null.
                override fun parseValue(value: String): GroupChannel {
                    return Json.decodeFromString(value)
                }
            }
        )
    ) {
        // The group profile destination is the last one added by this builder.
        label = "fragment_group_chat_profile"
    }
}

/**
 * Builds SyneFenRoute from the channel id and hands the transition setup to safeNavigate as the
 * nav options block.
 */
fun NavController.syneFen(
    channelId: Int,
) = safeNavigate(SyneFenRoute(channelId)) {
    // Here this is the NavOptionsBuilder receiver, so the slide animations apply only to this
    // navigation call.
    NavTransitions.applySlideTransitions(this)
}

/**
 * Every argument is optional: ids default to -1 and the others to null or false. The values go
 * into DirectMessageThreadRoute unchanged, with no check that any of them is set. For example,
 * directMessageThread(recipientUserId = 42) yields a route with channelId -1, recipientCommunityId
 * -1 and all share fields null. Passing a custom builder replaces the default lambda, so slide
 * transitions apply only if that builder calls applySlideTransitions itself.
 */
fun NavController.directMessageThread(
    channelId: Int = -1,
    recipientUserId: Int = -1,
    recipientUserIds: List<Int>? = null,
    recipientCommunityId: Int = -1,
    channelName: String? = null,
    channelImageUrl: String? = null,
    intention: IntentionArg? = null,
    promptResponse: PromptResponseArg? = null,
    showKeyboardOnOpen: Boolean = false,
    prePopulatedMessageText: String? = null,
    prayerToShare: Prayer? = null,
    collectionToShare: Collection? = null,
    communityChallengeToShare: CommunityChallenge? = null,
    builder: NavOptionsBuilder.() -> Unit = { NavTransitions.applySlideTransitions(this) }
) = safeNavigate(
    DirectMessageThreadRoute(
        channelId = channelId,
        recipientUserId = recipientUserId,
        recipientUserIds = recipientUserIds,
        recipientCommunityId = recipientCommunityId,
        channelName = channelName,
        channelImageUrl = channelImageUrl,
        intention = intention,
        promptResponse = promptResponse,
        showKeyboardOnOpen = showKeyboardOnOpen,
        prePopulatedMessageText = prePopulatedMessageText,
        prayerToShare = prayerToShare,
        collectionToShare = collectionToShare,
        communityChallengeToShare = communityChallengeToShare,
    ),
    builder = builder
)

/**
 * Opens the inbox route for the given channel id with the same slide transitions as the other
 * shortcuts.
 */
fun NavController.directMessagesInbox(
    channelId: Int,
) = safeNavigate(DirectMessagesInboxRoute(channelId)) {
    NavTransitions.applySlideTransitions(this)
}

/**
 * The select-recipients route has no arguments, so the route object itself is passed rather than a
 * new instance.
 */
fun NavController.selectRecipients() = safeNavigate(
    DirectMessagesSelectRecipientsRoute
) {
    NavTransitions.applySlideTransitions(this)
}

/**
 * The channel is encoded by the GroupChannel NavType registered for the group profile destination,
 * so that destination must be in the graph before this is called.
 */
fun NavController.groupChatProfile(
    channel: GroupChannel,
    isChatMuted: Boolean,
) = safeNavigate(
    GroupChatProfileRoute(channel, isChatMuted)
) {
    NavTransitions.applySlideTransitions(this)
}

/**
 * Rebuilds the thread route from a SavedStateHandle. The map below repeats the one used to
 * register the thread destination, so any custom-typed property added to DirectMessageThreadRoute
 * needs an entry in both maps.
 */
fun SavedStateHandle.toDirectMessageThreadRoute(): DirectMessageThreadRoute {
    // toRoute matches each route property's KType against the map keys. The nullable keys here
    // must therefore match the route class's declared nullability exactly, or an entry will not be
    // used.
    return toRoute<DirectMessageThreadRoute>(
        mapOf(
            NavTransitions.intListNavArgument(true),
            typeOf<IntentionArg?>() to object : NavType<IntentionArg?>(
                isNullableAllowed = typeOf<IntentionArg?>().isMarkedNullable
            ) {
                override val name: String = IntentionArg::class.java.simpleName

                // Reads the same Bundle entries that the registration-time NavType's put wrote, so
                // both versions of get must stay in step.
                override fun get(bundle: Bundle, key: String): IntentionArg? {
                    return if (isAtLeastTiramisu()) {
                        bundle.getParcelable(key, IntentionArg::class.java)
                    } else {
                        @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(key) as? IntentionArg)
                    }
                }

                override fun put(bundle: Bundle, key: String, value: IntentionArg?) {
                    bundle.putParcelable(key, value)
                }

                override fun serializeAsValue(value: IntentionArg?): String {
                    return Uri.encode(Json.encodeToString(value))
                }

                // Parses the JSON that the matching serializeAsValue produced; malformed text
                // throws instead of giving null.
                override fun parseValue(value: String): IntentionArg? {
                    return Json.decodeFromString(value)
                }
            },
            typeOf<PromptResponseArg?>() to object : NavType<PromptResponseArg?>(
                isNullableAllowed = typeOf<PromptResponseArg?>().isMarkedNullable
            ) {
                override val name: String = PromptResponseArg::class.java.simpleName

                override fun get(bundle: Bundle, key: String): PromptResponseArg? {
                    return if (isAtLeastTiramisu()) {
                        bundle.getParcelable(key, PromptResponseArg::class.java)
                    } else {
                        @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(key) as? PromptResponseArg)
                    }
                }

                override fun put(bundle: Bundle, key: String, value: PromptResponseArg?) {
                    bundle.putParcelable(key, value)
                }

                override fun serializeAsValue(value: PromptResponseArg?): String {
                    return Uri.encode(Json.encodeToString(value))
                }

                // A JSON null decodes to a null PromptResponseArg, matching the nullable key.
                override fun parseValue(value: String): PromptResponseArg? {
                    return Json.decodeFromString(value)
                }
            },
            typeOf<Prayer?>() to object : NavType<Prayer?>(
                isNullableAllowed = typeOf<Prayer?>().isMarkedNullable
            ) {
                override val name: String = Prayer::class.java.simpleName

                override fun get(bundle: Bundle, key: String): Prayer? {
                    return if (isAtLeastTiramisu()) {
                        bundle.getParcelable(key, Prayer::class.java)
                    } else {
                        @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(key) as? Prayer)
                    }
                }

                override fun put(bundle: Bundle, key: String, value: Prayer?) {
                    bundle.putParcelable(key, value)
                }

                override fun serializeAsValue(value: Prayer?): String {
                    return Uri.encode(Json.encodeToString(value))
                }

                // The Prayer entry mirrors the registration map, so a change to one version of
                // this NavType must also be made in the other.
                override fun parseValue(value: String): Prayer? {
                    return Json.decodeFromString(value)
                }
            },
            typeOf<Collection?>() to object : NavType<Collection?>(
                isNullableAllowed = typeOf<Collection?>().isMarkedNullable
            ) {
                override val name: String = Collection::class.java.simpleName

                override fun get(bundle: Bundle, key: String): Collection? {
                    return if (isAtLeastTiramisu()) {
                        bundle.getParcelable(key, Collection::class.java)
                    } else {
                        @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(key) as? Collection)
                    }
                }

                override fun put(bundle: Bundle, key: String, value: Collection?) {
                    bundle.putParcelable(key, value)
                }

                override fun serializeAsValue(value: Collection?): String {
                    return Uri.encode(Json.encodeToString(value))
                }

                // Decodes into the model Collection, not the Kotlin collection interface.
                override fun parseValue(value: String): Collection? {
                    return Json.decodeFromString(value)
                }
            },
            typeOf<CommunityChallenge?>() to object : NavType<CommunityChallenge?>(
                isNullableAllowed = typeOf<CommunityChallenge?>().isMarkedNullable
            ) {
                override val name: String = CommunityChallenge::class.java.simpleName

                override fun get(bundle: Bundle, key: String): CommunityChallenge? {
                    return if (isAtLeastTiramisu()) {
                        bundle.getParcelable(key, CommunityChallenge::class.java)
                    } else {
                        @Suppress("DEPRECATION") (bundle.getParcelable<Parcelable>(key) as? CommunityChallenge)
                    }
                }

                override fun put(bundle: Bundle, key: String, value: CommunityChallenge?) {
                    bundle.putParcelable(key, value)
                }

                override fun serializeAsValue(value: CommunityChallenge?): String {
                    return Uri.encode(Json.encodeToString(value))
                }

                // Like every parseValue here, this needs a kotlinx.serialization serializer for
                // CommunityChallenge, and it throws SerializationException on input that does not
                // fit that type.
                override fun parseValue(value: String): CommunityChallenge? {
                    return Json.decodeFromString(value)
                }
            }
        )
    )
}
