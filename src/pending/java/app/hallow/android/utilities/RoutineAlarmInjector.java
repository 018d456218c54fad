package app.hallow.android.utilities;

public abstract class RoutineAlarmInjector {

    /**
     * Assigns the scheduler field directly, replacing any earlier value without checks.
     */
    public static void injectScheduler(RoutineAlarmReceiver instance, eh.u4_2 scheduler) {
        instance.scheduler = scheduler;
    }
}
