package injection2;

public interface AddContentFragmentSubcomponent extends w30.b_2 {
    /**
     * Empty subinterface; its factory has a longer name but declares nothing.
     */
    public interface AddContentFragmentSubcomponentFactory extends w30.b_2.a_2 {
    }
}
