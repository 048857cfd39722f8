/*
 * Shows a spinner dialog with no title that cannot be cancelled, plus a line of text. newInstance
 * places the text in the argument bundle. onCreateView tints the spinner and shows that text, or a
 * default string when no text was given. onStart then sizes the window to wrap its content in both
 * directions.
 */
package ir.dorrora.mobilepayment.binder.dialogs;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import ir.dorrora.mobilepayment.R;
import ir.dorrora.mobilepayment.binder.views.SepTextView;

public class ProgressDialogFragment extends DialogFragment {

    /**
     * Create an instance of ProgressDialogFragment with specified parameter.
     *
     * @param progressText message to show
     * @return new instance of ProgressDialogFragment
     */
    public static ProgressDialogFragment newInstance(String progressText) {
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        // Kept in the arguments rather than a field so the text survives recreation of the
        // fragment.
        args.putString("message", progressText);
        progressDialogFragment.setArguments(args);
        return progressDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.zz_sep_dlg_prg, container, false);
        setRetainInstance(true);

        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.sepProgress);
        // SRC_IN replaces the drawable's colours with the magenta resource while keeping the
        // drawable's alpha, so only the spinner's shape is tinted.
        progressBar.getIndeterminateDrawable().setColorFilter(
                android.support.v4.content.ContextCompat.getColor(getActivity(), R.color.zz_sep_magenta),
                PorterDuff.Mode.SRC_IN);

        SepTextView textView = (SepTextView) view.findViewById(R.id.tvProgressText);

        Bundle b = getArguments();
        // Missing arguments or a missing key fall back to the default string. A key present with a
        // null value sets null text instead.
        if (b != null && b.containsKey("message"))
            textView.setText(b.getString("message"));
        else
            textView.setText(getString(R.string.zz_prg_default));
        return view;
    }

    /**
     * stylize dialog window
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Both dimensions wrap their content, so the window stays compact around the spinner
            // rather than spanning the screen width.
            int width = ViewGroup.LayoutParams.WRAP_CONTENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
