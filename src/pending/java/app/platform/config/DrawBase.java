/*
 * Abstract ConfigNode subclass whose only constructor passes null to the ConfigNode constructor.
 */
package app.platform.config;

public abstract class DrawBase extends ConfigNode {
    protected DrawBase() {
        super(null);
    }
}
