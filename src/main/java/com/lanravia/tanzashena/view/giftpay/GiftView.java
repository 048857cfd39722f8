package com.lanravia.tanzashena.view.giftpay;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.tanzutil.Titled;
import com.lanravia.tanzashena.view.text.TaTitleTextView;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;

/**
 * Gift-code screen that the subscription screen opens (root of gift_pay_view); shows its title.
 */
public class GiftView extends LinearLayout implements ViewBinder<GiftView.Model> {

    public GiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bind(Model model) {
        ((TaTitleTextView) findViewById(R.id.tv_title)).bind(Text.builder().setContent(model.getTitle()).setColor("#000000").build());
    }

    @Override
    public View getView() {
        return this;
    }

    public static final class Model implements Titled, Element {

        private final Atom atom;
        private final String title;

        private Model(Atom atom, String title) {
            this.atom = atom;
            this.title = title;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        @Override
        public Atom build() {
            return atom;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public static final Parcelable.Creator<Model> CREATOR = new Parcelable.Creator<Model>() {
            @Override
            public Model createFromParcel(Parcel in) {
                return new Model(in.<Atom>readParcelable(Atom.class.getClassLoader()), in.readString());
            }

            @Override
            public Model[] newArray(int size) {
                return new Model[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(atom, flags);
            dest.writeString(title);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final class Builder implements Titled.TitledBuilder<Builder>, ElementBuilder<Builder> {
            private Atom atom;
            private String title;

            @Override
            public Builder withAtom(Atom atom) {
                this.atom = atom;
                return this;
            }

            @Override
            public Builder withTitle(String title) {
                this.title = title;
                return this;
            }

            public Model build() {
                return new Model(atom, title);
            }
        }
    }
}
