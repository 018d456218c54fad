/*
 * Holds only custom data. zza calls zzA with 0, -1, no items, -1, null, null and that data.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzcw extends zzdp {
    final RemoteMediaPlayer zzb;
    final JSONObject zza;

    zzcw(RemoteMediaPlayer player, GoogleApiClient googleApiClient, JSONObject customData) {
        this.zzb = player;
        this.zza = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        JSONObject customData = this.zza;
        // The fifth argument, -1, is the only one that differs from zzcx, which passes 1 in that
        // slot.
        RemoteMediaPlayer.zzc(this.zzb).zzA(zzb(), 0, -1, null, -1, null, null, customData);
    }
}
