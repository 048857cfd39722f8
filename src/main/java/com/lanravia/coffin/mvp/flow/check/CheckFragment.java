/*
 * Builds the check screen's fragment. newInstance stores the user id, user type and string
 * attributes in the arguments bundle. createPresenterView reads the id and attributes back to
 * build a DefaultCheckView, which hands them to the presenter. The content view is the check
 * layout named by the theme configuration.
 */
package com.lanravia.coffin.mvp.flow.check;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanravia.coffin.mvp.core.PresenterFragment;
import com.lanravia.coffin.mvp.core.Titled;

import java.util.HashMap;
import java.util.Map;

public class CheckFragment extends PresenterFragment<CheckPresenter> {
    public CheckFragment() {
        //empty
    }

    public static CheckFragment newInstance(String userId, int userType, Map<String, String> attrs) {
        Bundle args = new Bundle();
        args.putString("user-id", userId);
        args.putInt("user-type", userType);

        // Attributes go into a nested bundle under "attrs", one string per key, and getAttributes
        // turns that bundle back into a map.
        Bundle a = new Bundle();
        for (Map.Entry<String, String> e : attrs.entrySet()) {
            a.putString(e.getKey(), e.getValue());
        }
        args.putBundle("attrs", a);

        CheckFragment fragment = new CheckFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected View onCreateContentView(ViewGroup parent, Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout = getThemeConfiguration().getLayoutIds().getCheckViewLayout();
        // attachToRoot is false, so the inflated view itself is returned and the parent only
        // supplies layout parameters.
        return inflater.inflate(layout, parent, false);
    }

    @Override
    protected Titled createPresenterView() {
        return new DefaultCheckView(this, getArguments().getString("user-id"), getAttributes());
    }

    private Map<String, String> getAttributes() {
        Bundle b = getArguments().getBundle("attrs");
        // A missing "attrs" bundle gives an empty map instead of a null.
        if (b == null) {
            b = new Bundle();
        }

        Map<String, String> attrs = new HashMap<>();
        for (String s : b.keySet()) {
            attrs.put(s, b.getString(s));
        }

        return attrs;
    }
}
