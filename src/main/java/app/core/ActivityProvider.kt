/*
 * Supplies the AppCompatActivity to work with, or null when there is none.
 */
package app.core

import androidx.appcompat.app.AppCompatActivity

interface ActivityProvider {
    fun getActivity(): AppCompatActivity?
}
