/*
 * Shared base for the payment screens. It sets up a custom action bar with a title and a back
 * arrow, and it switches CardUtils verbosity and the status bar colour with the activity
 * lifecycle. The title comes from the activity's manifest label. Both the back arrow and the
 * system back key close the screen with a slide-right animation.
 */
package ir.dorrora.mobilepayment.binder.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import ir.dorrora.mobilepayment.R;
import ir.dorrora.mobilepayment.binder.format.CardUtils;
import ir.dorrora.mobilepayment.binder.format.DisplayUtils;

public abstract class BaseActivity extends AppCompatActivity
{
    private AppCompatImageView backIcon;
    private TextView titleView;
    private View decorView;
    private String title;

    @Override
    public void onBackPressed()
    {
        finish();
        super.onBackPressed();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestFeature has to run before any content view is set, so a subclass should call
        // setContentView only after this method returns.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        android.support.v7.app.ActionBar ab = getSupportActionBar();

        assert ab != null;

        ab.setDisplayShowTitleEnabled(false);
        ab.setDisplayShowHomeEnabled(false);

        ab.setDisplayShowCustomEnabled(true);
        ab.setDisplayShowTitleEnabled(false);

        // The bar layout is inflated without a parent and attached with setCustomView. Only after
        // that does it have a Toolbar parent, whose padding and content insets are zeroed so the
        // custom view spans the full width.
        View v = getLayoutInflater().inflate(R.layout.zz_sep_act_actbar, null);

        ab.setCustomView(v);

        Toolbar parent = (Toolbar) v.getParent();
        parent.setPadding(0, 0, 0, 0);
        parent.setContentInsetsAbsolute(0, 0);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        decorView = getWindow().getDecorView();

        // The title is read from this activity's label resource in the manifest; if the component
        // is not found, title stays null.
        try
        {
            title = getString(getPackageManager().getActivityInfo(getComponentName(), 0).labelRes);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // The title and back views are looked up in the decor view because the custom bar lives in
        // the window's action bar, not in the activity's content.
        titleView = (TextView) decorView.findViewById(R.id.title);
        titleView.setText(title);

        backIcon = (AppCompatImageView) decorView.findViewById(R.id.back_icon);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseActivity.this.onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // Verbose mode is switched off whenever any screen built on this class is destroyed.
        CardUtils.setVerbose(false);
        super.onDestroy();
    }

    @Override
    protected void onResume()
    {
        // Verbose mode is switched on every time a screen resumes, before the status bar colour is
        // applied.
        CardUtils.setVerbose(true);
        super.onResume();
        DisplayUtils.setStatusBarColor(this, R.color.zz_sep_blue);
    }
}
