/*
 * Shows a diagnostic screen for paywall presentation failures. The companion's show() checks, in
 * order, the diagnostics config flags, the reason, a stored "do not show again" preference and a
 * process-wide flag, and only then starts the activity with the trigger and a built message as
 * extras. onCreate takes the first http(s) URL out of that message, offers it as a button and a
 * copy action, and shows the remaining text. The checkbox writes the same preference that show()
 * reads, so ticking it stops later launches. onDestroy clears the flag so the next failure can
 * open a new screen.
 */
package com.velnelia.paywall.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.core.content.edit
import androidx.core.view.isVisible
import app.paywall.events.PaywallUnavailableReason
import com.velnelia.paywall.core.HeliumApi
import paywall.R
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Shows a window-style card explaining paywall presentation failures.
 */
internal class HeliumPaywallDiagnosticActivity : ComponentActivity() {

    companion object {
        private const val PREFS_NAME = "helium_diagnostic_prefs"
        private const val PREF_DO_NOT_SHOW = "heliumDiagnosticDoNotShowAgain"
        private const val EXTRA_TRIGGER = "helium_diagnostic_trigger"
        private const val EXTRA_MESSAGE = "helium_diagnostic_message"

        // Ensures only one diagnostic screen is presented at a time
        private val presentedFlag = AtomicBoolean(false)

        fun show(context: Context, trigger: String, reason: PresentationReason) {
            val config = HeliumApi.config
            // Both flags must be true, otherwise the call returns without doing anything.
            if (!config.diagnosticsAvailable || !config.diagnosticsEnabled) return

            if (isSuppressedReason(reason)) return

            val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            if (sharedPreferences.getBoolean(PREF_DO_NOT_SHOW, false)) return

            // The atomic claim comes after every other check, so an early return never leaves the
            // flag set. Only onDestroy resets the flag.
            if (!presentedFlag.compareAndSet(false, true)) return

            val message = DiagnosticMessages.build(reason, trigger)
            val intent = Intent(context, HeliumPaywallDiagnosticActivity::class.java).apply {
                putExtra(EXTRA_TRIGGER, trigger)
                putExtra(EXTRA_MESSAGE, message)
                // A new-task flag is needed because the caller's context may not be an Activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        private fun isSuppressedReason(reason: PresentationReason): Boolean {
            // Only Unavailable reasons can be suppressed. Every other kind of reason passes this
            // check.
            val unavailable = reason as? PresentationReason.Unavailable ?: return false
            return unavailable.reason == PaywallUnavailableReason.ALREADY_PRESENTED ||
                unavailable.reason == PaywallUnavailableReason.SECOND_TRY_NO_MATCH
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_paywall_diagnostic)

        // Missing extras become empty strings, so later code never handles null text.
        val trigger = intent.getStringExtra(EXTRA_TRIGGER).orEmpty()
        val rawMessage = intent.getStringExtra(EXTRA_MESSAGE).orEmpty()
        val url = findUrl(rawMessage)
        val message = url?.let { rawMessage.replace(it, "") }?.trim() ?: rawMessage

        bindViews(trigger, message, url)
    }

    private fun bindViews(trigger: String, message: String, url: String?) {
        findViewById<View>(R.id.closeButton)
            .setOnClickListener { finish() }

        findViewById<TextView>(R.id.triggerText).text = trigger
        findViewById<Button>(R.id.copyTriggerButton).setOnClickListener {
            copyToClipboard("Trigger", trigger)
            Toast
                .makeText(this, "Trigger copied", Toast.LENGTH_SHORT)
                .show()
        }

        findViewById<TextView>(R.id.messageText).text = message

        // The call-to-action container is made visible and wired only when a URL was found.
        if (url != null) {
            findViewById<View>(R.id.ctaContainer).isVisible = true
            findViewById<Button>(R.id.ctaButton).apply {
                text = ctaLabelFor(url)
                setOnClickListener {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            findViewById<Button>(R.id.copyUrlButton).setOnClickListener {
                copyToClipboard("URL", url)
                Toast
                    .makeText(this, "URL copied", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        val sharedPreferences = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        findViewById<CheckBox>(R.id.doNotShowAgainCheckbox).apply {
            // The saved state is applied before the listener is attached, so this initial set does
            // not write the preference back.
            isChecked = sharedPreferences.getBoolean(PREF_DO_NOT_SHOW, false)
            setOnCheckedChangeListener { _, isChecked ->
                sharedPreferences.edit {
                    putBoolean(
                        PREF_DO_NOT_SHOW,
                        isChecked,
                    )
                }
            }
        }
    }

    private fun copyToClipboard(label: String, text: String) {
        val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(
            ClipData
                .newPlainText(label, text),
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // During a configuration change such as rotation, the recreated instance is still the
        // screen on display, so the flag stays set.
        if (!isChangingConfigurations) {
            presentedFlag.set(false)
        }
    }

    /**
     * \S+ runs to the next whitespace, so punctuation right after the URL becomes part of it.
     */
    private fun findUrl(message: String): String? =
        Regex("https?://\\S+").find(message)?.value

    private fun ctaLabelFor(url: String): String = when {
        // Any URL containing this substring is labelled "Open Dashboard". Every other URL is
        // labelled "View Docs".
        url.contains("app.dashboard.example") -> "Open Dashboard"
        else -> "View Docs"
    }
}
