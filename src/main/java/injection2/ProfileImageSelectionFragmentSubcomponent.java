package injection2;

/**
 * Empty subinterface; the factory is named differently from its siblings but likewise adds
 * nothing.
 */
public interface ProfileImageSelectionFragmentSubcomponent extends w30.b_2 {
    public interface ProfileImageSelectionFragmentSubcomponentFactory extends w30.b_2.a_2 {
    }
}
