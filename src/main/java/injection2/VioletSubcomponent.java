package injection2;

public interface VioletSubcomponent extends w30.b_2 {
    /**
     * Declares no members; its nested Factory only inherits.
     */
    public interface Factory extends w30.b_2.a_2 {
    }
}
