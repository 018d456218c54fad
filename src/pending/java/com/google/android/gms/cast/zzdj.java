/*
 * Captures a boolean and custom data. zza forwards both unchanged to zzF on the object that
 * RemoteMediaPlayer.zzc returns for the player, with zzb() as the first argument. It has the same
 * shape as zzdi, but carries a flag instead of a level.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzdj extends zzdp {
    final RemoteMediaPlayer zzc;
    final JSONObject zzb;
    final boolean zza;

    zzdj(RemoteMediaPlayer player, GoogleApiClient googleApiClient, boolean enabled, JSONObject customData) {
        this.zzc = player;
        this.zza = enabled;
        this.zzb = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        RemoteMediaPlayer.zzc(this.zzc).zzF(zzb(), this.zza, this.zzb);
    }
}
