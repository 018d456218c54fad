/*
 * Captures queue items, a start index and custom data. zza forwards them to zzw on the object that
 * RemoteMediaPlayer.zzc returns for the player, with zzb() first.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzcr extends zzdp {
    final RemoteMediaPlayer zzd;
    final MediaQueueItem[] zza;
    final int zzb;
    final JSONObject zzc;

    zzcr(RemoteMediaPlayer player, GoogleApiClient googleApiClient, MediaQueueItem[] items, int startIndex, JSONObject customData) {
        this.zzd = player;
        this.zza = items;
        this.zzb = startIndex;
        this.zzc = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        JSONObject customData = this.zzc;
        // Both values after the fixed 0 are -1 here, where zzcs passes 0 and its stored position.
        RemoteMediaPlayer.zzc(this.zzd).zzw(zzb(), this.zza, this.zzb, 0, -1, -1, customData);
    }
}
