package injection2;

public interface HeliumPaywallFragmentSubcomponent extends w30.b_2 {
    /**
     * Implicitly public and static as an interface member; it declares nothing.
     */
    interface HeliumPaywallFragmentSubcomponentFactory extends w30.b_2.a_2 {
    }
}
