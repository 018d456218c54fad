package routine;

import app.hallow.android.scenes.routine.AlarmActivity;

import inject.factory.FeatureFlags;

import app.player.AudioPlayerState;
import app.player.MediaControllerManager;

/**
 * The method names do not match what they set. injectWorkflow sets audioPlayerState,
 * injectAlarmHandler sets featureFlags, and injectPresenter sets mediaControllerManager.
 */
public abstract class AlarmActivityInjector {
    public static void injectWorkflow(AlarmActivity alarmActivity, AudioPlayerState audioPlayerState) {
        alarmActivity.audioPlayerState = audioPlayerState;
    }

    public static void injectAlarmHandler(AlarmActivity alarmActivity, FeatureFlags featureFlags) {
        alarmActivity.featureFlags = featureFlags;
    }

    public static void injectPresenter(AlarmActivity alarmActivity, MediaControllerManager mediaControllerManager) {
        alarmActivity.mediaControllerManager = mediaControllerManager;
    }
}
