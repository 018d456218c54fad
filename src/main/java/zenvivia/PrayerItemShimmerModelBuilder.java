package zenvivia;

/**
 * The setters of PrayerItemShimmerModel that callers chain, as Epoxy's generated builder interface has them.
 */
public interface PrayerItemShimmerModelBuilder {
    PrayerItemShimmerModelBuilder text(CharSequence charSequence);
}
