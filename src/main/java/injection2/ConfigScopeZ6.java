package injection2;

/**
 * Declares no members of its own; it and Entry only inherit.
 */
public interface ConfigScopeZ6 extends w30.b_2 {
    interface Entry extends w30.b_2.a_2 {
    }
}
