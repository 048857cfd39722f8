/*
 * Base presenter that holds the attached view, the FlowComponents set from within this package,
 * and a finished flag. Its lifecycle hooks are empty for subclasses to override. attachView stores
 * the view. When that view is non-null, it runs any queued pending tasks in reverse list order and
 * then empties the list.
 */
package com.lanravia.coffin.mvp.core;

import android.os.Bundle;

import java.util.Collections;
import java.util.List;

public abstract class AbsPresenter implements Presenter {
    private FlowComponents context;
    private boolean finished;
    private Titled view;
    private List<Runnable> pendingTasks;

    @Override
    public void onCreate(Bundle savedState) {

    }

    @Override
    public void onStart() {

    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onSaveState(Bundle savedInstanceState) {

    }

    @SuppressWarnings("unchecked")
    public <V extends Titled> V getView() {
        return (V) view;
    }


    @Override
    public <V extends Titled> void attachView(V view) {
        this.view = view;

        // Locks on the class object, so every presenter instance shares this one lock.
        synchronized (AbsPresenter.class) {
            if (pendingTasks != null && pendingTasks.size() != 0) {
                if (view != null) {
                    // Reverses the list in place, so the last task added runs first.
                    Collections.reverse(pendingTasks);
                    for (Runnable runnable : pendingTasks) {
                        runnable.run();
                    }
                    pendingTasks.clear();
                }
            }
        }
    }

    @Override
    public final FlowComponents getComponents() {
        return context;
    }

    void setContext(FlowComponents context) {
        this.context = context;
    }

    /**
     * True before attachView and after a null view is attached.
     */
    protected boolean isViewDetached() {
        return view == null;
    }
}
