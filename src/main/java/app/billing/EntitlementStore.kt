package app.billing

/** Whether each paywall trigger grants access, kept between launches. */
internal interface EntitlementStore {
    fun getEntitlement(trigger: String): Boolean?

    fun saveEntitlements(values: Map<String, Boolean>)
}
