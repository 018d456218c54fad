package injection2;

public interface BigLaunchDialogSubcomponent extends w30.b_2 {
    /**
     * Implicitly public and static as an interface member; it declares nothing.
     */
    interface BigLaunchDialogSubcomponentFactory extends w30.b_2.a_2 {
    }
}
