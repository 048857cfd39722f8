/*
 * Contract for writing a view's own state into the fragment's saved bundle and reading it back,
 * plus a DEFAULT saver.
 */
package com.lanravia.coffin.mvp.core;

import android.os.Bundle;

public interface ViewStateSaver {
    /**
     * Writes one marker entry, keyed by this interface's class name, and restores nothing.
     */
    public static final ViewStateSaver DEFAULT = new ViewStateSaver() {
        @Override
        public void saveState(Bundle bundle) {
            bundle.putString(ViewStateSaver.class.getName(), "true");
        }

        @Override
        public void restoreState(Bundle bundle) {

        }
    };

    void saveState(Bundle savedInstanceState);

    void restoreState(Bundle savedInstanceState);
}
