/*
 * Turns a CodableUserContext into ordered maps of JSON elements in two shapes: buildContextMap for
 * the general context and buildSessionContextMap. The session shape adds identifier entries,
 * nested bounds objects and isFirstHeliumSession, drops purchaseDelegate and flattens
 * currentTimeZone. Both read the same locale, screen, device and application sub-objects, format
 * dates through dateTimeParser and convert additionalParams with argumentToJson. That method comes
 * from the UserTraitsConverter that UserTraitsConverter.create() returns when the mapper is built.
 * The identifier lambdas are called on every session-map build, so they reflect state at call
 * time; environment is fixed once per mapper.
 */
package app.userContext

import app.support.DateFormatter
import com.segment.analytics.kotlin.core.emptyJsonObject
import com.velnelia.paywall.core.HeliumApi
import com.velnelia.paywall.core.identity.model.CodableUserContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import paywall.Environment

/**
 * Converts [CodableUserContext] models into maps of JSON elements.
 *
 * Missing values are written as JSON null rather than left out.
 */
internal class UserContextJsonMapper(
    private val sessionIdProvider: () -> String?,
    private val persistentIdProvider: () -> String?,
    private val initializeIdProvider: () -> String?,
    private val userIdProvider: () -> String,
    private val hasCustomUserIdProvider: () -> Boolean,
    private val environment: Environment = HeliumApi.currentEnvironment(),
    private val dateTimeParser: DateFormatter = DateFormatter.create(),
) : UserContextMapper,
    UserTraitsConverter by UserTraitsConverter.create() {

    /**
     * Builds a new map on each call, and mapOf with several pairs keeps insertion order, so keys
     * appear in the order written. No identifier entries are included here. additionalParams
     * becomes a JsonObject whose values go through argumentToJson, so nested ComplexParam and
     * ArrayParam values become nested objects and arrays.
     */
    override fun buildContextMap(userContext: CodableUserContext): Map<String, JsonElement> {
        // These locals only shorten the repeated property paths below.
        val localeFull = userContext.locale
        val screenInfoFull = userContext.screenInfo
        val deviceInfoFull = userContext.deviceInfo
        val applicationInfoFull = userContext.applicationInfo

        return mapOf(
            "locale" to buildJsonObject {
                put("currentCountry", JsonPrimitive(localeFull.currentCountry))
                put("currentCurrency", JsonPrimitive(localeFull.currentCurrency))
                put("currentCurrencySymbol", JsonPrimitive(localeFull.currentCurrencySymbol))
                // Without preferred languages an empty object is sent instead of an array
                put("preferredLanguages", localeFull.preferredLanguages?.let { JsonArray(it.map { s -> JsonPrimitive(s) }) } ?: emptyJsonObject)
                put("currentLanguage", JsonPrimitive(localeFull.currentLanguage))
                // Here the time zone is wrapped as an object with an identifier key, whereas
                // buildSessionContextMap writes the same value as a bare string, so readers of the
                // two maps must handle it differently.
                put("currentTimeZone", buildJsonObject {
                    put("identifier", JsonPrimitive(localeFull.currentTimeZone))
                })
                put("storeCountryCode", JsonPrimitive(localeFull.storeCountryCode))
                put("currentTimeZoneName", JsonPrimitive(localeFull.currentTimeZoneName))
                put("decimalSeparator", JsonPrimitive(localeFull.decimalSeparator))
                put("usesMetricSystem", JsonPrimitive(localeFull.usesMetricSystem))
            },
            "screenInfo" to buildJsonObject {
                put("brightness", JsonPrimitive(screenInfoFull.brightness))
                put("nativeBoundsWidth", JsonPrimitive(screenInfoFull.nativeBoundsWidth))
                put("nativeBoundsHeight", JsonPrimitive(screenInfoFull.nativeBoundsHeight))
                put("nativeScale", JsonPrimitive(screenInfoFull.nativeScale))
                put("boundsWidth", JsonPrimitive(screenInfoFull.boundsWidth))
                put("boundsHeight", JsonPrimitive(screenInfoFull.boundsHeight))
                put("scale", JsonPrimitive(screenInfoFull.scale))
                put("isDarkModeEnabled", JsonPrimitive(screenInfoFull.isDarkModeEnabled))
            },
            "deviceInfo" to buildJsonObject {
                put("currentDeviceIdentifier", JsonPrimitive(deviceInfoFull.currentDeviceIdentifier))
                put("orientation", JsonPrimitive(deviceInfoFull.orientation))
                put("systemName", JsonPrimitive(deviceInfoFull.systemName))
                put("systemVersion", JsonPrimitive(deviceInfoFull.systemVersion))
                put("deviceModel", JsonPrimitive(deviceInfoFull.deviceModel))
                put("userInterfaceIdiom", JsonPrimitive(deviceInfoFull.userInterfaceIdiom))
            },
            "applicationInfo" to buildJsonObject {
                put("version", JsonPrimitive(applicationInfoFull.version))
                put("build", JsonPrimitive(applicationInfoFull.build))
                put("completeAppVersion", JsonPrimitive(applicationInfoFull.completeAppVersion))
                put("appDisplayName", JsonPrimitive(applicationInfoFull.appDisplayName))
                // The output key is platform even though the source property is heliumPlatform.
                put("platform", JsonPrimitive(applicationInfoFull.heliumPlatform))
                put("heliumSdk", JsonPrimitive(applicationInfoFull.heliumSdk))
                put("heliumSdkVersion", JsonPrimitive(applicationInfoFull.heliumSdkVersion))
                put("heliumWrapperSdkVersion", JsonPrimitive(applicationInfoFull.heliumWrapperSdkVersion))
                // purchaseDelegate is written only in this map; the session map leaves it out.
                put("purchaseDelegate", JsonPrimitive(applicationInfoFull.purchaseDelegate))
                // environment comes from the constructor, not from the context. Its default,
                // HeliumApi.currentEnvironment(), is evaluated once when the mapper is created, so
                // an existing instance keeps that value.
                put("environment", JsonPrimitive(environment.value))
                // When latestInstallTimestamp is null the let block is skipped and JsonPrimitive
                // of null yields JSON null; otherwise the value is passed through toLong and
                // formatted as a date string.
                put("latestInstallTimestamp", JsonPrimitive(applicationInfoFull.latestInstallTimestamp?.let {
                    dateTimeParser.stringFromLong(it.toLong())
                }))
            },
            "isLowPowerMode" to JsonPrimitive(userContext.isLowPowerMode),
            "isGooglePayAvailable" to JsonPrimitive(userContext.isGooglePayAvailable),
            "heliumFirstSeenDate" to JsonPrimitive(userContext.heliumFirstSeenDate?.let {
                // This follows the same pattern as latestInstallTimestamp: a null
                // heliumFirstSeenDate becomes JSON null, and any other value is converted with
                // toLong and then formatted.
                dateTimeParser.stringFromLong(it.toLong())
            }),
            "userSeed" to JsonPrimitive(userContext.userSeed),
            "additionalParams" to JsonObject(userContext.additionalParams.toMap().mapValues { argumentToJson(it.value) }),
        )
    }

    /**
     * Shares the locale, device, application and trailing flag entries with buildContextMap, but
     * prepends seven identifier entries and adds isFirstHeliumSession. For example, if
     * heliumSessionId is null and sessionIdProvider returns null, heliumSessionId is written as
     * JSON null. A null organizationID, by contrast, becomes the string unknown and a null
     * appTransactionId an empty string, so those two keys are never null.
     */
    override fun buildSessionContextMap(userContext: CodableUserContext): Map<String, JsonElement> {
        val localeFull = userContext.locale
        val screenInfoFull = userContext.screenInfo
        val deviceInfoFull = userContext.deviceInfo
        val applicationInfoFull = userContext.applicationInfo

        // The elvis operators call a provider only when the context value is null, so a session or
        // persistent id already on the context always wins. heliumInitializeId, userId and
        // hasCustomUserId always come from the providers, and the last two are non-null by their
        // provider types.
        return mapOf(
            "heliumSessionId" to JsonPrimitive(userContext.heliumSessionId ?: sessionIdProvider()),
            "heliumInitializeId" to JsonPrimitive(initializeIdProvider()),
            "heliumPersistentId" to JsonPrimitive(userContext.heliumPersistentId ?: persistentIdProvider()),
            "userId" to JsonPrimitive(userIdProvider()),
            "hasCustomUserId" to JsonPrimitive(hasCustomUserIdProvider()),
            "organizationId" to JsonPrimitive(userContext.organizationID ?: "unknown"),
            "appTransactionId" to JsonPrimitive(userContext.appTransactionId ?: ""),
            "locale" to buildJsonObject {
                put("currentCountry", JsonPrimitive(localeFull.currentCountry))
                put("currentCurrency", JsonPrimitive(localeFull.currentCurrency))
                put("currentCurrencySymbol", JsonPrimitive(localeFull.currentCurrencySymbol))
                // Falls back to an empty object exactly as buildContextMap does when preferred
                // languages are missing.
                put("preferredLanguages", localeFull.preferredLanguages?.let { JsonArray(it.map { s -> JsonPrimitive(s) }) } ?: emptyJsonObject)
                put("storeCountryCode", JsonPrimitive(localeFull.storeCountryCode))
                put("currentLanguage", JsonPrimitive(localeFull.currentLanguage))
                // Written as a plain string, unlike the identifier object in buildContextMap.
                put("currentTimeZone", JsonPrimitive(localeFull.currentTimeZone))
                put("currentTimeZoneName", JsonPrimitive(localeFull.currentTimeZoneName))
                put("decimalSeparator", JsonPrimitive(localeFull.decimalSeparator))
                put("usesMetricSystem", JsonPrimitive(localeFull.usesMetricSystem))
            },
            "screenInfo" to buildJsonObject {
                put("brightness", JsonPrimitive(screenInfoFull.brightness))
                // Native bounds are sent twice: as this nested object with x, y, width and height,
                // and again as the flat nativeBoundsWidth and nativeBoundsHeight entries below, so
                // both forms must stay in step.
                put("nativeBounds", buildJsonObject {
                    put("x", JsonPrimitive(screenInfoFull.nativeBounds.x))
                    put("y", JsonPrimitive(screenInfoFull.nativeBounds.y))
                    put("width", JsonPrimitive(screenInfoFull.nativeBounds.width))
                    put("height", JsonPrimitive(screenInfoFull.nativeBounds.height))
                })
                put("nativeBoundsWidth", JsonPrimitive(screenInfoFull.nativeBoundsWidth))
                put("nativeBoundsHeight", JsonPrimitive(screenInfoFull.nativeBoundsHeight))
                put("nativeScale", JsonPrimitive(screenInfoFull.nativeScale))
                // Logical bounds get the same double encoding: this nested object plus the flat
                // boundsWidth and boundsHeight entries.
                put("bounds", buildJsonObject {
                    put("x", JsonPrimitive(screenInfoFull.bounds.x))
                    put("y", JsonPrimitive(screenInfoFull.bounds.y))
                    put("width", JsonPrimitive(screenInfoFull.bounds.width))
                    put("height", JsonPrimitive(screenInfoFull.bounds.height))
                })
                put("boundsWidth", JsonPrimitive(screenInfoFull.boundsWidth))
                put("boundsHeight", JsonPrimitive(screenInfoFull.boundsHeight))
                put("scale", JsonPrimitive(screenInfoFull.scale))
                put("isDarkModeEnabled", JsonPrimitive(screenInfoFull.isDarkModeEnabled))
            },
            "deviceInfo" to buildJsonObject {
                put("currentDeviceIdentifier", JsonPrimitive(deviceInfoFull.currentDeviceIdentifier))
                put("orientation", JsonPrimitive(deviceInfoFull.orientation))
                put("systemName", JsonPrimitive(deviceInfoFull.systemName))
                put("systemVersion", JsonPrimitive(deviceInfoFull.systemVersion))
                put("deviceModel", JsonPrimitive(deviceInfoFull.deviceModel))
                put("userInterfaceIdiom", JsonPrimitive(deviceInfoFull.userInterfaceIdiom))
            },
            "applicationInfo" to buildJsonObject {
                put("version", JsonPrimitive(applicationInfoFull.version))
                put("build", JsonPrimitive(applicationInfoFull.build))
                put("completeAppVersion", JsonPrimitive(applicationInfoFull.completeAppVersion))
                put("appDisplayName", JsonPrimitive(applicationInfoFull.appDisplayName))
                put("platform", JsonPrimitive(applicationInfoFull.heliumPlatform))
                put("heliumSdk", JsonPrimitive(applicationInfoFull.heliumSdk))
                put("heliumSdkVersion", JsonPrimitive(applicationInfoFull.heliumSdkVersion))
                put("heliumWrapperSdkVersion", JsonPrimitive(applicationInfoFull.heliumWrapperSdkVersion))
                // This uses the same constructor-fixed environment as the general map, and no
                // purchaseDelegate entry follows in this block.
                put("environment", JsonPrimitive(environment.value))
                put("latestInstallTimestamp", JsonPrimitive(applicationInfoFull.latestInstallTimestamp?.let {
                    dateTimeParser.stringFromLong(it.toLong())
                }))
            },
            "isLowPowerMode" to JsonPrimitive(userContext.isLowPowerMode),
            "isGooglePayAvailable" to JsonPrimitive(userContext.isGooglePayAvailable),
            "isFirstHeliumSession" to JsonPrimitive(userContext.isFirstHeliumSession),
            "heliumFirstSeenDate" to JsonPrimitive(userContext.heliumFirstSeenDate?.let {
                // A null first-seen date becomes JSON null; otherwise it goes through toLong and
                // the formatter, matching the general map.
                dateTimeParser.stringFromLong(it.toLong())
            }),
            "userSeed" to JsonPrimitive(userContext.userSeed),
            "additionalParams" to JsonObject(userContext.additionalParams.toMap().mapValues { argumentToJson(it.value) }),
        )
    }
}
