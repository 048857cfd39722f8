/*
 * A LinearLayout that shows one Tanz. It binds the image, description and title into child views
 * found after inflation and wires two click handlers. The play button opens a player target built
 * from the video target when one is present, and otherwise falls back to the item's page target. A
 * click elsewhere on the view opens the page target only if it is non-null.
 */
package com.lanravia.tanzashena.view.abouttanz;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.image.TaImageView;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.tanzashena.view.text.TaTitleTextView;
import com.lanravia.universe.Universe;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.target.common.UrlTarget;

public class AboutTanzView extends LinearLayout implements ViewBinder<Tanz> {
    private ImageView playButton;
    private TaImageView imageView;
    private TaContentTextView descriptionView;
    private TaTitleTextView titleView;

    public AboutTanzView(Context context) {
        super(context);
    }

    public AboutTanzView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AboutTanzView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AboutTanzView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Called only from onFinishInflate, so a view created in code keeps null fields and bind would
     * throw.
     */
    private void initViews() {
        playButton = (ImageView) findViewById(R.id.iv_play);
        imageView = (TaImageView) findViewById(R.id.iv_image);
        descriptionView = (TaContentTextView) findViewById(R.id.tv_description);
        titleView = (TaTitleTextView) findViewById(R.id.tv_title);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void bind(final Tanz tanz) {
        imageView.bind(tanz.getImage());
        descriptionView.bind(tanz.getDescription());
        titleView.bind(tanz.getTitle());

        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tanz.getVideoTarget() != null) {
                    // Builds a fresh target: the URL comes from the video target, the title from
                    // the Tanz title's content, and the atom is TANZ_PLAYER. navigate returns a
                    // click listener, which is invoked at once with the clicked view.
                    UrlTarget urlTarget = UrlTarget.builder()
                            .setUrl(tanz.getVideoTarget().getUrl())
                            .setTitle(tanz.getTitle().getContent())
                            .withAtom(TaAtoms.TANZ_PLAYER)
                            .build();
                    Universe.getInstance().navigate(urlTarget).onClick(v);
                } else {
                    // With no video target, the play button reuses the item's page target.
                    Universe.getInstance().navigate(tanz.getTarget()).onClick(v);
                }
            }
        });
        // A click on the whole view navigates only when a page target is present; otherwise it
        // does nothing.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tanz.getTarget() != null) {
                    Universe.getInstance().navigate(tanz.getTarget()).onClick(v);
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }
}
