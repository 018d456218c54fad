/*
 * Unchecked exception exposing a playback state, an int code and a long timestamp as public final
 * fields.
 */
package app.model;

public final class ErrorStateException extends IllegalStateException {
    public final PlaybackState state;
    public final int code;
    public final long timestamp;
    public ErrorStateException(final PlaybackState state, final int code, final long timestamp) {
        this.state = state;
        this.code = code;
        this.timestamp = timestamp;
    }
}
