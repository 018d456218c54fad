/*
 * Supplies an AlarmActivity with its audio player state, feature flags and media controller
 * manager by direct field assignment. The three methods do not depend on each other, so they can
 * run in any order, and each one overwrites the field's previous value.
 */
package routine;

import app.hallow.android.scenes.routine.AlarmActivity;

import inject.factory.FeatureFlags;

import app.player.AudioPlayerState;
import app.player.MediaControllerManager;

/**
 * Each method sets the field it is named after.
 */
public abstract class AlarmActivityInjector {
    public static void injectAudioPlayerState(AlarmActivity alarmActivity, AudioPlayerState audioPlayerState) {
        alarmActivity.audioPlayerState = audioPlayerState;
    }

    public static void injectFeatureFlags(AlarmActivity alarmActivity, FeatureFlags featureFlags) {
        alarmActivity.featureFlags = featureFlags;
    }

    public static void injectMediaControllerManager(AlarmActivity alarmActivity, MediaControllerManager mediaControllerManager) {
        alarmActivity.mediaControllerManager = mediaControllerManager;
    }
}
