package authscreens

/**
 * The sign-in steps the long onboarding can show; a destination names the one it stands on.
 */
enum class AuthScreen {
    ACCOUNT_CREATION,
    EMAIL_INPUT,
    MAGIC_LINK_CONFIRMATION,
    PASSWORD_INPUT,
    PHONE_CODE_INPUT,
    PHONE_INPUT,
}
