/*
 * Captures a position, a resume-state int and custom data. zza packs them into a MediaSeekOptions
 * through its builder and passes the result to zzC on the object that RemoteMediaPlayer.zzc
 * returns for the player.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzdh extends zzdp {
    final RemoteMediaPlayer zzd;
    final JSONObject zzc;
    final long zza;
    final int zzb;

    zzdh(RemoteMediaPlayer player, GoogleApiClient googleApiClient, long position, int resumeState, JSONObject customData) {
        this.zzd = player;
        this.zza = position;
        this.zzb = resumeState;
        this.zzc = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        // Builder fields that are not set here keep the builder's own defaults.
        RemoteMediaPlayer.zzc(this.zzd).zzC(zzb(), new MediaSeekOptions.Builder().setPosition(this.zza).setResumeState(this.zzb).setCustomData(this.zzc).build());
    }
}
