/*
 * Circular avatar with an edit overlay that lets the user pick an image from the device and then
 * shows it. Inflation finds both views and wires the overlay's click to open a chooser for any
 * image type. The result comes back through handleActivityResult, which the hosting
 * TaElementActivity calls because this view registers itself as the listener. bind ignores its
 * argument, so the view shows no bound data.
 */
package com.lanravia.tanzashena.view.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.universe.TaElementActivity;
import com.lanravia.universe.binder.ViewBinder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileImageView extends FrameLayout implements TaElementActivity.ActivityResultListener, ViewBinder {

    private CircleImageView avatarImage;
    private FrameLayout editPictureLayout;

    public ProfileImageView(Context context) {
        super(context);
    }

    public ProfileImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProfileImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    private void bindViews() {
        avatarImage = findViewById(R.id.iv_image);
        editPictureLayout = findViewById(R.id.fl_edit_pic);
        editPictureLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The launch below casts the context, so the view must live in a
                // TaElementActivity; request code 1 is the value handleActivityResult checks for.
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                ((TaElementActivity) getContext()).startForResult(Intent.createChooser(intent, "Select Picture"), 1, ProfileImageView.this);
            }
        });
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result with request code 1 is used; a cancelled pick leaves the
        // current image, and the chosen URI is only displayed here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                Uri selectedImage = data.getData();
                avatarImage.setImageURI(selectedImage);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void bind(Object o) {

    }
}
