package app.analytics

import app.navigation.state.PaywallTriggerEntity
import com.velnelia.paywall.core.DownloadStatus
import com.velnelia.paywall.core.service.dto.InitializeSDKApiResponse
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Base analytics data container that accumulates information across paywall sessions.
 *
 * This class holds analytics data that persists throughout a user session, including
 * API response information and trigger-specific data. It provides methods to merge
 * new data while preserving existing information.
 *
 * @property fetchedConfigId Unique identifier for the fetched configuration
 * @property experimentID Current experiment identifier, if active
 * @property modelID Current model identifier, if active
 * @property paywallID Current paywall identifier, if active
 * @property paywallUUID Unique paywall identifier, if active
 * @property organizationID Organization identifier
 * @property isFallback Whether the current session is using fallback configuration
 * @property downloadStatus Current paywall download status
 * @property additionalFields Additional JSON fields from API response
 * @property additionalPaywallFields Additional JSON fields from paywall configuration
 */
public data class BaseCoreAnalyticsData(
    val fetchedConfigId: String,
    val experimentID: String?,
    val modelID: String?,
    val paywallID: Int?,
    val paywallUUID: String?,
    val organizationID: String?,
    val isFallback: Boolean,
    val downloadStatus: DownloadStatus,
    val additionalFields: JsonElement?,
    val additionalPaywallFields: JsonObject?,
) {

    public companion object {
        /**
         * fetchedConfigId is non-nullable, so this placeholder holds the four-character string
         * "null" rather than a null value. Readers of the field cannot tell it apart from a real
         * ID with that text.
         */
        private val EMPTY = BaseCoreAnalyticsData(
            fetchedConfigId = "null",
            experimentID = null,
            modelID = null,
            paywallID = null,
            paywallUUID = null,
            organizationID = null,
            isFallback = false,
            downloadStatus = DownloadStatus.NotYetDownloaded,
            additionalFields = null,
            additionalPaywallFields = null,
        )

        /**
         * Returns the shared empty BaseCoreAnalyticsData instance with default values.
         */
        public fun empty(): BaseCoreAnalyticsData {
            // Every call returns this same instance. Sharing it works because all properties are
            // read-only, and updates go through copy, which leaves it unchanged.
            return EMPTY
        }
    }

    /**
     * Returns a new instance with updated API response data.
     *
     * @param response The API response containing configuration information
     * @return Updated BaseCoreAnalyticsData instance
     */
    public fun withApiResponse(response: InitializeSDKApiResponse): BaseCoreAnalyticsData {
        // Only these three fields change; trigger fields, downloadStatus and isFallback carry
        // over. A response without additionalFields sets the field to null, clearing any earlier
        // value.
        return copy(
            organizationID = response.organizationID,
            fetchedConfigId = response.fetchedConfigID,
            additionalFields = response.additionalFields?.let { JsonObject(it) }
        )
    }

    /**
     * Returns a new instance with updated trigger-specific data.
     *
     * @param trigger The paywall trigger entity containing trigger information
     * @return Updated BaseCoreAnalyticsData instance
     */
    public fun withTrigger(trigger: PaywallTriggerEntity): BaseCoreAnalyticsData {
        // Each trigger field overwrites the previous value, so a null in the trigger clears it.
        // modelID is never set here or in withApiResponse.
        return copy(
            experimentID = trigger.experimentID,
            paywallID = trigger.paywallID,
            paywallUUID = trigger.uuid,
            additionalPaywallFields = trigger.additionalPaywallFields
        )
    }
}
