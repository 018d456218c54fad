/*
 * Captures an item array and custom data. zza passes both to zzA on the object that
 * RemoteMediaPlayer.zzc returns, and fixes every other argument.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzct extends zzdp {
    final RemoteMediaPlayer zzc;
    final MediaQueueItem[] zza;
    final JSONObject zzb;

    zzct(RemoteMediaPlayer player, GoogleApiClient googleApiClient, MediaQueueItem[] items, JSONObject customData) {
        this.zzc = player;
        this.zza = items;
        this.zzb = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        JSONObject customData = this.zzb;
        MediaQueueItem[] items = this.zza;
        // The fixed arguments are 0, -1, the items, 0, null and null. zzcw, zzcx and zzcz call zzA
        // with the same leading 0 and -1 but pass no items.
        RemoteMediaPlayer.zzc(this.zzc).zzA(zzb(), 0, -1, items, 0, null, null, customData);
    }
}
