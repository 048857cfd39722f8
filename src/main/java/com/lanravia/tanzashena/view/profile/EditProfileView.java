/*
 * Form for editing a user's name, family name, birth date, gender and city, then sending them with
 * ProfileUpdateRequest. Inflation finds the inputs, and bind(Model) must come next: it fills the
 * gender spinner, prefills the fields from the model's User when enough of it is present, styles
 * the inputs and wires the register button. Pressing the button validates the fields in order and
 * submits. On success the top fragment is closed and a message alert is shown, and a SubmitEvent
 * is posted later when the view detaches. The birth date is read from and written to three
 * separate day, month and year inputs.
 */
package com.lanravia.tanzashena.view.profile;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.infinite8.tanzashena.R;
import com.lanravia.tanzashena.TanzApp;
import com.lanravia.tanzashena.tanzutil.AppUtils;
import com.lanravia.tanzashena.tanzutil.Titled;
import com.lanravia.tanzashena.tanzutil.sword.RequestHelper;
import com.lanravia.tanzashena.universe.ElementTarget;
import com.lanravia.tanzashena.view.dialog.AlertDialogView;
import com.lanravia.tanzashena.view.profile.request.ProfileUpdateRequest;
import com.lanravia.tanzashena.view.text.TaContentTextView;
import com.lanravia.tanzashena.view.text.TaEditText;
import com.lanravia.tanzashena.view.text.Text;
import com.lanravia.universe.Universe;
import com.lanravia.universe.binder.ViewBinder;
import com.lanravia.universe.element.Element;

import org.greenrobot.eventbus.EventBus;

public class EditProfileView extends ScrollView implements ViewBinder<EditProfileView.Model> {

    private TaEditText nameInput;
    private TaEditText familyInput;
    private SpinnerTextView genderSpinner;
    private TaEditText cityInput;
    private TaEditText dayInput;
    private TaEditText monthInput;
    private TaEditText yearInput;
    private ImageView registerButton;
    /**
     * Set only after a successful update; onDetachedFromWindow checks it to decide whether to post
     * SubmitEvent.
     */
    private boolean submitted = false;

    public EditProfileView(Context context) {
        super(context);
    }

    public EditProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditProfileView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EditProfileView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    /**
     * Each text input sits inside its own container and is found by the shared id R.id.et within
     * that container; the length filters cap day and month at 2 characters and year at 4.
     */
    private void bindViews() {
        nameInput = findViewById(R.id.v_name).findViewById(R.id.et);
        familyInput = findViewById(R.id.v_family).findViewById(R.id.et);
        dayInput = findViewById(R.id.v_day).findViewById(R.id.et);
        dayInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        monthInput = findViewById(R.id.v_month).findViewById(R.id.et);
        monthInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
        yearInput = findViewById(R.id.v_year).findViewById(R.id.et);
        yearInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        cityInput = findViewById(R.id.v_city).findViewById(R.id.et);
        registerButton = findViewById(R.id.iv_register);
        genderSpinner = findViewById(R.id.sp_gender);
    }

    public String getName() {
        return String.valueOf(nameInput.getText());
    }

    public String getFamily() {
        return String.valueOf(familyInput.getText());
    }

    /**
     * Maps the spinner's selected text through Gender.getValue, so the FEMALE label yields 2 and
     * any other text, including the hint item, yields 1.
     */
    public int getGender() {
        String genderStr = String.valueOf(genderSpinner.getSelectedItem());
        return Gender.getValue(genderStr.trim());
    }

    public String getCity() {
        return String.valueOf(cityInput.getText());
    }

    /**
     * Returns "" when the year has fewer than 2 characters, month or day is empty, or month
     * exceeds 12 or day exceeds 31; otherwise it pads to year/month/day, so year "85", month "3",
     * day "7" gives "1385/03/07". Non-numeric month or day text also makes Integer.valueOf throw.
     */
    public String getBirthDate() {
        String year = yearInput.getText().toString();
        String month = monthInput.getText().toString();
        String day = dayInput.getText().toString();

        if (year.length() < 2 || month.length() < 1 || day.length() < 1)
            return "";
        // throws on a non-numeric year, the value itself is not used
        Integer.valueOf(year);
        int monthValue = Integer.valueOf(month);
        int dayValue = Integer.valueOf(day);
        if (monthValue > 12 || dayValue > 31)
            return "";
        // Only a two-character year gets the prefix "13"; three- and four-character years are kept
        // as typed.
        if (year.length() == 2)
            year = "13" + year;
        if (month.length() == 1)
            month = "0" + month;
        if (day.length() == 1)
            day = "0" + day;


        return (year + "/" + month + "/" + day).trim();
    }

    /**
     * Accepts "-" or "/" as the separator and expects year, month, day order with at least three
     * parts, e.g. "1385/03/07" fills year 1385, month 03 and day 07; fewer parts throw
     * ArrayIndexOutOfBoundsException.
     */
    private void setBirthDate(String birthDate) {
        String arr[];
        if (birthDate.contains("-"))
            arr = birthDate.split("-");
        else
            arr = birthDate.split("/");

        dayInput.setTextColor(Color.parseColor("#818181"));
        dayInput.setText(arr[2]);
        monthInput.setTextColor(Color.parseColor("#818181"));
        monthInput.setText(arr[1]);
        yearInput.setTextColor(Color.parseColor("#818181"));
        yearInput.setText(arr[0]);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Because the post happens on detach, listeners hear about the submit only once this form
        // has left the window.
        if (submitted)
            EventBus.getDefault().post(new SubmitEvent());
    }

    @Override
    public void bind(Model model) {
        if (model == null) return;
        // The spinner is filled before setData so that setData's setSelection works against the
        // loaded adapter.
        setupGenderSpinner();
        // Prefills only when first name, last name, birth date and getCellNumber (the city) are
        // all non-null; the phone number is not checked, and a partial User leaves the form empty.
        if (model.getUser() != null && model.getUser().getFirstName() != null
                && model.getUser().getLastName() != null && model.getUser().getBirthDate() != null
                && model.getUser().getCellNumber() != null) {
            setData(model.getUser());

        }
        // Runs after setData, so its text colors replace the color setBirthDate applies to the
        // date inputs.
        setupFieldStyles();
        registerButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                validateAndSubmit(view);

            }
        });
    }

    private void setupFieldStyles() {
        nameInput.setHint(getResources().getString(R.string.name_register));
        nameInput.setTextColor(Color.parseColor("#525252"));
        nameInput.setHintColor("#c0c0c0");
        familyInput.setHint(getResources().getString(R.string.family_register));
        familyInput.setTextColor(Color.parseColor("#525252"));
        familyInput.setHintColor("#c0c0c0");
        dayInput.setHint(getResources().getString(R.string.day_register));
        dayInput.setTextColor(Color.parseColor("#525252"));
        dayInput.setHintColor("#c0c0c0");
        monthInput.setHint(getResources().getString(R.string.month_register));
        monthInput.setTextColor(Color.parseColor("#525252"));
        monthInput.setHintColor("#c0c0c0");
        yearInput.setHint(getResources().getString(R.string.year_register));
        yearInput.setTextColor(Color.parseColor("#525252"));
        yearInput.setHintColor("#c0c0c0");
        cityInput.setHint(getResources().getString(R.string.city_register));
        cityInput.setTextColor(Color.parseColor("#525252"));
        cityInput.setHintColor("#c0c0c0");


        // Moves focus from day to month once two characters are typed, matching the 2-character
        // length filter; the month watcher below does the same toward year.
        dayInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (dayInput.getText().toString().length() == 2) {
                    monthInput.requestFocus();
                }
            }
        });

        monthInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (monthInput.getText().toString().length() == 2) {
                    yearInput.requestFocus();
                }
            }
        });
    }

    private void setData(User user) {
        nameInput.setTextColor(Color.parseColor("#525252"));
        nameInput.setText(user.getFirstName());
        familyInput.setTextColor(Color.parseColor("#525252"));
        familyInput.setText(user.getLastName());
        setBirthDate(user.getBirthDate());
        // getIndex turns the stored gender code into a spinner position: 2 selects FEMALE at
        // position 0, and 1 or any other code selects MALE at position 1.
        genderSpinner.setSelection(Gender.getIndex(user.getGender()));
        cityInput.setTextColor(Color.parseColor("#525252"));
        cityInput.setText(user.getCellNumber());
    }

    /**
     * Checks run in a fixed order (name, family name, year, month, day, city) and stop at the
     * first failure, so only one field shows an error at a time.
     */
    private void validateAndSubmit(View view) {
        if (TextUtils.isEmpty(nameInput.getText())) {
            nameInput.setError(getResources().getString(R.string.invalid_field));
            return;
        }

        if (TextUtils.isEmpty(familyInput.getText())) {
            familyInput.setError(getResources().getString(R.string.invalid_field));
            return;
        }

        String year = yearInput.getText().toString();
        String month = monthInput.getText().toString();
        String day = dayInput.getText().toString();

        // Empty fields stay 0 rather than being parsed, since Integer.valueOf("") would throw; the
        // length checks below then reject them.
        int y = 0;
        if (!year.isEmpty()) {
            y = Integer.valueOf(year);

        }

        int m = 0;
        if (!month.isEmpty()) {
            m = Integer.valueOf(month);

        }

        int d = 0;
        if (!day.isEmpty()) {
            d = Integer.valueOf(day);

        }

        // These bounds cover getBirthDate's checks, so a form that passes never submits an empty
        // birth date.
        if (year.length() < 2) {
            yearInput.setError(getContext().getResources().getString(R.string.profile_date_error));
            yearInput.requestFocus();
            return;
        }

        if (month.length() < 1 || m < 1 || m > 12) {
            monthInput.setError(getContext().getResources().getString(R.string.profile_date_error));
            monthInput.requestFocus();
            return;
        }

        if (day.length() < 1 || d < 1 || d > 31) {
            dayInput.setError(getContext().getResources().getString(R.string.profile_date_error));
            dayInput.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(cityInput.getText())) {
            cityInput.setError(getResources().getString(R.string.invalid_field));
            return;
        }

        // submitProfile reads the fields again through the getters, so getBirthDate formats the
        // same text that just passed these checks.
        submitProfile(view);
    }

    private void submitProfile(final View view) {
        ProfileUpdateRequest.submit(getName(), getFamily(), getBirthDate(), getGender(), getCity(), new ProfileUpdateRequest.ProfileUpdateCallback() {
            // The fragment is closed first, and submitted is set so that SubmitEvent goes out when
            // this view detaches; the alert shows the response's message with no title and no
            // cancel button.
            @Override
            public void onSuccess(ProfileUpdateRequest.ProfileUpdateResponse sucRes) {
                AppUtils.closeTopFragment(getContext());

                submitted = true;

                AlertDialogView.Alert alert = AlertDialogView.Alert.builder()
                        .setTitle((Text) null)
                        .setDescription(Text.builder().setContent(sucRes.message).setColor("#004968").build())
                        .setHasCancelButton(false)
                        .build();

                Universe.getInstance().navigate(alert).onClick(view);

            }

            // Prefers the text RequestHelper extracts from the error and falls back to the
            // exception's own message when that is null; this alert is dispatched through
            // ElementTarget with the application context instead of through Universe.
            @Override
            public void onError(Exception error) {

                AppUtils.closeTopFragment(getContext());

                AlertDialogView.Alert alert = null;
                if (RequestHelper.getErrorMessage(error) == null) {

                    alert = AlertDialogView.Alert.builder()
                            .setTitle((Text) null)
                            .setDescription(Text.builder().setContent(error.getMessage()).setColor("#004968").build())
                            .setHasCancelButton(false)
                            .build();

                } else {
                    alert = AlertDialogView.Alert.builder()
                            .setTitle((Text) null)
                            .setDescription(Text.builder().setContent(RequestHelper.getErrorMessage(error)).setColor("#004968").build())
                            .setHasCancelButton(false)
                            .build();
                }
                new ElementTarget(TanzApp.getAppContext(), alert).dispatch(alert);
            }
        });
    }

    /**
     * Items end up as FEMALE at 0, MALE at 1 and the hint at 2; getCount reports one less, so the
     * dropdown lists only the two genders, while getView draws position getCount(), the hint, as
     * hint text.
     */
    private void setupGenderSpinner() {

        // The last item is a hint and is hidden from the list by getCount()
        ArrayAdapter adapter = new ArrayAdapter<String>(
                getContext(), R.layout.item_spinner) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                if (position == getCount()) {
                    ((TaContentTextView) view.findViewById(R.id.txt)).setText("");
                    ((TaContentTextView) view.findViewById(R.id.txt)).setHint(getItem(getCount()));
                }

                return view;
            }

            @Override
            public int getCount() {
                return super.getCount() - 1;
            }
        };



        // Specify the layout to use when the list of choices appears
        adapter.setDropDownViewResource(R.layout.item_spinner);
        adapter.addAll((Object[]) Gender.values());
        adapter.add("جنسیت");
        // Apply the adapter to the spinner
        genderSpinner.setAdapter(adapter);
        // adapter.getCount() is 2 here, which is the hint's position, so the spinner is asked to
        // start on the hint rather than on a gender.
        genderSpinner.setSelection(adapter.getCount());

    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Spinner options whose toString returns the label, which is what the adapter displays and
     * what getValue matches; the codes 2 for FEMALE and 1 for MALE (also the fallback) are what
     * ProfileUpdateRequest is sent and User.getGender holds.
     */
    public enum Gender {

        FEMALE("زن"),
        MALE("مرد");

        private final String label;

        Gender(String label) {
            this.label = label;
        }

        public static int getValue(String text) {
            switch (text) {
                case "زن":
                    return 2;
                default:
                    return 1;
            }

        }

        public static int getIndex(int value) {
            switch (value) {
                default:
                case 1:
                    return 1;
                case 2:
                    return 0;
            }
        }


        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * The model this view binds; builder() returns ModelBuilderImpl, and buildElement simply calls
     * build, so the required atom and title checks apply on either path.
     */
    public static abstract class Model implements Titled, Element {

        public static Model.ModelBuilder builder() {
            return new $AutoValue_EditProfileView_Model.ModelBuilderImpl();
        }

        public abstract User getUser();

        @Override
        public abstract String getTitle();


        public static abstract class ModelBuilder implements Titled.TitledBuilder<ModelBuilder>, ElementBuilder<ModelBuilder> {

            public abstract Model.ModelBuilder setUser(User user);

            public Model buildElement() {
                return build();
            }

            public abstract Model build();

        }

    }

    /**
     * Carries no data; posting it on the default EventBus only signals that a profile update
     * succeeded and the form has detached.
     */
    public static class SubmitEvent {

    }

}
