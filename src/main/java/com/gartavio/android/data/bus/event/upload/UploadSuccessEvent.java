/*
 * Immutable event for a finished upload, holding its int upload id, a post UUID, a task id and an
 * isFirstStatus flag, all fixed in the constructor.
 */
package com.gartavio.android.data.bus.event.upload;

import java.util.UUID;

public class UploadSuccessEvent {
    public final boolean isFirstStatus;
    public final int uploadId;
    public final UUID postId;
    public final int taskId;

    public UploadSuccessEvent(boolean isFirstStatus, int uploadId, UUID postId, int taskId) {
        this.isFirstStatus = isFirstStatus;
        this.uploadId = uploadId;
        this.postId = postId;
        this.taskId = taskId;
    }
}
