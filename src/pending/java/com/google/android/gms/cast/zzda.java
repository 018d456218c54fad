/*
 * Captures an item id and custom data. zza first looks the id up with RemoteMediaPlayer.zza. If
 * that gives -1, zza completes the task itself through setResult; otherwise it sends a one-id
 * array to zzy.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

final class zzda extends zzdp {
    final RemoteMediaPlayer zzc;
    final JSONObject zzb;
    final int zza;

    zzda(RemoteMediaPlayer player, GoogleApiClient googleApiClient, int itemId, JSONObject customData) {
        this.zzc = player;
        this.zza = itemId;
        this.zzb = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        // Item not found: complete at once without sending a request
        if (RemoteMediaPlayer.zza(this.zzc, this.zza) == -1) {
            // The early result is a zzdo, so its getCustomData returns null even though custom
            // data was supplied.
            Status status = new Status(0);
            setResult(new zzdo(this, status));
            // Without this return, the zzy call below would still be made after the result is
            // already set.
            return;
        }
        // Example: item id 7 gives zzy(zzb(), {7}, customData).
        RemoteMediaPlayer.zzc(this.zzc).zzy(zzb(), new int[]{this.zza}, this.zzb);
    }
}
