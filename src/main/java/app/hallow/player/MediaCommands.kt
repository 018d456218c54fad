package app.hallow.player

/**
 * The custom session commands the app's controller sends to the audio service; each travels as a
 * session command named after its entry, with its operands in the extras.
 */
enum class MediaCommands {
    COMMAND_LOAD_QUEUE,
    COMMAND_UPDATE_QUEUE,
    COMMAND_ADD_QUEUE_ITEM,
    COMMAND_ADD_QUEUE_ITEM_FROM_HISTORY,
    COMMAND_REPLACE_QUEUE_ITEM,
    COMMAND_REMOVE_QUEUE_ITEM,
    COMMAND_MOVE_QUEUE_ITEM,
    COMMAND_START_BACKGROUND_MUSIC,
    COMMAND_STOP_BACKGROUND_MUSIC,
    COMMAND_CHANGE_BACKGROUND_VOLUME,
    COMMAND_CHANGE_SLEEP_TIME,
}
