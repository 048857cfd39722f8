/*
 * Shows the signed-in user's name and phone number, with controls to edit the profile and to
 * unsubscribe. A bind with any element other than an EditProfileView.Model fetches the profile.
 * The fetch listener then binds again with a Model built from the returned User, so the view fills
 * in only on that second pass. While attached it listens on the EventBus: an edit submission
 * refetches the profile and an alert confirmation starts a logout. Each request callback closes
 * the top fragment, matching the default target opened when the request starts.
 */
package com.lanravia.tanzashena.view.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.AppPreferences;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.universe.ElementTarget;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.dialog.AlertDialogView;
import com.lanravia.tanzashena.view.profile.request.LogoutRequest;
import com.lanravia.tanzashena.view.profile.request.ProfileFetchRequest;
import com.lanravia.tanzashena.view.profile.request.UnsubscribeRequest;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.tanzashena.view.text.TaTitleTextView;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.Universe;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;
import com.lanravia.universe.view.activity.lifecycle.BaseUniverseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileView extends ScrollView implements ViewBinder<Element> {

    private TaContentTextView phoneView;
    private TaTitleTextView nameView;
    private ImageView editButton;
    private LinearLayout unregisterLayout;
    private TaTitleTextView unregisterText;
    private User user;

    public ProfileView(Context context) {
        super(context);
    }

    public ProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProfileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TaTitleTextView) findViewById(R.id.tv_name);
        phoneView = (TaContentTextView) findViewById(R.id.tv_phone);
        editButton = (ImageView) findViewById(R.id.iv_edit_profile);
        unregisterLayout = (LinearLayout) findViewById(R.id.v_unregister);
        unregisterText = (TaTitleTextView) unregisterLayout.findViewById(R.id.tv_text);
        // The unsubscribe row's visibility is read from preferences once, at inflation; a later
        // change to the preference does not show or hide it.
        if (AppPreferences.getInstance(getContext()).isUserCanUnsubscribe()) {
            unregisterLayout.setVisibility(View.VISIBLE);
        } else {
            unregisterLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here and unregistering on detach keep the subscriber methods active only
        // while the view is attached to a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditProfile(EditProfileView.SubmitEvent editProfileEvent) {
        // If a profile fetch is already running, ProfileFetchRequest ignores this call, and the
        // running fetch's listener does the rebinding.
        ProfileFetchRequest.submit(new ProfileFetchListener());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConfirmListener(AlertDialogView.ConfirmEvent confirmEvent) {
        // The default target is opened before the logout so that either callback can close it with
        // closeTopFragment.
        AppUtils.openDefaultTarget();
        LogoutRequest.submit(new LogoutRequest.LogoutCallback() {
            @Override
            public void onSuccess(Boolean response) {
                AppUtils.closeTopFragment(getContext());
                // Only a true result clears the NOT_SUBSCRIBE preference and finishes the
                // activity; a false result leaves the user on this screen.
                if (response) {
                    TanzApp.prefs.edit().putBoolean("NOT_SUBSCRIBE", false).apply();
                    ((BaseUniverseActivity) getContext()).finish();
                }
            }

            @Override
            public void onError(Exception e) {
                AppUtils.closeTopFragment(getContext());
            }
        });
    }


    @Override
    public void bind(Element element) {
        // The server's PROFILE_VIEW element is its model, a UrlTarget: the profile is fetched and
        // bound as the app's own model, as after an edit.
        if (!(element instanceof EditProfileView.Model)) {
            ProfileFetchRequest.submit(new ProfileFetchListener());
            return;
        }
        EditProfileView.Model model = (EditProfileView.Model) element;
        // A Model without a user leaves the view as it was.
        if(model.getUser() == null){
            return;
        }

        user = model.getUser();

        // The name row is updated only when both names are present. For example, a first name with
        // a null last name keeps the previous text instead of showing the word null.
        if(user.getFirstName() != null && user.getLastName() != null)
            nameView.bind(Text.builder().setContent(user.getFirstName() + " " + user.getLastName())
                    .setColor("#000000")
                    .build());

        phoneView.bind(Text.builder().setContent(user.getPhoneNumber())
                .setColor("#000000")
                .build());

        // The listener reads the field at click time, so after a refetch the edit screen gets the
        // latest user.
        editButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EditProfileView.Model testModel = EditProfileView.Model.builder()
                        .setUser(user)
                        .withAtom(TaAtoms.PROFILE_REGISTER)
                        .withTitle(TanzApp.getAppContext().getString(R.string.register_title))
                        .build();
                Universe.getInstance()
                        .navigate(testModel)
                        .onClick(view);
            }
        });

        unregisterText.setText(getResources().getString(R.string.unregister));
        // The size is in scaled pixels, so it follows the system font scale.
        unregisterText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

        unregisterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // UnsubscribeRequest opens the default target when it builds its request, and both
                // callbacks close it before doing anything else.
                UnsubscribeRequest.submit(new UnsubscribeRequest.UnsubscribeCallback() {
                    @Override
                    public void onSuccess(final UnsubscribeRequest.UnsubscribeResponse response) {
                        AppUtils.closeTopFragment(getContext());
                        // The server's message becomes the dialog text, and the dialog offers both
                        // cancel and confirm controls.
                        AlertDialogView.Alert alert = AlertDialogView.Alert.builder()
                                .setTitle((Text) null)
                                .setHasCancelButton(true)
                                .setHasConfirmControl(Boolean.valueOf(true))
                                .setDescription(Text.builder()
                                        .setContent(response.message)
                                        .setColor("#004968")
                                        .build())
                                .build();
                        ElementTarget target = new ElementTarget(TanzApp.getAppContext(), alert);
                        target.dispatch(alert);
                    }

                    @Override
                    public void onError(Exception e) {
                        AppUtils.closeTopFragment(getContext());
                    }
                });
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * An inner class, so the callbacks can reach this view's context, resources and bind.
     */
    private class ProfileFetchListener implements ProfileFetchRequest.ProfileFetchCallback {
        @Override
        public void onSuccess(User response) {
            AppUtils.closeTopFragment(getContext());
            EditProfileView.Model model = EditProfileView.Model.builder()
                    .setUser(response)
                    .withAtom(TaAtoms.PROFILE_VIEW)
                    .withTitle(getResources().getString(R.string.profile_title))
                    .build();
            // The Model built here takes the Model branch of bind, so this call does not start
            // another fetch.
            bind(model);
        }

        @Override
        public void onError(Exception e) {
            AppUtils.closeTopFragment(getContext());
        }
    }
}
