/*
 * Lifecycle listener whose pause, resume, start and stop callbacks all do nothing.
 */
package app.core;

public class EmptyUploadListener
        implements LifecycleListener
{
    @Override
    public void onPause() {}

    @Override
    public void onResume() {}

    @Override
    public void onStart() {}

    @Override
    public void onStop() {}
}
