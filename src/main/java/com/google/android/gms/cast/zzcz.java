package com.google.android.gms.cast;

import com.google.android.gms.cast.internal.zzw;
import com.google.android.gms.common.api.GoogleApiClient;

import app.AppComponent;

final class zzcz extends zzdp {
    final RemoteMediaPlayer zzc;
    final AppComponent zzb;
    final int zza;

    zzcz(RemoteMediaPlayer player, GoogleApiClient googleApiClient, int mode, AppComponent customData) {
        this.zzc = player;
        this.zza = mode;
        this.zzb = customData;
        super(player, googleApiClient);
    }

    @Override
    protected final void zza(zzw castClient) {
        AppComponent customData = this.zzb;
        // The mode is boxed into the seventh argument, which every other zzA caller here leaves
        // null. The fifth argument stays fixed at 0.
        RemoteMediaPlayer.zzc(this.zzc).zzA(zzb(), 0, -1, null, 0, null, this.zza, customData);
    }
}
