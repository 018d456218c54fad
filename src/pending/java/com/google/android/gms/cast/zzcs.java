/*
 * Captures one queue item, a start index, a position and custom data. zza wraps the item in a
 * one-element array and passes everything to the same zzw call that zzcr uses.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzaq;
import com.google.android.gms.cast.internal.zzas;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import org.json.JSONObject;

final class zzcs extends zzdp {
    final RemoteMediaPlayer zze;
    final MediaQueueItem zza;
    final int zzb;
    final long zzc;
    final JSONObject zzd;

    zzcs(RemoteMediaPlayer player, GoogleApiClient googleApiClient, MediaQueueItem item, int startIndex, long position, JSONObject customData) {
        this.zze = player;
        this.zza = item;
        this.zzb = startIndex;
        this.zzc = position;
        this.zzd = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        MediaQueueItem item = this.zza;
        zzaq channel = RemoteMediaPlayer.zzc(this.zze);
        zzas tracker = zzb();
        // Example: item X with startIndex 2 and position 5000 gives zzw(tracker, {X}, 2, 0, 0,
        // 5000, customData).
        MediaQueueItem[] items = new MediaQueueItem[]{item};
        int startIndex = this.zzb;
        long position = this.zzc;
        JSONObject customData = this.zzd;
        // Unlike zzcr, the slot after the fixed 0 gets 0, and the next slot gets the stored
        // position rather than -1.
        channel.zzw(tracker, items, startIndex, 0, 0, position, customData);
    }
}
