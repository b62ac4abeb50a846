/*
 * Empty interface declaring no members for implementers to provide.
 */
package app.core

interface Marker5 {

}
