package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import app.AppComponent;

/**
 * A result that holds only a status; getCustomData always returns null.
 */
final class zzdo implements RemoteMediaPlayer.MediaChannelResult {
    final Status zza;

    zzdo(zzdp task, Status status) {
        this.zza = status;
    }

    @Override
    public final AppComponent getCustomData() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return this.zza;
    }
}
