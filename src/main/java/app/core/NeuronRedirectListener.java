/*
 * Callback contract for event redirection: decide whether to redirect between two int identifiers,
 * receive ready event batches with their priority, and receive redirect configuration.
 */
package app.core;

import androidx.annotation.NonNull;

import com.bilibili.lib.neuron.internal.model.NeuronEvent;
import com.bilibili.lib.neuron.model.config.RedirectConfig;

import java.util.List;

public interface NeuronRedirectListener {

    boolean shouldRedirect(int from, int to);

    void onEventsReady(int priority, @NonNull List<NeuronEvent> events);

    void onRedirectConfig(@NonNull RedirectConfig config);

}
