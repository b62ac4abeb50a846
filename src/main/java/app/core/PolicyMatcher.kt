package app.core

import com.bilibili.lib.neuron.internal.policy.PolicyConfig

/**
 * Matches log ids and event ids against a policy configuration.
 */
internal class PolicyMatcher(policy: PolicyConfig) {
    /** The policy value of the configuration. */
    val policy: Int

    /** A regular expression for a log id. */
    private val logIdRegex = policy.logId.toRegex()

    /** A regular expression for an event id. */
    private val eventIdRegex = policy.eventId.toRegex()

    /**
     * Return whether log id and event id match this object.
     * @param logId log id
     * @param eventId event id
     * @return true if both ids match this object, otherwise returns false
     */
    fun matches(logId: String, eventId: String): Boolean {
        // Regex.matches requires the whole id to match, not a substring, and both ids must match.
        return logIdRegex.matches(logId) && eventIdRegex.matches(eventId)
    }

    init {
        // The regexes compile once in the property initializers, so an invalid pattern throws when
        // the object is built.
        this.policy = policy.policy
    }
}
