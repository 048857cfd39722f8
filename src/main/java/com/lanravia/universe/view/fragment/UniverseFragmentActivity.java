/*
 * Fragment host whose content is a single FrameLayout with a fixed id.
 */
package com.lanravia.universe.view.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.lanravia.universe.ResourceIds;
import com.lanravia.universe.view.activity.lifecycle.BaseUniverseActivity;

public class UniverseFragmentActivity extends BaseUniverseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupContainer();
    }

    protected void setupContainer() {
        FrameLayout frameLayout = new FrameLayout(this);
        // The fixed id lets fragment transactions target this container through getContainerId().
        frameLayout.setId(ResourceIds.Id.container);
        setContentView(frameLayout);
    }

    public int getContainerId() {
        return ResourceIds.Id.container;
    }
}
