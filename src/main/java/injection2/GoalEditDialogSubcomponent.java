package injection2;

/**
 * Empty subinterface; its factory has a longer name but declares nothing.
 */
public interface GoalEditDialogSubcomponent extends w30.b_2 {
    public interface GoalEditDialogSubcomponentFactory extends w30.b_2.a_2 {

    }
}
