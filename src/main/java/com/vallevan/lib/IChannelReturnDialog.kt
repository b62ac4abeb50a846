/*
 * Marker interface with no members; implementers are recognized by type alone.
 */
package com.vallevan.lib

interface IChannelReturnDialog
