/*
 * Declares an empty marker interface; LoggingEvent implements it so events share one type.
 */
package logging;

public interface LogEvent {
}
