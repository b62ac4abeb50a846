package app.core

/**
 * The headers that a link reply carries: the sequence number of the request it answers and its
 * attributes.
 */
interface Carrier : Message
