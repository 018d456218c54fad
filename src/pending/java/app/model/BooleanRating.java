/*
 * Immutable rating that is either unrated or rated as checked or unchecked, convertible to and
 * from an Android Bundle. toBundle writes a type tag of 0 plus both flags, and fromBundle demands
 * that tag before rebuilding through the matching constructor, so a round trip gives an equal
 * instance.
 */
package app.model;

import android.os.Bundle;

import java.util.Objects;

public final class BooleanRating extends Bundleable {
    private static final String FIELD_RATED = app.util.BundleKeys.keyFor(1);
    private static final String FIELD_CHECKED = app.util.BundleKeys.keyFor(2);
    
    private final boolean rated;
    private final boolean checked;
    
    public BooleanRating(final boolean checked) {
        this.rated = true;
        this.checked = checked;
    }
    
    /**
     * Checked is forced false here, so every unrated instance compares equal to every other.
     */
    public BooleanRating() {
        this.rated = false;
        this.checked = false;
    }
    
    public static BooleanRating fromBundle(final Bundle bundle) {
        // A missing type key reads as -1 and fails this check, as does any tag other than 0.
        app.util.Checks.checkArgument(bundle.getInt(Bundleable.FIELD_TYPE, -1) == 0);
        // An absent or false rated flag yields the unrated form, ignoring any stored checked
        // value.
        if (bundle.getBoolean(BooleanRating.FIELD_RATED, false)) {
            return new BooleanRating(bundle.getBoolean(BooleanRating.FIELD_CHECKED, false));
        }
        return new BooleanRating();
    }
    
    @Override
    public boolean isRated() {
        return this.rated;
    }
    
    @Override
    public Bundle toBundle() {
        final Bundle bundle = new Bundle();
        bundle.putInt(Bundleable.FIELD_TYPE, 0);
        bundle.putBoolean(BooleanRating.FIELD_RATED, this.rated);
        bundle.putBoolean(BooleanRating.FIELD_CHECKED, this.checked);
        return bundle;
    }
    
    public boolean isChecked() {
        return this.checked;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (!((o instanceof BooleanRating))) {
            return false;
        }
        final BooleanRating booleanRating = (BooleanRating)o;
        // Both flags count, so new BooleanRating(false) differs from new BooleanRating() through
        // rated alone.
        return this.checked == booleanRating.checked && this.rated == booleanRating.rated;
    }
    
    @Override
    public int hashCode() {
        return Objects.hash(this.rated, this.checked);
    }
}
