/*
 * Stores the result code and message in the shared TaskState, then dispatches it with 1; aid and
 * canPlay are not used.
 */
package app.core;

import javax.annotation.Nullable;

public class ResultHandler implements ResultCallback {
    private final TaskState state;
    private final TaskDispatcher dispatcher;

    public ResultHandler(TaskState state, TaskDispatcher dispatcher) {
        this.state = state;
        this.dispatcher = dispatcher;
    }

    @Override
    public void onResult(String aid, int portRet, boolean canPlay, @Nullable String message) {
        this.state.setCode(portRet);
        this.state.setMessage(message);
        this.dispatcher.dispatch(this.state, 1);
    }
}
