package app.core;

/**
 * Told the direction (degrees) that a wake-up came from, when the voice service reports it.
 */
public interface AngleListener {
    void onAngle(int angle);
}
