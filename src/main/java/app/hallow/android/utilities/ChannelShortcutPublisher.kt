/*
 * Publishes a long-lived dynamic launcher shortcut for one channel. It builds a VIEW intent to
 * RouterActivity that carries the channel deep link, adds the given person, label and icon, and
 * pushes the result through ShortcutManagerCompat.
 */
package app.hallow.android.utilities

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.Person
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import app.hallow.android.scenes.RouterActivity

class ChannelShortcutPublisher {

    fun publishChannelShortcut(
        context: Context,
        channelId: Int,
        shortcutId: String,
        person: Person,
        label: CharSequence,
        iconCompat: IconCompat
    ) {
        // NEW_TASK lets the shortcut start RouterActivity from outside any app task, and CLEAR_TOP
        // removes activities stacked above an existing RouterActivity.
        val flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val shortcutIntent = Intent(context, RouterActivity::class.java).apply {
            this.flags = flags
            data = Uri.parse("exampleapp://channels/$channelId")
            // Shortcut intents must have an action set, so ACTION_VIEW is required for publishing
            // to work.
            action = Intent.ACTION_VIEW
        }
        val shortcut = ShortcutInfoCompat.Builder(context, shortcutId).let {
            it.setIntent(shortcutIntent)
                .setLongLived()
                .setShortLabel(label)
                .setPerson(person)
                .setIcon(iconCompat)
                .build()
        }
        // Pushing with a shortcutId that is already in use updates that shortcut instead of adding
        // a second one.
        ShortcutManagerCompat.pushDynamicShortcut(context, shortcut)
    }
}
