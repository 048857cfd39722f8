/*
 * Scrollable subscription screen offering payment routes: mobile-operator icons, a gift code, and
 * Google in-app billing. onFinishInflate colors parts of three message texts and wires each icon's
 * click handler. bind then shows at most one operator icon, chosen by the model's operator code.
 * While attached, the view is registered on the default EventBus and finishes the host activity
 * when a VideoItemView.Holder event is posted. The nested Model holds the atom, title and operator
 * and is built through its Builder.
 */
package com.lanravia.tanzashena.view.profile.subscription;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.auto.value.AutoValue;
import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.tanzutil.Titled;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.tanzashena.view.giftpay.GiftView;
import com.lanravia.tanzashena.view.profile.coffin.CoffinLoader;
import com.lanravia.tanzashena.view.video.VideoItemView;
import com.lanravia.universe.Universe;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SubscriptionView extends ScrollView implements ViewBinder<SubscriptionView.Model> {

    /**
     * These fields are set in onFinishInflate, so calling bind before inflation completes throws
     * NullPointerException.
     */
    TextView message1;
    TextView message2;
    TextView message3;
    ImageView irancellIcon;
    ImageView hamrahAvalIcon;
    ImageView giftCodeIcon;
    ImageView googleIcon;

    public SubscriptionView(Context context) {
        super(context);
    }

    public SubscriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubscriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(Model model) {
        // "mci" shows only the Hamrah Aval icon and "mtn" shows only the Irancell icon; any other
        // value, including null, hides both. Calling equals on the literal keeps a null operator
        // from throwing.
        if ("mci".equals(model.getOperator())) {
            hamrahAvalIcon.setVisibility(VISIBLE);
            irancellIcon.setVisibility(GONE);
        } else if ("mtn".equals(model.getOperator())) {
            irancellIcon.setVisibility(VISIBLE);
            hamrahAvalIcon.setVisibility(GONE);
        } else {
            irancellIcon.setVisibility(GONE);
            hamrahAvalIcon.setVisibility(GONE);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupMessage1();
        setupMessage2();
        setupMessage3();
        irancellIcon = (ImageView) findViewById(R.id.img_irancell);
        hamrahAvalIcon = (ImageView) findViewById(R.id.img_hamrah_aval);
        giftCodeIcon = (ImageView) findViewById(R.id.img_gift_code);
        googleIcon = (ImageView) findViewById(R.id.img_google);
        giftCodeIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gift-code icon navigates to the gift pay view, titled with the subscription
                // string.
                GiftView.Model model = GiftView.Model.newBuilder()
                        .withAtom(TaAtoms.GIFT_PAY_VIEW)
                        .withTitle(getResources().getString(R.string.subscription))
                        .build();
                Universe.getInstance().navigate(model).onClick(v);
            }
        });

        hamrahAvalIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CoffinLoader coffinLoader = new CoffinLoader(getView().getContext(), "coffin-subscribe");
                // The flow is started through the static CoffinLoader.start with the key
                // "coffin-subscribe". Both operator icons use the same key, so the chosen operator
                // is not passed on here.
                CoffinLoader.start(getContext(), "coffin-subscribe");
            }
        });

        irancellIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CoffinLoader coffinLoader = new CoffinLoader(getView().getContext(), "coffin-subscribe");
                CoffinLoader.start(getContext(), "coffin-subscribe");
            }
        });

        googleIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CoffinLoader coffinLoader = new CoffinLoader(getView().getContext(), "in-app-billing");
                // The Google icon starts the same loader with the "in-app-billing" key.
                CoffinLoader.start(getContext(), "in-app-billing");
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach keeps the bus from holding this view
        // after it leaves the window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Delivered on the main thread; the Holder content is ignored, and any such event finishes the
     * activity, which requires the context to be an Activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshList(VideoItemView.Holder holder) {
        ((Activity) getContext()).finish();
    }

    /**
     * Characters 6 to 14 and 17 to 20 are colored, since span ends are exclusive; the layout text
     * must be long enough for these indices or setSpan throws IndexOutOfBoundsException.
     */
    private void setupMessage1() {
        message1 = (TextView) findViewById(R.id.txt_message_1);
        SpannableString ss = new SpannableString(message1.getText());
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FF1F8498"));
        ss.setSpan(fcs, 6, 15, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan fcs2 = new ForegroundColorSpan(Color.parseColor("#FF1F8498"));
        ss.setSpan(fcs2, 17, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message1.setText(ss);
    }

    /**
     * Colors characters 50 to 66 of the layout text with the same color; a shorter text throws
     * IndexOutOfBoundsException.
     */
    private void setupMessage2() {
        message2 = (TextView) findViewById(R.id.txt_message_2);
        SpannableString ss = new SpannableString(message2.getText());
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FF1F8498"));
        ss.setSpan(fcs, 50, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message2.setText(ss);
    }

    /**
     * Colors characters 13 to 23; as above, the indices assume the layout's text length.
     */
    private void setupMessage3() {
        message3 = (TextView) findViewById(R.id.txt_message_3);
        SpannableString ss = new SpannableString(message3.getText());
        ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#FF1F8498"));
        ss.setSpan(fcs, 13, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        message3.setText(ss);
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Model itself declares only getOperator; the atom comes back through build() and the title
     * through getTitle(). Building goes through builder(), and build() delegates to autoBuild,
     * which throws IllegalStateException if the atom or title is unset.
     */
    @AutoValue
    public abstract static class Model implements Titled, Element {

        public static Model.Builder builder() {
            return new $AutoValue_SubscriptionView_Model.Builder();
        }

        /**
         * May be null; bind treats null like any unrecognized code and hides both operator icons.
         */
        public abstract String getOperator();

        @AutoValue.Builder
        public abstract static class Builder implements Titled.TitledBuilder<Model.Builder>, Element.ElementBuilder<Model.Builder> {
            public abstract Model.Builder operator(String operator);

            public Model build() {
                return autoBuild();
            }

            public abstract Model autoBuild();

        }
    }

}
