/*
 * Declares a single boolean query, isEnabled, for whether the implementer is on.
 */
package app.platform.config;

public interface Toggle {
    boolean isEnabled();
}
