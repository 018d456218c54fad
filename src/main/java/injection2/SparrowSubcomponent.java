package injection2;

public interface SparrowSubcomponent extends w30.b_2 {
    /**
     * As an interface member, this Factory is implicitly public and static even without modifiers.
     */
    interface Factory extends w30.b_2.a_2 {
    }
}
