package branding

import app.hallow.android.R

/** The AI assistant's icon and the label of its About button, as the AI cards show them. */
object AiBranding {
    val iconRes: Int = R.drawable.ui_icon_ai_icon
    val aboutLabelRes: Int = R.string.hallow_ai_about
}
