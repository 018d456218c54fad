/*
 * Its one setter stores the given AudioPlayerState in PlayerActivity's audioPlayerState field,
 * unchecked.
 */
package app.navigation;

import app.hallow.android.scenes.PlayerActivity;

import app.player.AudioPlayerState;

public abstract class PlayerActivityInjector {
    public static void injectPlayerAnalytics(PlayerActivity activity, AudioPlayerState audioPlayerState) {
        activity.audioPlayerState = audioPlayerState;
    }
}
