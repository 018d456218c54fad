package injection2;

public interface ArtistInfoDialogSubcomponent extends w30.b_2 {
    /**
     * Named Builder, yet like the Factory siblings it only extends the same interface.
     */
    public interface ArtistInfoDialogSubcomponentBuilder extends w30.b_2.a_2 {
    }

}
