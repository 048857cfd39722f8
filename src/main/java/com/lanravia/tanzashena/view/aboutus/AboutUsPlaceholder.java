/*
 * Declares an empty class with no fields or methods.
 */
package com.lanravia.tanzashena.view.aboutus;

public class AboutUsPlaceholder {
}
