package zenvivia;

/**
 * The setters of StreakShimmerModel_ that callers chain, as Epoxy's generated builder interface has them.
 */
public interface StreakShimmerModelBuilder {
    StreakShimmerModelBuilder epoxyId(CharSequence id);
}
