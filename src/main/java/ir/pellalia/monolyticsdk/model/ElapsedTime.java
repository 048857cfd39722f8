/*
 * Holds a duration in milliseconds, read through its only getter.
 */
package ir.pellalia.monolyticsdk.model;

public class ElapsedTime {

    private long elapsedMillis;

    public long getElapsedMillis() {
        return elapsedMillis;
    }
}
