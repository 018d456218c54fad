/*
 * Joins a challenge from a feed screen and then picks which follow-up dialog to show.
 * joinChallenge logs the tap and asks the community repository to join. On success, on the UI
 * thread, it runs the caller's refresh callback and, when asked, calls showPostJoinDialogs while
 * the fragment is still alive. showPostJoinDialogs reads the user's phone flag and two global SMS
 * settings, then shows either a one-time SMS consent prompt or the share dialog. The repositories
 * are held as dagger.Lazy, so each is only created on its first get().
 */
package app.feed

import adapters.runWhenFragmentAlive
import adapters.showResource
import adapters.trackChallengeJoinTapped
import adapters.trackEventWithValues
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.ui.ChallengeJoinedDialog
import app.hallow.android.ui.SmsPromptDialog
import javax.inject.Inject
import app.navigation.BaseSceneFragment
import nl.komponents.kovenant.ui.failUi
import nl.komponents.kovenant.ui.successUi

class ChallengeJoinHandler @Inject constructor(
    private val userRepository: dagger.Lazy<UserRepository>,
    private val communityRepository: dagger.Lazy<CommunityRepository>,
    private val settingsApiRepository: dagger.Lazy<SettingsStore>,
) {
    fun showPostJoinDialogs(fragment: BaseSceneFragment, challenge: Challenge) {
        // A missing user counts as having no phone, since a null hasPhone fails the == true test.
        val hasPhoneNumberSaved = userRepository.get().getUser()?.hasPhone == true
        val hasAuthorizedSmsOutsideHours = settingsApiRepository.get().getGlobalSettings().smsOutsideHoursPermitted ?: false
        val hasSeenPopup =
            settingsApiRepository.get().getGlobalSettings().hasSeenSmsOutsideHoursConsentPopup ?: false

        // The SMS prompt appears only when all three hold, and unset settings count as false. For
        // example, a saved phone, a null permission and a popup never seen give the prompt; once
        // hasSeenSmsOutsideHoursConsentPopup is true, every later call falls through to the share
        // dialog.
        if (hasPhoneNumberSaved && !hasAuthorizedSmsOutsideHours && !hasSeenPopup) {
            fragment.trackEventWithValues("Viewed SMS Prompt Dialog", "challenge" to challenge.id)
            // The flag is set before the dialog is shown, so a later call takes the share branch
            // even if this prompt is closed without any choice.
            settingsApiRepository.get().getGlobalSettings().hasSeenSmsOutsideHoursConsentPopup = true
            SmsPromptDialog.newInstance(challenge).apply {
                // Whenever the dialog runs this dismiss action, SMS outside hours is recorded as
                // permitted.
                onDismissAction = {
                    settingsApiRepository.get().getGlobalSettings().smsOutsideHoursPermitted = true
                }
                show(fragment.getChildFragmentManager())
            }
        } else {
            fragment.trackEventWithValues("Viewed Share Challenge Dialog", "challenge" to challenge.id)
            ChallengeJoinedDialog.newInstance(challenge).apply {
                // Sharing starts only from the confirm action. A user without a referral code
                // still gets a sticker source, built with a null code.
                onConfirm = {
                    tracker.get().logEventWithProperties("Tapped Share Challenge Invite Friends", mapOf("challenge" to challenge.id))

                    val user = userRepository.get().getUser()
                    val referralCode = user?.referralCode

                    // Create sticker source for sharing the challenge
                    val source = StickerSource.ChallengeStickerSource(challenge, referralCode)

                    // Launch the sticker preview dialog
                    ShareDialog.newInstance(source)
                        .show(fragment.getChildFragmentManager())
                }
                show(fragment.getChildFragmentManager())
            }
        }
    }

    fun joinChallenge(
        fragment: BaseSceneFragment,
        challenge: Challenge,
        challengeIndex: Int?,
        screenName: String,
        showPostJoinFlow: Boolean,
        refreshCallback: () -> Unit
    ) {
        fragment.trackChallengeJoinTapped(
            collectionId = challenge.id,
            challengeStatus = challenge.status,
            screenName = screenName,
            communityId = null,
        )

        // The success and failure handlers run on the UI thread through Kovenant's successUi and
        // failUi.
        communityRepository
            .get()
            .joinChallengePromise(challenge)
            .successUi {
                // The refresh runs before any dialog, and it runs even when showPostJoinFlow is
                // false.
                refreshCallback()
                if (showPostJoinFlow) {
                    // Keeps dialogs off a fragment that was destroyed while the join request was
                    // in flight.
                    runWhenFragmentAlive(fragment) {
                        this@ChallengeJoinHandler.showPostJoinDialogs(fragment, challenge)
                    }
                }
            }.failUi {
                // Every join failure shows the same generic error message, and nothing is
                // refreshed.
                showResource(R.string.general_phrase_challenge_joined_error_message)
            }
    }
}
