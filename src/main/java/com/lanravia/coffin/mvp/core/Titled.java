/*
 * Anything that supplies a title string to display.
 */
package com.lanravia.coffin.mvp.core;

public interface Titled {
    String getTitle();
}
