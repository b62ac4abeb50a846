/*
 * Defines a request built from two fixed strings passed to AbstractRequest. Its result is a
 * Presenter2 that creates a new PlayerModule for each library context it is given.
 */
package app.core;

public class PlayerFactory2 extends AbstractRequest<PlayerModule> {
    public PlayerFactory2() {
        super("player", "ijkx86");
    }

    @Override
    public Presenter2<PlayerModule> buildResult() {
        return new Presenter2<PlayerModule>() {
            @Override
            public PlayerModule createPresenter(ModuleContext library) {
                return new PlayerModule(library);
            }
        };
    }
}
