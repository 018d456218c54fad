package adapters

import android.os.Bundle
import app.hallow.player.MediaCommands as PlayerCommand
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand

/**
 * Sends a custom [command] to the connected player instance.
 *
 * @param extras any desired operands that will be transmitted along with the [SessionCommand].
 */
fun MediaController.sendCustomCommand(command: PlayerCommand, extras: Bundle = Bundle()) {
    // The command's name identifies the session command; the same extras are attached to it and
    // also sent alongside.
    sendCustomCommand(SessionCommand(command.name, extras), extras)
}
