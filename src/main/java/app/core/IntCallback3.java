/*
 * Single-method callback interface that receives one int value through onValue.
 */
package app.core;

public interface IntCallback3 {
    void onValue(int value);
}
