/*
 * Abstract ConfigNode subclass; its only constructor calls the ConfigNode constructor with null.
 */
package app.platform.config;

public abstract class ModifierBase extends ConfigNode {
    protected ModifierBase() {
        super(null);
    }
}
