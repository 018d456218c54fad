/*
 * Abstract ConfigNode subclass whose sole constructor passes null up to ConfigNode.
 */
package app.platform.config;

public abstract class PlaceableBase extends ConfigNode {
    protected PlaceableBase() {
        super(null);
    }
}
