package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import app.AppComponent;

final class zzcr extends zzdp {
    final RemoteMediaPlayer zzd;
    final MediaQueueItem[] zza;
    final int zzb;
    final AppComponent zzc;

    zzcr(RemoteMediaPlayer player, GoogleApiClient googleApiClient, MediaQueueItem[] items, int startIndex, AppComponent customData) {
        this.zzd = player;
        this.zza = items;
        this.zzb = startIndex;
        this.zzc = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        AppComponent customData = this.zzc;
        // Sends the items and start index with the fixed values 0, -1, -1; zzcs makes the same zzw
        // call with 0, 0 and a position.
        RemoteMediaPlayer.zzc(this.zzd).zzw(zzb(), this.zza, this.zzb, 0, -1, -1, customData);
    }
}
