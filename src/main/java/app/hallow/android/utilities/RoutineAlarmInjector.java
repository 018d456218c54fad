package app.hallow.android.utilities;

import app.player.MediaControllerManager;

public abstract class RoutineAlarmInjector {

    /**
     * Assigns the mediaControllerManager field directly, replacing any earlier value without checks.
     */
    public static void injectMediaControllerManager(RoutineAlarmReceiver instance, MediaControllerManager scheduler) {
        instance.mediaControllerManager = scheduler;
    }
}
