/*
 * Captures an item id, a position and custom data. zza checks the id with RemoteMediaPlayer.zza,
 * as zzda does. If the check does not give -1, zza calls zzA with the id and the position in the
 * second and third slots.
 */
package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzaq;
import com.google.android.gms.cast.internal.zzas;
import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

final class zzdb extends zzdp {
    final RemoteMediaPlayer zzd;
    final JSONObject zzc;
    final int zza;
    final long zzb;

    zzdb(RemoteMediaPlayer player, GoogleApiClient googleApiClient, int itemId, long position, JSONObject customData) {
        this.zzd = player;
        this.zza = itemId;
        this.zzb = position;
        this.zzc = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        // Item not found: complete at once without sending a request
        if (RemoteMediaPlayer.zza(this.zzd, this.zza) == -1) {
            // The early result is a zzdo with status code 0 and null custom data, so no request
            // carries the position on this path.
            Status status = new Status(0);
            setResult(new zzdo(this, status));
            return;
        }
        zzaq channel = RemoteMediaPlayer.zzc(this.zzd);
        zzas tracker = zzb();
        int itemId = this.zza;
        long position = this.zzb;
        JSONObject customData = this.zzc;
        // zzct, zzcw, zzcx and zzcz pass 0 and -1 in these slots, but this call passes the item id
        // and position. Example: id 4 at position 30000 gives zzA(tracker, 4, 30000, null, 0,
        // null, null, customData).
        channel.zzA(tracker, itemId, position, null, 0, null, null, customData);
    }
}
