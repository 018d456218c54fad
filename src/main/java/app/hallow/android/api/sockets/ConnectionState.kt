package app.hallow.android.api.sockets

/** The state of the AI chat socket (HallowAIWebSocket.connectionState). */
sealed interface ConnectionState {
    data object Disconnected : ConnectionState
    data object Connecting : ConnectionState
    data object Connected : ConnectionState
    data class Failed(val error: Exception) : ConnectionState
}
