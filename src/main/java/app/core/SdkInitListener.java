/*
 * Callbacks reporting engine SDK init or failure and local SDK completion.
 */
package app.core;

public interface SdkInitListener {

    void onEngineSdkFailed();

    void onEngineSdkInit();

    void initEngineSdkComplete();

    void initLocalSdkComplete();
}
