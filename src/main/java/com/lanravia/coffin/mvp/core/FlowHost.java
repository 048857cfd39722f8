/*
 * Exposes the activity and fragment that host a flow screen.
 */
package com.lanravia.coffin.mvp.core;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

public interface FlowHost {
    FragmentActivity getActivity();

    Fragment getFragment();
}
