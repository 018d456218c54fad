/*
 * Captures media info, an autoplay flag, a start time, active track ids and custom data. zza
 * builds a MediaLoadRequestData from them and passes it to zzp on the object that
 * RemoteMediaPlayer.zzc returns for the player.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzdd extends zzdp {
    final RemoteMediaPlayer zzf;
    final boolean zzb;
    final long zzc;
    final MediaInfo zza;
    final long[] zzd;
    final JSONObject zze;

    zzdd(RemoteMediaPlayer player, GoogleApiClient googleApiClient, MediaInfo mediaInfo, boolean autoplay, long currentTime, long[] activeTrackIds, JSONObject customData) {
        this.zzf = player;
        this.zza = mediaInfo;
        this.zzb = autoplay;
        this.zzc = currentTime;
        this.zzd = activeTrackIds;
        this.zze = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        // Building and sending both happen while holding the monitor of the object that
        // RemoteMediaPlayer.zzd returns. They therefore cannot interleave with other code that
        // synchronizes on that same object.
        synchronized (RemoteMediaPlayer.zzd(this.zzf)) {
            RemoteMediaPlayer.zzc(this.zzf).zzp(zzb(), new MediaLoadRequestData.Builder().setMediaInfo(this.zza).setAutoplay(this.zzb).setCurrentTime(this.zzc).setActiveTrackIds(this.zzd).setCustomData(this.zze).build());
        }
    }
}
