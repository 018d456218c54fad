package injection2;

/**
 * Empty subinterface; its factory has a longer name but declares nothing.
 */
public interface WinbackRecommendationsFragmentSubcomponent extends w30.b_2 {
    public interface WinbackRecommendationsFragmentSubcomponentFactory extends w30.b_2.a_2 {
    }
}
