package com.lanravia.tanzashena.fragment;

import android.support.v4.app.Fragment;

import com.lanravia.universe.view.fragment.UniverseComponent;

/**
 * Common base for the app's fragments, tying them to the universe framework through
 * UniverseComponent.
 */
public class BaseFragment extends Fragment implements UniverseComponent {

}
