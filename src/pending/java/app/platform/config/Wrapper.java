/*
 * Holds a value with a sticky flag; toSticky returns a new sticky copy, and toString formats the
 * value through ValueFormatter together with that flag.
 */
package app.platform.config;

public final class Wrapper implements ConfigEntry, StickyCapable {
    private final Object value;
    private final boolean sticky;

    public Wrapper(Object value) {
        this(value, false);
    }

    private Wrapper(Object value, boolean sticky) {
        this.value = value;
        this.sticky = sticky;
    }

    /**
     * The public constructor always sets false, so only instances made by toSticky report true
     * here.
     */
    public boolean isActive() {
        return sticky;
    }

    @Override
    public Wrapper toSticky() {
        return new Wrapper(value, true);
    }

    @Override
    public String toString() {
        return ValueFormatter.format(value, isActive());
    }
}
