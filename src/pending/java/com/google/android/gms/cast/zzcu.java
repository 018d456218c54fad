/*
 * Captures an array of item ids and custom data. When zza runs, it forwards both unchanged to zzy
 * on the object that RemoteMediaPlayer.zzc returns, with zzb() as the first argument.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzcu extends zzdp {
    final RemoteMediaPlayer zzc;
    final JSONObject zzb;
    final int[] zza;

    zzcu(RemoteMediaPlayer player, GoogleApiClient googleApiClient, int[] itemIds, JSONObject customData) {
        this.zzc = player;
        this.zza = itemIds;
        this.zzb = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        // zzda reaches this same zzy call with a one-id array, after it has checked the id.
        RemoteMediaPlayer.zzc(this.zzc).zzy(zzb(), this.zza, this.zzb);
    }
}
