package injection2;

/**
 * Declares no members; its nested Factory only inherits.
 */
public interface CypressSubcomponent extends w30.b_2 {
    public interface Factory extends w30.b_2.a_2 {
    }
}
