/*
 * Marker interface adding nothing beyond SplashAdController2's members.
 */
package app.core

interface PlayerUiContract: SplashAdController2
