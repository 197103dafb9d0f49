/*
 * Immutable event reporting, for one upload id, the total file size and the amount sent so far,
 * both long so sizes above the int range fit.
 */
package com.gartavio.android.data.bus.event.upload;

public class UploadProgressEvent {
    public final int uploadId;
    public final long fileSize;
    public final long sentDataSize;

    public UploadProgressEvent(int uploadId, long fileSize, long sentDataSize) {
        this.uploadId = uploadId;
        this.fileSize = fileSize;
        this.sentDataSize = sentDataSize;
    }
}
