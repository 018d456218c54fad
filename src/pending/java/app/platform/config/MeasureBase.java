/*
 * Abstract ConfigNode subclass whose one constructor supplies null to the ConfigNode constructor.
 */
package app.platform.config;

public abstract class MeasureBase extends ConfigNode {
    protected MeasureBase() {
        super(null);
    }
}
