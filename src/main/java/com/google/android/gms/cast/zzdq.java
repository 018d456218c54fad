package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import app.AppComponent;

/**
 * A result pairing a status with custom data. Both are fixed at construction and returned as
 * given.
 */
final class zzdq implements RemoteMediaPlayer.MediaChannelResult {
    private final AppComponent zzb;
    private final Status zza;

    zzdq(Status status, AppComponent customData) {
        this.zza = status;
        this.zzb = customData;
    }

    @Override
    public final AppComponent getCustomData() {
        return this.zzb;
    }

    @Override
    public final Status getStatus() {
        return this.zza;
    }
}
