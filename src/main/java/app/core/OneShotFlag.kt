/*
 * A flag that starts false and stays true once markSet is called, because nothing in this class
 * clears it.
 */
package app.core

class OneShotFlag {
  var isSet: Boolean = false
    private set

  fun markSet() {
    isSet = true
  }
}
