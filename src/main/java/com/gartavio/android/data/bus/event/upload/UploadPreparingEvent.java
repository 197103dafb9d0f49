/*
 * Immutable event holding only the id of an upload being prepared.
 */
package com.gartavio.android.data.bus.event.upload;

public class UploadPreparingEvent {
    public final int uploadId;

    public UploadPreparingEvent(int uploadId) {
        this.uploadId = uploadId;
    }
}
