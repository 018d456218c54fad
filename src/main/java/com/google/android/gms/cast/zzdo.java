/*
 * Result object that carries only a status: the constructor ignores its task argument, and
 * getCustomData always returns null.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

final class zzdo implements RemoteMediaPlayer.MediaChannelResult {
    final Status zza;

    zzdo(zzdp task, Status status) {
        this.zza = status;
    }

    @Override
    public final JSONObject getCustomData() {
        return null;
    }

    @Override
    public final Status getStatus() {
        return this.zza;
    }
}
