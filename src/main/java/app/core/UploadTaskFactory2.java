/*
 * Builds an upload as a chain of four steps, init, auth, chunk and complete, and returns the first
 * step.
 */
package app.core;

import android.content.Context;

import com.common.bili.upload.UploadTaskInfo;

public class UploadTaskFactory2 {
    public static UploadStep createUploadTask(Context context, UploadTaskInfo task) {
        UploadStep initUpload = new InitUploadStep(context, task);
        UploadStep authUpload = new AuthUploadStep(context, task);
        UploadStep chunkUpload = new ChunkUploadStep(context, task);
        UploadStep completeUpload = new CompleteUploadStep(context, task);
        // Each setNext is called on the previous call's result, which links the steps in init,
        // auth, chunk, complete order.
        initUpload.setNext(authUpload).setNext(chunkUpload).setNext(completeUpload);
        return initUpload;
    }
}
