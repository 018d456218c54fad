/*
 * Abstract ConfigNode subclass; its single constructor hands null to the ConfigNode constructor.
 */
package app.platform.config;

public abstract class ElementBase extends ConfigNode {
    protected ElementBase() {
        super(null);
    }
}
