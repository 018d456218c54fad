package fenvemex

/**
 * The thread screen's message item: the aggregator, the list and the actions name it ChatMessage,
 * the screen state holds it as DirectMessage2.
 */
typealias ChatMessage = DirectMessage2

/** The same item under the name the screen's dialogs and the fragment's report callback use. */
typealias DirectMessage = DirectMessage2

