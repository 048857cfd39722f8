/*
 * One walkthrough page. newInstance packs a title, a background image and the page position into
 * arguments, and onViewCreated reads them to set the background and choose the page's layout.
 * Position 0 hides the title and shows a button that opens the main screen and closes the hosting
 * activity. Every other position shows the title and hides the button.
 */
package com.lanravia.tanzashena.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.activity.MainActivity;

public class WalkthroughFragment extends BaseFragment {

    View rootView;
    TextView titleView;
    TextView goToAppButton;

    @SuppressLint("ValidFragment")
    public WalkthroughFragment() {
    }

    /**
     * The values go into arguments, not fields, so they come back when Android recreates the
     * fragment through the no-argument constructor.
     */
    public static WalkthroughFragment newInstance(int titleId, int image, int position) {
        WalkthroughFragment frag = new WalkthroughFragment();
        Bundle b = new Bundle();
        b.putInt("title", titleId);
        b.putInt("image", image);
        b.putInt("position", position);
        frag.setArguments(b);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_walk_through, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        titleView = (TextView) view.findViewById(R.id.txt_title);

        // Example: position 2 sets walk_through_1 as the text, while position 0 leaves the text
        // alone because the title is hidden there.
        if (!(getArguments().getInt("position") == 0)) {
            titleView.setText(getArguments().getInt("title"));
        }
        titleView.setVisibility(getArguments().getInt("position") == 0 ? View.GONE : View.VISIBLE);
        // The font file is loaded from assets each time a page view is created.
        titleView.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "iransans.ttf"));

        goToAppButton = (TextView) view.findViewById(R.id.txt_go_to_app);
        goToAppButton.setVisibility(getArguments().getInt("position") == 0 ? View.VISIBLE : View.GONE);
        goToAppButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(getActivity(), MainActivity.class));
                // Finishing the walkthrough activity keeps Back on the main screen from returning
                // to it.
                getActivity().finish();
            }
        });

        rootView = view.findViewById(R.id.root);
        rootView.setBackgroundResource(getArguments().getInt("image"));
    }
}
