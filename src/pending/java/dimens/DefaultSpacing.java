/*
 * Singleton handing out two Spacing values, built once at class load from Dimens.valueOf(12) and
 * Dimens.valueOf(4).
 */
package dimens;

import layout.Spacing;
import layout.Spacings;

import dimens.Dimens;

public final class DefaultSpacing {
    /**
     * Created before the two Spacing fields below are initialised, so the constructor would see
     * them as null if it read them.
     */
    public static final DefaultSpacing INSTANCE = new DefaultSpacing();
    private static final Spacing LargeSpacing = Spacings.of(Dimens.valueOf(12));
    private static final Spacing SmallSpacing = Spacings.of(Dimens.valueOf(4));

    private DefaultSpacing() {
    }

    public final Spacing getLargeSpacing() {
        return LargeSpacing;
    }

    public final Spacing getSmallSpacing() {
        return SmallSpacing;
    }
}
