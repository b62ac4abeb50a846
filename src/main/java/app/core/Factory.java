package app.core;

/**
 * Makes the tracker of one API call (ServiceGenerator.sTrackerFactory, set by NetworkInitializer
 * through ConsumerFactories).
 */
public interface Factory {
    ConsumerRequestCallback create();
}
