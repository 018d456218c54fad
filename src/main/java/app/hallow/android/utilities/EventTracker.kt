/*
 * Sends analytics to several services. Each logged event goes to a Datadog logger, a Bugsnag
 * breadcrumb and Segment, and purchases and sign-ins also go to Branch. The log and track methods,
 * except trackRegistration, pass through logEventWithProperties, which adds the event's own values
 * over device, user, cohort and experiment properties before the Segment track call. identifyUser
 * links the signed-in user to Bugsnag, Branch, the attribution SDK, Intercom, Segment, Mixpanel,
 * Datadog and the parcelvoy wrapper, and logout resets Segment, Mixpanel and parcelvoy. Throttling
 * state lives in the per-key lastTrackedTimes map, which all throttled calls on one instance
 * share.
 */
package app.hallow.android.utilities

import android.content.Context
import adapters.DateUtils2
import adapters.ifNotHandled
import adapters.isLandscape
import adapters.isTablet
import adapters.logDebugWithTag
import adapters.logErrorWithTag
import adapters.logInfoWithTag
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.models.Product
import app.hallow.android.models.User
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BaseApplication
import com.evdarex.attribution.AppstackAttributionSdk
import com.evdarex.attribution.InitListener
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import com.segment.analytics.kotlin.core.Analytics
import com.segment.analytics.kotlin.core.compat.Builders
import com.segment.analytics.kotlin.core.platform.plugins.setDeviceToken
import com.segment.analytics.kotlin.core.utilities.toJsonElement
import com.datadog.android.Datadog
import com.datadog.android.log.Logger
import io.branch.indexing.BranchUniversalObject
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import io.branch.referral.util.BranchContentSchema
import io.branch.referral.util.BranchEvent
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.CurrencyType
import inject.factory.Experiment
import inject.factory.FeatureFlags
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import nl.komponents.kovenant.Promise
import nl.komponents.kovenant.task

class EventTracker(
    private val userRepository: dagger.Lazy<UserRepository>,
    private val analytics: Analytics,
    private val mixpanelProvider: MixpanelProvider,
    private val featureFlags: FeatureFlags,
    private val experiments: dagger.Lazy<Iterable<Experiment>>,
    private val intercomManager: IntercomUserSync,
    private val settingsRepository: SessionStore,
    private val analyticsTraits: AnalyticsTraits,
    private val appScope: CoroutineScope,
) : SegmentAnalyticsTracker {

    /**
     * Datadog logger named segment; each event is written at info level with its values under
     * event_details.
     */
    private val eventClient = Logger.Builder().setName("segment").build()

    /**
     * Time each throttle key last sent an event; only logEventWithSource reads and writes it.
     */
    private val lastTrackedTimes = mutableMapOf<String, Date>()
    /**
     * Lazy, so the feature flag is read at the first timed event and then cached; identifyUser
     * swaps in a fresh lazy so the flag is read again after identifying.
     */
    private var mixpanelEnabled = lazy { featureFlags.viewedSectionEventsEnabled }

    fun identifyUser(user: User) {
        val email = user.email

        // launchUserIdSync returns at once and syncs the id in appScope, while the calls after it
        // run in turn on the calling thread, with Branch identification blocking until it has the
        // Segment anonymous id.
        setBugsnagUser(user)
        launchUserIdSync(user)
        identifyInsiderUser(user)
        initAttribution(BaseApplication.instance.getLocalizedContext(), user)

        // Intercom
        intercomManager.loginUser(user)

        // Segment
        analytics.identify(user.id.toString(), analyticsTraits.buildTraits(user))

        // Mixpanel
        mixpanelProvider.createMixpanel(user)
        Datadog.getInstance().setUserInfo(
            user.id.toString(),
            user.name,
            email,
            analyticsTraits.buildTraits(user),
        )

        mixpanelEnabled = lazy { featureFlags.viewedSectionEventsEnabled }
    }

    private fun initAttribution(context: Context, user: User) {
        AppstackAttributionSdk.configure(
            context = context,
            apiKey = AppConfig.publicApiKey,
            ctTrackingEnabled = false,
            listener = AttributionInitListener(),
            userEmail = user.id.toString(),
        )
    }

    override fun registerPushToken(token: String) {
        analytics.setDeviceToken(token)
    }

    /**
     * createMixpanel() without a user may give null, in which case no Mixpanel reset happens.
     */
    fun logout() {
        analytics.reset()
        mixpanelProvider.createMixpanel()?.reset()
        BaseApplication.instance.parcelvoyWrapper.reset()
    }

    /**
     * Runs on a Kovenant background task; the returned promise fails with any exception thrown by
     * the repository reads or the assignment.
     */
    override fun clearDataAsync(): Promise<Unit, Exception> {
        return task {
            settingsRepository.hasSeenTutorial
            userRepository.get().hasEmailOnFile()
            settingsRepository.isWatchHistoryEnabled = true
        }
    }

    fun trackSubscriptionPurchased(
        context: Context,
        source: String,
        product: Product,
        vararg extraValues: Pair<String, Any?>
    ) {

        // extraValues come after source and product, and the map keeps the last duplicate, so an
        // extra "source" pair replaces the one given here.
        logEvent(
            "Subscription Purchased",
            "source" to source,
            "product" to product.sku,
            *extraValues,
        )

        // The Branch purchase carries the price as USD revenue and one content item of quantity 1;
        // e.g. a product priced 59.99 logs revenue 59.99.
        val content = BranchUniversalObject()
            .setContentMetadata(
                ContentMetadata()
                    .setPrice(product.price.toDouble(), CurrencyType.USD)
                    .setQuantity(1.0)
                    .setSku(product.sku)
                    .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT)
            )

        BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
            .setCustomerEventAlias("Subscription Purchased")
            .setCurrency(CurrencyType.USD)
            .setRevenue(product.price.toDouble())
            .addCustomDataProperty("Source", source)
            .addCustomDataProperty("Product", product.sku)
            .addContentItems(content)
            .logEvent(context)
    }

    fun trackPrimaryCtaTapped(screenName: String, values: Map<String, Any?>) {

        // Map.plus puts screen_name last, so it overrides any screen_name already in values.
        logEventWithProperties(
            "Tapped Primary CTA",
            values.plus("screen_name" to screenName),
        )
    }

    fun trackTileSelected(source: String, sectionId: Int? = null, pageId: Long? = null) {

        // A null sectionId or pageId still reaches the Datadog log and the Bugsnag breadcrumb, but
        // putAllNonNull drops it from the Segment properties.
        logEvent(
            "Tile Selected",
            "source" to source,
            "section_id" to sectionId,
            "page_id" to pageId,
        )
    }

    override fun logEventWithSource(key: String, throttleSeconds: Int, name: String, vararg values: Pair<*, *>) {
        // A key never sent before falls back to DateUtils2.minDate, and the key's time is stamped
        // only when an event is actually sent, so skipped calls do not extend the window.
        val lastDate = lastTrackedTimes[key] ?: DateUtils2.minDate
        if (DateUtils2.isBeforeAddingSeconds(lastDate, throttleSeconds)) {
            logDebugWithTag("Tracker", "trackThrottled | $name -> $key")
            lastTrackedTimes[key] = Date()
            logEventWithProperties(name, values.toMap<Any?, Any?>())
        }
    }

    override fun logMessage(name: String) = logEventWithProperties(name, emptyMap<String, Any?>())

    override fun logEvent(name: String, vararg values: Pair<*, *>) =
        logEventWithProperties(name, values.toMap<Any?, Any?>())

    /**
     * Shared path for the event methods here; Datadog and Bugsnag get the raw values, while
     * Segment gets them filtered and merged through buildProperties.
     */
    override fun logEventWithProperties(name: String, values: Map<*, *>) {

        logDebugWithTag("Tracker", "\"$name\" -> $values")

        eventClient.i(name, null, mapOf("event_details" to values))

        // Keys are turned into strings for the breadcrumb, so a non-String key reaches Datadog and
        // Bugsnag before putAllNonNull throws on it for Segment.
        Bugsnag.leaveBreadcrumb("Segment: $name", values.mapKeys { it.key.toString() }, BreadcrumbType.LOG)

        val valuesForSegment = Builders.buildJsonObject { it.putAllNonNull(values) }
        analytics.track(name, buildProperties(valuesForSegment))
    }

    override fun logTimedEvent(key: String, throttleSeconds: Int, name: String, vararg values: Pair<*, *>) {
        // When the flag is off, the event is dropped entirely and the throttle time is left
        // unchanged.
        if (mixpanelEnabled.value) {
            logEventWithSource(key, throttleSeconds, name, *values)
        }
    }

    override fun logScreenEvent(screen: String, vararg values: Pair<*, *>) {
        // screen_name is set after copying, so it replaces any screen_name pair passed in values.
        val valuesMap = values.toMap<Any?, Any?>().toMutableMap()
        valuesMap["screen_name"] = screen
        logEventWithProperties("Viewed Screen", valuesMap)
    }

    fun trackRegistration(type: String, authResponse: AuthResponse) {
        // New accounts log a registration and returning ones a login; e.g. type "Google" gives the
        // alias "Google Account Created" or "Logged Into Google Account".
        if (authResponse.isNew) {
            BranchEvent(BRANCH_STANDARD_EVENT.COMPLETE_REGISTRATION)
                .setCustomerEventAlias("$type Account Created")
                .addCustomDataProperty("Registration Method", type)
                .logEvent(BaseApplication.instance)
            return
        }
        BranchEvent(BRANCH_STANDARD_EVENT.LOGIN)
            .setCustomerEventAlias("Logged Into $type Account")
            .addCustomDataProperty("Registration Method", type)
            .logEvent(BaseApplication.instance)
    }

    /**
     * Skips null values (also inside a nested map, which the JSON converter refuses) and values
     * with no JSON form. Keys are cast to String, so a non-String key throws ClassCastException.
     */
    private fun Builders.JsonObjectBuilder.putAllNonNull(map: Map<*, *>) =
        map.forEach { (key, value) ->
            ((value as? Map<*, *>)?.filterValues { it != null } ?: value ?: return@forEach).toJsonElement()
                ?.let { put(key as String, it) }
        }

    @Suppress("UNCHECKED_CAST")
    private fun buildProperties(extraData: JsonObject) = Builders.buildJsonObject {
        it.fillProperties(extraData)
    }

    private fun Builders.JsonObjectBuilder.fillProperties(extraData: JsonObject) {

        // Both casings carry the same lowercased loginProvider value.
        put("Platform", AppConfig.loginProvider.lowercase())

        put("platform", AppConfig.loginProvider.lowercase())

        put("locale", settingsRepository.getAppLanguage().localeTag)

        put("is_tablet", BaseApplication.instance.isTablet())

        put("is_landscape", BaseApplication.instance.isLandscape())

        put("device_type", settingsRepository.deviceType)

        // Authentication fields are added only when a current user is loaded, and subscription
        // fields only when that user also has a subscription.
        userRepository.get().userState.value?.let { currentUser ->
            put("is_user_authenticated", currentUser.hasSignedUp)

            currentUser.subscription?.let { subscription ->
                put("subscription_plan", subscription.product.sku)
                put("subscription_type", subscription.type)
                put("is_trial", subscription.isTrial)
            }
        }

        // Always present; it is an empty array when there is no JWT or the decoder yields null.
        put("user_cohorts", getUserCohorts())

        val mixpanelTests = settingsRepository.mixpanelEvaluationsMap
        put("mixpanel_tests", Builders.buildJsonObject { it.fillMixpanelTests(mixpanelTests) })

        // Added last, so an event value with the same key as a common property, such as locale,
        // overwrites it.
        extraData.forEach { (key, value) ->
            put(key, value)
        }
    }

    /**
     * One entry per experiment key, read from the stored evaluations; e.g. keys a and b with
     * stored {a: "x"} give {"a": "x", "b": "not_set"}, and a stored null also becomes not_set.
     */
    private fun Builders.JsonObjectBuilder.fillMixpanelTests(mixpanelTests: Map<String, String?>) {
        experiments.get().forEach { experiment ->
            put(experiment.key, mixpanelTests[experiment.key] ?: "not_set")
        }
    }

    private fun getUserCohorts(): JsonElement {
        val token = settingsRepository.jwt
        val cohorts = token?.let { JwtDecoder.decodeCohorts(it) }
        return buildJsonArray {
            (cohorts ?: emptyList()).forEach {
                add(JsonPrimitive(it))
            }
        }
    }

    fun setBugsnagUser(user: User) {
        Bugsnag.setUser(user.id.toString(), user.email, user.fullName)
    }

    /**
     * user.id must be non-null; a null id throws inside the launched coroutine, not in
     * identifyUser.
     */
    private fun launchUserIdSync(user: User): Job = appScope.launch {
        BaseApplication.instance.parcelvoyWrapper.identify(user.id!!.toString())
    }

    private fun identifyInsiderUser(user: User) {
        val branch = io.branch.referral.Branch.getInstance()
        // Blocks the calling thread until the Segment anonymous id has been attached to the Branch
        // request metadata.
        runBlocking {
            branch.setRequestMetadata("\$segment_anonymous_id", analytics.anonymousId())
        }
        branch.setRequestMetadata("user_id", user.id.toString())
        branch.setIdentity(user.id.toString())
    }

    /**
     * Reports attribution SDK startup: failures are logged and, when ifNotHandled runs its block,
     * sent to Bugsnag wrapped in an IllegalStateException; success logs main-thread and total
     * durations.
     */
    class AttributionInitListener : InitListener {
        override fun onError(t: Throwable) {
            logErrorWithTag("Tracker", "initAppStack -> Error", t)
            t.ifNotHandled {
                Bugsnag.notify(IllegalStateException("Appstack Initialization Error", t))
            }
        }

        override fun onInitialized(mainThreadDurationMs: Long, totalDurationMs: Long) {
            logInfoWithTag(
                "Tracker",
                "initAppStack -> mainThreadDurationMs: " +
                        "$mainThreadDurationMs, totalDurationMs: $totalDurationMs",
            )
        }
    }

    companion object
}
