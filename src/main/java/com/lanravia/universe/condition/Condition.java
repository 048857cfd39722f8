package com.lanravia.universe.condition;

/**
 * A condition that can be checked.
 */
public interface Condition {

    /**
     * Returns true if enabled, else returns false.
     *
     * @return {@link Boolean}
     */
    boolean isEnabled();

}
