/*
 * Builds the ordered list of share destinations for a sticker source. The in-app DM target comes
 * first if the user qualifies, then the default SMS app if it resolves, then the installed apps
 * from DEFAULT_TARGETS, then copy-link and more. Each call recomputes the list from the current
 * device and user state.
 */
package share.resolver

import adapters.getApplicationInfoOrNull
import adapters.isPackageInstalled
import android.app.Application
import android.provider.Telephony
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.utilities.UserPolicyStateHolder

class ShareTargetResolver(
    private val userRepository: UserRepository,
    private val application: Application,
    private val userPolicyChecker: UserPolicyStateHolder
) {
    private companion object {
        /**
         * With every target present the list holds 9: DM, SMS, five defaults, copy and more.
         * Dropping Twitter brings it back to 8.
         */
        const val MAX_TARGETS = 8

        private val DEFAULT_TARGETS = listOf(
            ShareTarget.WhatsAppTarget(),
            ShareTarget.FacebookMessengerTarget(),
            ShareTarget.InstagramTarget(),
            ShareTarget.FacebookPostTarget(),
            ShareTarget.TwitterTarget()
        )

        private fun isTwitterTarget(it: ShareTarget) = it is ShareTarget.TwitterTarget
    }

    fun resolveTargets(stickerSource: StickerSource) = buildList {
        // All three conditions must hold. isBlockedFromMessages is read at call time, so it
        // reflects the state holder's current value.
        if (userRepository.hasCompletedZalnoLio()
            && stickerSource.isShareable
            && !userPolicyChecker.isBlockedFromMessages.value
        ) {
            add(ShareTarget.HallowDmTarget())
        }

        resolveSmsTarget()?.also {
            add(it)
        }

        addAll(
            DEFAULT_TARGETS
                .filter { application.applicationContext.isPackageInstalled(it.packageName) }
        )

        add(ShareTarget.CopyLinkTarget())
        add(ShareTarget.MoreTarget())

        // Too many targets: the Twitter/X target is dropped first
        if (size > MAX_TARGETS) {
            removeIf(::isTwitterTarget)
        }
    }

    private fun resolveSmsTarget(): ShareTarget? {
        val defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(application.applicationContext)

        // A null or empty default package, or a package whose info isn't found, leaves
        // messageAppLabel null, and then no SMS target is added.
        val messageAppLabel = if (defaultSmsPackageName.isNullOrEmpty())
            null
        else
            application.applicationContext.getApplicationInfoOrNull(defaultSmsPackageName)

        if (messageAppLabel != null) {
            val label = messageAppLabel.loadLabel(application.packageManager).toString()
            // The !! relies on the check above, because a non-null messageAppLabel means the name
            // was non-empty.
            val logo = application.packageManager.getApplicationIcon(defaultSmsPackageName!!)

            return ShareTarget.TextMessageTarget(defaultSmsPackageName, logo, label)
        }

        return null
    }
}
