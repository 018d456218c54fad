/*
 * Holds only custom data. When zza runs, it passes that data to zzJ on the object that
 * RemoteMediaPlayer.zzc returns, with zzb() first. It has the same shape as zzde and zzdg and
 * differs only in the method it calls.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzdf extends zzdp {
    final RemoteMediaPlayer zzb;
    final JSONObject zza;

    zzdf(RemoteMediaPlayer player, GoogleApiClient googleApiClient, JSONObject customData) {
        this.zzb = player;
        this.zza = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        RemoteMediaPlayer.zzc(this.zzb).zzJ(zzb(), this.zza);
    }
}
