/*
 * Two environments, each carrying its own name as its value.
 */
package paywall

enum class Environment2(val value: String) {
    SANDBOX("SANDBOX"),
    PRODUCTION("PRODUCTION");

    companion object
}
