/*
 * Registers ten fragment destinations for community screens and provides three NavController
 * extensions that build typed route objects and navigate to some of them. Each destination ties a
 * route class to a fragment class and a label. Where a route carries a Community or a list of
 * Icebreaker, the destination also supplies a NavType that turns the value into URI-encoded JSON
 * for the route string and into a Parcelable for the Bundle. The navigate helpers pass the route
 * to safeNavigate with a NavOptionsBuilder block that hands the builder to
 * NavTransitions.applySlideTransitions. addCommunityDestinations must run inside the graph builder
 * before any helper here targets these routes.
 */
package navigation2

import adapters.safeNavigate
import adapters.SdkVersion
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import androidx.navigation.get
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.Icebreaker
import app.hallow.android.navigation.CommunityDetailsRoute
import app.hallow.android.navigation.CommunityMemberListRoute
import app.hallow.android.navigation.CommunityPermissionsRoute
import app.hallow.android.navigation.JaltaLiaRoute
import app.hallow.android.navigation.CommunitySmallGroupsRoute
import app.hallow.android.navigation.CalriNoRoute
import app.hallow.android.navigation.EditWelcomeMessageRoute
import app.hallow.android.navigation.PeltaNiaRoute
import app.hallow.android.navigation.MemberWelcomeSettingsRoute
import app.hallow.android.navigation.SelectIcebreakerRoute
import app.hallow.android.scenes.community.profiles.community.CommunityDetailsFragment
import app.hallow.android.scenes.community.profiles.community.linking.PeltaNiaFragment
import app.hallow.android.scenes.community.profiles.community.members.CommunityMemberListFragment
import app.hallow.android.scenes.community.profiles.community.settings.JaltaLiaFragment
import app.hallow.android.scenes.community.profiles.community.settings.editinfo.CalriNoFragment
import app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.MemberWelcomeSettingsFragment
import app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.icebreaker.SelectIcebreakerFragment
import app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.message.EditWelcomeMessageFragment
import app.hallow.android.scenes.community.profiles.community.settings.permissions.CommunityPermissionsFragment
import app.hallow.android.scenes.community.profiles.community.settings.smallgroups.CommunitySmallGroupsFragment
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

/**
 * provider[FragmentNavigator::class] looks up the fragment navigator by class and throws if the
 * graph's provider has none, so every destination here needs a FragmentNavigator to be registered.
 */
public fun NavGraphBuilder.addCommunityDestinations() {
  // The typeMap is empty, so every property of CommunityDetailsRoute must be a type that
  // Navigation handles on its own; adding a Community field would need an entry like the ones
  // below.
  destination(FragmentNavigatorDestinationBuilder(
    provider[FragmentNavigator::class],
    CommunityDetailsRoute::class,
    typeMap = emptyMap(),
    fragmentClass = CommunityDetailsFragment::class
  ).apply {
    label = "fragment_community_details"
  })
  // No custom types are registered here either, so the Community.Type, Int, Boolean and nullable
  // String fields of CommunityMemberListRoute rely on Navigation's default handling.
  destination(FragmentNavigatorDestinationBuilder(
    provider[FragmentNavigator::class],
    CommunityMemberListRoute::class,
    typeMap = emptyMap(),
    fragmentClass = CommunityMemberListFragment::class
  ).apply {
    label = "fragment_community_member_list"
  })
  // The typeOf<Community>() key must match the route property's exact KType, so this non-nullable
  // entry would not serve a Community? property; the false passed to NavType rejects null values.
  destination(FragmentNavigatorDestinationBuilder(
    provider[FragmentNavigator::class],
    JaltaLiaRoute::class,
    typeMap = mapOf(typeOf<Community>() to object : NavType<Community>(false) {
        // Every Community NavType in this function reports the same name, Community's simple class
        // name.
        override val name: String = Community::class.java.simpleName

            // Decodes the JSON that serializeAsValue writes; malformed input makes kotlinx
            // serialization throw instead of returning a default.
            override fun parseValue(value: String): Community =
            Json.decodeFromString<Community>(string = value)

        // The JSON is URI-encoded because the value becomes part of the route string. For example,
        // an '&' in a community name becomes %26, so it cannot split the arguments.
        override fun serializeAsValue(`value`: Community): String =
            Uri.encode(Json.encodeToString<Community>(`value`))

        // On Tiramisu and later, the typed getParcelable is used; earlier versions use the untyped
        // call, and the as? cast yields null instead of throwing when the key holds some other
        // Parcelable.
        public override fun `get`(bundle: Bundle, key: String): Community? = if
            (SdkVersion.isAtLeastTiramisu()) bundle.getParcelable(key, Community::class.java) else
            bundle.getParcelable<Parcelable>(key) as? Community
        public override fun `put`(
          bundle: Bundle,
          key: String,
          `value`: Community
        ) {
          // The Bundle path stores the object as a Parcelable, not as JSON, so get must read it
          // back with getParcelable; the string and Bundle forms are separate formats.
          bundle.putParcelable(key, `value`)
        }

    },
    ),
    fragmentClass = JaltaLiaFragment::class
  ).apply {
    label = "fragment_community_settings"
  })
  // This anonymous NavType is a verbatim copy of the one above. Seven destinations repeat it, so
  // any change to the Community format has to be made in every copy, or the routes will encode the
  // value differently.
  destination(FragmentNavigatorDestinationBuilder(
    provider[FragmentNavigator::class],
    CalriNoRoute::class,
    typeMap = mapOf(typeOf<Community>() to object : NavType<Community>(false) {
        override val name: String = Community::class.java.simpleName

            override fun parseValue(value: String): Community =
            Json.decodeFromString<Community>(string = value)

        override fun serializeAsValue(`value`: Community): String =
            Uri.encode(Json.encodeToString<Community>(`value`))

        public override fun `get`(bundle: Bundle, key: String): Community? = if
            (SdkVersion.isAtLeastTiramisu()) bundle.getParcelable(key, Community::class.java) else
            bundle.getParcelable<Parcelable>(key) as? Community
        public override fun `put`(
          bundle: Bundle,
          key: String,
          `value`: Community
        ) {
          bundle.putParcelable(key, `value`)
        }

    },
    ),
    fragmentClass = CalriNoFragment::class
  ).apply {
    label = "fragment_edit_community_info"
  })
  // Same non-nullable Community NavType as the other copies; PeltaNiaRoute is paired with
  // PeltaNiaFragment.
  destination(FragmentNavigatorDestinationBuilder(
    provider[FragmentNavigator::class],
    PeltaNiaRoute::class,
    typeMap = mapOf(typeOf<Community>() to object : NavType<Community>(false) {
        override val name: String = Community::class.java.simpleName

            override fun parseValue(value: String): Community =
            Json.decodeFromString<Community>(string = value)

        override fun serializeAsValue(`value`: Community): String =
            Uri.encode(Json.encodeToString<Community>(`value`))

        public override fun `get`(bundle: Bundle, key: String): Community? = if
            (SdkVersion.isAtLeastTiramisu()) bundle.getParcelable(key, Community::class.java) else
            bundle.getParcelable<Parcelable>(key) as? Community
        public override fun `put`(
          bundle: Bundle,
          key: String,
          `value`: Community
        ) {
          bundle.putParcelable(key, `value`)
        }

    },
    ),
    fragmentClass = PeltaNiaFragment::class
  ).apply {
    label = "fragment_link_community"
  })
  // Permissions destination; uses the same non-nullable Community mapping, so navigating here
  // without a community is not allowed.
  destination(FragmentNavigatorDestinationBuilder(
    provider[FragmentNavigator::class],
    CommunityPermissionsRoute::class,
    typeMap = mapOf(typeOf<Community>() to object : NavType<Community>(false) {
        override val name: String = Community::class.java.simpleName

            override fun parseValue(value: String): Community =
            Json.decodeFromString<Community>(string = value)

        override fun serializeAsValue(`value`: Community): String =
            Uri.encode(Json.encodeToString<Community>(`value`))

        public override fun `get`(bundle: Bundle, key: String): Community? = if
            (SdkVersion.isAtLeastTiramisu()) bundle.getParcelable(key, Community::class.java) else
            bundle.getParcelable<Parcelable>(key) as? Community
        public override fun `put`(
          bundle: Bundle,
          key: String,
          `value`: Community
        ) {
          bundle.putParcelable(key, `value`)
        }

    },
    ),
    fragmentClass = CommunityPermissionsFragment::class
  ).apply {
    label = "fragment_community_permissions"
  })
  // The route built by navigateToMemberWelcomeSettings lands here, and its non-null community
  // argument matches this non-nullable NavType.
  destination(FragmentNavigatorDestinationBuilder(
    provider[FragmentNavigator::class],
    MemberWelcomeSettingsRoute::class,
    typeMap = mapOf(typeOf<Community>() to object : NavType<Community>(false) {
        override val name: String = Community::class.java.simpleName

            override fun parseValue(value: String): Community =
            Json.decodeFromString<Community>(string = value)

        override fun serializeAsValue(`value`: Community): String =
            Uri.encode(Json.encodeToString<Community>(`value`))

        public override fun `get`(bundle: Bundle, key: String): Community? = if
            (SdkVersion.isAtLeastTiramisu()) bundle.getParcelable(key, Community::class.java) else
            bundle.getParcelable<Parcelable>(key) as? Community
        public override fun `put`(
          bundle: Bundle,
          key: String,
          `value`: Community
        ) {
          bundle.putParcelable(key, `value`)
        }

    },
    ),
    fragmentClass = MemberWelcomeSettingsFragment::class
  ).apply {
    label = "fragment_member_welcome_settings"
  })
  // Uses the same Community mapping as the member welcome settings destination.
  destination(FragmentNavigatorDestinationBuilder(
    provider[FragmentNavigator::class],
    EditWelcomeMessageRoute::class,
    typeMap = mapOf(typeOf<Community>() to object : NavType<Community>(false) {
        override val name: String = Community::class.java.simpleName

            override fun parseValue(value: String): Community =
            Json.decodeFromString<Community>(string = value)

        override fun serializeAsValue(`value`: Community): String =
            Uri.encode(Json.encodeToString<Community>(`value`))

        public override fun `get`(bundle: Bundle, key: String): Community? = if
            (SdkVersion.isAtLeastTiramisu()) bundle.getParcelable(key, Community::class.java) else
            bundle.getParcelable<Parcelable>(key) as? Community
        public override fun `put`(
          bundle: Bundle,
          key: String,
          `value`: Community
        ) {
          bundle.putParcelable(key, `value`)
        }

    },
    ),
    fragmentClass = EditWelcomeMessageFragment::class
  ).apply {
    label = "fragment_edit_welcome_message"
  })
  // This route registers two custom types, a non-nullable Community and a List<Icebreaker>; each
  // route property is matched to its entry by KType.
  destination(FragmentNavigatorDestinationBuilder(
    provider[FragmentNavigator::class],
    SelectIcebreakerRoute::class,
    typeMap = mapOf(typeOf<Community>() to object : NavType<Community>(false) {
        override val name: String = Community::class.java.simpleName

            override fun parseValue(value: String): Community =
            Json.decodeFromString<Community>(string = value)

        override fun serializeAsValue(`value`: Community): String =
            Uri.encode(Json.encodeToString<Community>(`value`))

        public override fun `get`(bundle: Bundle, key: String): Community? = if
            (SdkVersion.isAtLeastTiramisu()) bundle.getParcelable(key, Community::class.java) else
            bundle.getParcelable<Parcelable>(key) as? Community
        public override fun `put`(
          bundle: Bundle,
          key: String,
          `value`: Community
        ) {
          bundle.putParcelable(key, `value`)
        }

    },
    typeOf<List<Icebreaker>>() to object : NavType<List<Icebreaker>>(false) {
            // Unlike the Community entries, this NavType does not override name. Like them, it
            // decodes a JSON array, so "[]" yields an empty list.
            override fun parseValue(value: String): List<Icebreaker> =
            Json.decodeFromString<List<Icebreaker>>(string = value)

        override fun serializeAsValue(`value`: List<Icebreaker>): String =
            Uri.encode(Json.encodeToString<List<Icebreaker>>(`value`))

        // BundleCompat.getParcelableArrayList handles the API-level split on its own; the result
        // is copied into a read-only List, and a missing key yields null.
        public override fun `get`(bundle: Bundle, key: String): List<Icebreaker>? =
            BundleCompat.getParcelableArrayList(bundle, key, Icebreaker::class.java)?.toList()
        public override fun `put`(
          bundle: Bundle,
          key: String,
          `value`: List<Icebreaker>
        ) {
          // putParcelableArrayList accepts only an ArrayList, so the list is copied into one; an
          // empty list is stored as an empty ArrayList, not as null.
          bundle.putParcelableArrayList(key, ArrayList(`value`))
        }

    },
    ),
    fragmentClass = SelectIcebreakerFragment::class
  ).apply {
    label = "fragment_select_icebreaker"
  })
  destination(FragmentNavigatorDestinationBuilder(
    provider[FragmentNavigator::class],
    CommunitySmallGroupsRoute::class,
    typeMap = mapOf(typeOf<Community?>() to object : NavType<Community?>(true) {
        // The true passed to NavType allows null, matching navigateToCommunitySmallGroups, whose
        // community argument defaults to null.
        override val name: String = Community::class.java.simpleName

            // A null community is carried in the route as the JSON literal null, which decodes
            // back to null here.
            override fun parseValue(value: String): Community? =
            Json.decodeFromString<Community?>(string = value)

        // Encoding a null value gives the string "null", so a missing community still produces a
        // valid route segment.
        override fun serializeAsValue(`value`: Community?): String =
            Uri.encode(Json.encodeToString<Community?>(`value`))

        public override fun `get`(bundle: Bundle, key: String): Community? = if
            (SdkVersion.isAtLeastTiramisu()) bundle.getParcelable(key, Community::class.java) else
            bundle.getParcelable<Parcelable>(key) as? Community
        public override fun `put`(
          bundle: Bundle,
          key: String,
          `value`: Community?
        ) {
          // A null value is stored under the key as a null Parcelable, and get then returns null
          // for it.
          bundle.putParcelable(key, `value`)
        }

    },
    ),
    fragmentClass = CommunitySmallGroupsFragment::class
  ).apply {
    label = "fragment_community_small_groups"
  })
}

/**
 * Builds a CommunityMemberListRoute from plain fields, so this destination needs no custom
 * NavType. Here imageUrl becomes communityImageUrl and addressStr becomes communityAddress;
 * isForAdminSettings is false unless the caller sets it.
 */
public fun NavController.navigateToCommunityMemberList(
  communityId: Int,
  communityType: Community.Type,
  isEvleVel: Boolean,
  communityName: String,
  imageUrl: String?,
  addressStr: String?,
  isForAdminSettings: Boolean = false,
) {
  val route = CommunityMemberListRoute(
      communityId = communityId,
      communityType = communityType,
      isEvleVel = isEvleVel,
      communityName = communityName,
      communityImageUrl = imageUrl,
      communityAddress = addressStr,
      isForAdminSettings = isForAdminSettings,
  )
  // The lambda runs on the NavOptionsBuilder that safeNavigate supplies, so the transition setup
  // applies to this navigation only.
  this.safeNavigate(route) {
    onCommunityMemberListNavigated()
  }
}

/**
 * Applies slide transitions to the options being built; the other two helpers use matching private
 * functions.
 */
private fun NavOptionsBuilder.onCommunityMemberListNavigated() {
  NavTransitions.applySlideTransitions(this)
}

/**
 * communityId is required, while community may be left null. isForAdminSettings is passed on as
 * the route's manageSmallGroups field.
 */
public fun NavController.navigateToCommunitySmallGroups(
  communityId: Int,
  community: Community? = null,
  isForAdminSettings: Boolean = false,
) {
  val route = CommunitySmallGroupsRoute(
      communityId = communityId,
      community = community,
      manageSmallGroups = isForAdminSettings,
  )
  this.safeNavigate(route) {
    onCommunitySmallGroupsNavigated()
  }
}

private fun NavOptionsBuilder.onCommunitySmallGroupsNavigated() {
  NavTransitions.applySlideTransitions(this)
}

/**
 * A non-null Community is required here, matching the non-nullable NavType registered for
 * MemberWelcomeSettingsRoute.
 */
public fun NavController.navigateToMemberWelcomeSettings(community: Community) {
  val route = MemberWelcomeSettingsRoute(
      community = community,
  )
  this.safeNavigate(route) {
    onMemberWelcomeSettingsNavigated()
  }
}

/**
 * Same slide transition setup as the other navigate helpers.
 */
private fun NavOptionsBuilder.onMemberWelcomeSettingsNavigated() {
  NavTransitions.applySlideTransitions(this)
}
