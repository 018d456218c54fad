package injection2;

public interface CreateCommunityProfileDialogSubcomponent extends w30.b_2 {
    /**
     * Named Builder, yet like the Factory siblings it only extends the same interface.
     */
    public interface CreateCommunityProfileDialogSubcomponentBuilder extends w30.b_2.a_2 {
    }
}
