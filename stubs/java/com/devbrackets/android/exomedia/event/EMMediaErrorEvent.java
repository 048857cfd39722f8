// Stand-in for ExoMedia 2.5 (not served): only what the project's code uses.
package com.devbrackets.android.exomedia.event;

public class EMMediaErrorEvent {
}
