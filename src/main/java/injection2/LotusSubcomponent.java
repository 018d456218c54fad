package injection2;

/**
 * Adds nothing of its own; all methods come from the extended interface.
 */
public interface LotusSubcomponent extends w30.b_2 {
    public interface Factory extends w30.b_2.a_2 {
    }
}
