package app.core;

/**
 * One step of an upload (UploadTaskFactory2 chains them: init, auth, chunks, complete). Each call
 * acts on the step the task is at and passes on to the next step otherwise.
 */
public interface UploadStep {
    void start();

    void pause();

    void cancel();

    void setUploadListener(UploadListener listener);

    UploadStep setNext(UploadStep nextStep);
}
