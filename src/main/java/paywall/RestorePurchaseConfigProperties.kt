package paywall

/**
 * Texts for the message shown when restoring purchases fails.
 */
public data class RestorePurchaseConfigProperties(
    /** Title of the restore failure message */
    public var title: String,
    /** Text of the restore failure message */
    public var message: String,
    /** Button text of the restore failure message */
    public var buttonText: String? = null
) {
    /**
     * DEFAULT leaves buttonText null. Its fields are var, so changing them alters the one shared
     * instance for every caller.
     */
    public companion object {
        /**
         * Default restore failure texts.
         */
        public val DEFAULT: RestorePurchaseConfigProperties = RestorePurchaseConfigProperties(
            title = "Restore Failed",
            message = "We couldn't find any previous purchases to restore."
        )
    }
}
