/*
 * Holds only custom data. When zza runs, it passes that data to zzq on the object that
 * RemoteMediaPlayer.zzc returns for the player, with zzb() as the first argument.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzde extends zzdp {
    final RemoteMediaPlayer zzb;
    final JSONObject zza;

    zzde(RemoteMediaPlayer player, GoogleApiClient googleApiClient, JSONObject customData) {
        this.zzb = player;
        this.zza = customData;
        super(player, googleApiClient);
    }

    @Override
    final void zza(zzw castClient) {
        RemoteMediaPlayer.zzc(this.zzb).zzq(zzb(), this.zza);
    }
}
