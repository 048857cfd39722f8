/*
 * Lifecycle contract for a presenter: it is created from saved state, attaches a titled view,
 * saves its state and starts.
 */
package com.lanravia.coffin.mvp.core;

import android.os.Bundle;

public interface Presenter {
    void onCreate(Bundle savedState);

    <V extends Titled> void attachView(V view);

    void onSaveState(Bundle bundle);

    FlowComponents getComponents();

    void onStart();
}
