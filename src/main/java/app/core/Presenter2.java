/*
 * Abstract factory whose subclasses build a presenter of type P for a host.
 */
package app.core;

public abstract class Presenter2<P extends BasePresenter> {
    public abstract P createPresenter(PresenterHost host);
}
