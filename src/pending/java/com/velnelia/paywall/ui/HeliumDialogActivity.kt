/*
 * Shows a dialog-style screen with a title, a message and one button, all taken from a
 * RestorePurchaseConfigProperties. createIntent packs the three strings into intent extras under
 * the private Constants keys, and onCreate reads them back with the same keys to fill the layout's
 * views. Pressing the button sets RESULT_OK and finishes, so a caller that started it for a result
 * sees a confirmation.
 */
package com.velnelia.paywall.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.ComponentActivity
import paywall.R
import paywall.RestorePurchaseConfigProperties

internal class HeliumDialogActivity : ComponentActivity() {

    companion object {

        fun createIntent(context: Context, properties: RestorePurchaseConfigProperties): Intent {
            return Intent(context, HeliumDialogActivity::class.java).apply {
                putExtra(Constants.EXTRA_TITLE, properties.title)
                putExtra(Constants.EXTRA_MESSAGE, properties.message)
                putExtra(Constants.EXTRA_BUTTON_TEXT, properties.buttonText)
                // NEW_TASK allows the intent to be started from a context that is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        }

        private fun onConfirmClick(activity: HeliumDialogActivity, @Suppress("UNUSED_PARAMETER") view: View) {
            activity.setResult(RESULT_OK)
            activity.finish()
        }
    }

    private object Constants {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_MESSAGE = "extra_message"
        const val EXTRA_BUTTON_TEXT = "extra_button_text"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.helium_dialog)

        val title = intent.getStringExtra(Constants.EXTRA_TITLE)
        val message = intent.getStringExtra(Constants.EXTRA_MESSAGE)
        val buttonText = intent.getStringExtra(Constants.EXTRA_BUTTON_TEXT)

        findViewById<TextView>(R.id.title).text = title
        findViewById<TextView>(R.id.message).text = message
        findViewById<TextView>(R.id.button).apply {
            // A missing button text falls back to the platform's OK string. A missing title or
            // message just leaves that view's text null.
            text = buttonText ?: getString(android.R.string.ok)
            setOnClickListener { onConfirmClick(this@HeliumDialogActivity, it) }
        }
    }
}
