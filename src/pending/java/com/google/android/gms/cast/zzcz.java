/*
 * Captures an int, which the constructor calls mode, and custom data. zza sends the int to zzA as
 * the seventh argument, with the fifth argument fixed at 0 and no items.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzcz extends zzdp {
    final RemoteMediaPlayer zzc;
    final JSONObject zzb;
    final int zza;

    zzcz(RemoteMediaPlayer player, GoogleApiClient googleApiClient, int mode, JSONObject customData) {
        this.zzc = player;
        this.zza = mode;
        this.zzb = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        JSONObject customData = this.zzb;
        // The int is boxed here, because other callers pass null in this same slot.
        RemoteMediaPlayer.zzc(this.zzc).zzA(zzb(), 0, -1, null, 0, null, this.zza, customData);
    }
}
