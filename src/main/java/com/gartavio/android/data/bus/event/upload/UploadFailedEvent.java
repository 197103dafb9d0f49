/*
 * Immutable event pairing an upload id with an error message string, so subscribers can match the
 * failure to its upload.
 */
package com.gartavio.android.data.bus.event.upload;

public class UploadFailedEvent {
    public final int uploadId;
    public final String errorMessage;

    public UploadFailedEvent(int uploadId, String errorMessage) {
        this.uploadId = uploadId;
        this.errorMessage = errorMessage;
    }
}
