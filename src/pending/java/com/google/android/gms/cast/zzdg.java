/*
 * Holds only custom data. When zza runs, it passes that data to zzr on the object that
 * RemoteMediaPlayer.zzc returns, with zzb() first. It has the same shape as zzde and zzdf and
 * differs only in the method it calls.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzdg extends zzdp {
    final RemoteMediaPlayer zzb;
    final JSONObject zza;

    zzdg(RemoteMediaPlayer player, GoogleApiClient googleApiClient, JSONObject customData) {
        this.zzb = player;
        this.zza = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        RemoteMediaPlayer.zzc(this.zzb).zzr(zzb(), this.zza);
    }
}
