/*
 * Result object that pairs a status with custom JSON. Both are fixed at construction, and the two
 * getters return them unchanged. customData is stored as given, so it may be null.
 */
package com.google.android.gms.cast;

import com.google.android.gms.common.api.Status;

import org.json.JSONObject;

final class zzdq implements RemoteMediaPlayer.MediaChannelResult {
    private final JSONObject zzb;
    private final Status zza;

    zzdq(Status status, JSONObject customData) {
        this.zza = status;
        this.zzb = customData;
    }

    @Override
    public final JSONObject getCustomData() {
        return this.zzb;
    }

    @Override
    public final Status getStatus() {
        return this.zza;
    }
}
