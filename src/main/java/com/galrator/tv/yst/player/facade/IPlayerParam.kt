/*
 * Marker interface with no members; any type may implement it.
 */
package com.galrator.tv.yst.player.facade

interface IPlayerParam
