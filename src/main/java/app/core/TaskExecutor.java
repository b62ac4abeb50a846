/*
 * Marker interface extending ExecutorService without adding any methods of its own.
 */
package app.core;

import java.util.concurrent.ExecutorService;

public interface TaskExecutor extends ExecutorService {

}
