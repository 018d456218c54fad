/*
 * Captures item ids, an index and custom data. zza forwards all three, in that order, to zzz on
 * the object that RemoteMediaPlayer.zzc returns for the player, with zzb() as the first argument.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzcv extends zzdp {
    final RemoteMediaPlayer zzd;
    final JSONObject zzc;
    final int[] zza;
    final int zzb;

    zzcv(RemoteMediaPlayer player, GoogleApiClient googleApiClient, int[] itemIds, int index, JSONObject customData) {
        this.zzd = player;
        this.zza = itemIds;
        this.zzb = index;
        this.zzc = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        RemoteMediaPlayer.zzc(this.zzd).zzz(zzb(), this.zza, this.zzb, this.zzc);
    }
}
