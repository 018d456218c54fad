/*
 * Keeps at most one open text context menu session in Compose state, so a composable that reads it
 * recomposes whenever a menu opens or closes. showTextContextMenu publishes a new session, then
 * suspends inside a MutatorMutex until close or dispose signals the session's channel, and finally
 * clears the state. contextMenu draws the supplied content only while a session is set.
 */
package ui.contextmenu

import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.channels.Channel
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuProvider

public class BasicContextMenuProvider(
    private val content: @Composable (TextContextMenuSession, TextContextMenuDataProvider, () -> Any?) -> Unit
) : TextContextMenuProvider {

    private val mutex = MutatorMutex()
    /**
     * Snapshot state rather than a plain field, so contextMenu is recomposed when the session is
     * set or cleared.
     */
    private val state = mutableStateOf<Session?>(null)
    private var session: Session?
        get() = state.value
        set(value) {
            state.value = value
        }

    override suspend fun showTextContextMenu(dataProvider: TextContextMenuDataProvider) {
        val session = Session(dataProvider)
        // With MutatorMutex, a second call cancels this block and waits for it to finish, so this
        // finally clears the old session before the new one is stored.
        mutex.mutate {
            try {
                this.session = session
                session.receive()
            } finally {
                this.session = null
            }
        }
    }

    @Composable
    fun contextMenu(callback: () -> Any?) {
        // A null session means no menu is open, so nothing is composed.
        val session = this.session ?: return
        content.invoke(session, session.dataProvider, callback)
    }

    fun dispose() {
        // Wakes the suspended receive, which lets showTextContextMenu return and clear the
        // session.
        session?.close()
    }

    private inner class Session(
        val dataProvider: TextContextMenuDataProvider
    ) : TextContextMenuSession {
        private val channel = Channel<Unit>()

        // Suspends until the session is closed.
        suspend fun receive() {
            channel.receive()
        }

        override fun close() {
            // trySend does not suspend, which is why close can stay a plain function.
            channel.trySend(Unit)
        }
    }
}
