package injection2;

public interface DailyPromptTimeDialogSubcomponent extends w30.b_2 {
    /**
     * Empty subinterface; its factory has a longer name but declares nothing.
     */
    public interface DailyPromptTimeDialogSubcomponentFactory extends w30.b_2.a_2 {

    }
}
