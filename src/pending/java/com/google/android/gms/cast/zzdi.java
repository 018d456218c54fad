/*
 * Captures a double level and custom data. zza forwards both unchanged to zzG on the object that
 * RemoteMediaPlayer.zzc returns, with zzb() first. The double is passed on as given, with no range
 * check here.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzdi extends zzdp {
    final RemoteMediaPlayer zzc;
    final double zza;
    final JSONObject zzb;

    zzdi(RemoteMediaPlayer player, GoogleApiClient googleApiClient, double level, JSONObject customData) {
        this.zzc = player;
        this.zza = level;
        this.zzb = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        RemoteMediaPlayer.zzc(this.zzc).zzG(zzb(), this.zza, this.zzb);
    }
}
