/*
 * Holds only custom data. zza makes the same zzA call as zzcw, except that the fifth argument is 1
 * instead of -1.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzcx extends zzdp {
    final RemoteMediaPlayer zzb;
    final JSONObject zza;

    zzcx(RemoteMediaPlayer player, GoogleApiClient googleApiClient, JSONObject customData) {
        this.zzb = player;
        this.zza = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        JSONObject customData = this.zza;
        // The item slot and the two slots before the custom data stay null.
        RemoteMediaPlayer.zzc(this.zzb).zzA(zzb(), 0, -1, null, 1, null, null, customData);
    }
}
