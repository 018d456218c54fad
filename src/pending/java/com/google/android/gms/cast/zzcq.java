/*
 * zzdp subclass that captures queue items, a start index, a repeat mode, a position and custom
 * data. When zza runs, it forwards all of them in one zzx call on the object that
 * RemoteMediaPlayer.zzc returns for the player, with zzb() as the first argument.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzcq extends zzdp {
    final RemoteMediaPlayer zzf;
    final MediaQueueItem[] zza;
    final int zzb;
    final int zzc;
    final long zzd;
    final JSONObject zze;

    zzcq(RemoteMediaPlayer player, GoogleApiClient googleApiClient, MediaQueueItem[] items, int startIndex, int repeatMode, long position, JSONObject customData) {
        this.zzf = player;
        this.zza = items;
        this.zzb = startIndex;
        this.zzc = repeatMode;
        this.zzd = position;
        this.zze = customData;
        // The fields are assigned before the superclass constructor runs.
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        RemoteMediaPlayer.zzc(this.zzf).zzx(zzb(), this.zza, this.zzb, this.zzc, this.zzd, this.zze);
    }
}
