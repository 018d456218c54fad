package injection2;

public interface CreateNoteOfEncouragementDialogSubcomponent
    extends w30.b_2 {
    /**
     * Adds nothing of its own; all methods come from the extended interface.
     */
    public interface Factory extends w30.b_2.a_2 {

    }
}
