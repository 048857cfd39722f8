/*
 * Marker type shared by universe activities and fragments.
 */
package com.lanravia.universe.view.fragment;

public interface UniverseComponent {
}
