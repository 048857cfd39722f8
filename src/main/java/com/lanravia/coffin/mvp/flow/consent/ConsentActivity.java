/*
 * Shows the consent page of a ConsentFlow in a WebView with JavaScript on, and exposes
 * ConsentJsInterface to page scripts as "ConsentInterface" so the page can finish this activity
 * with its outcome. ConsentWebViewClient keeps links with the flow URL's scheme, host and port
 * inside the WebView and reloads them with the flow's post headers. Links to any other origin go
 * to an external activity. Back cancels only on a second press, and the result carries an empty
 * ExtraAppResponse that ConsentFragment reads.
 */
package com.lanravia.coffin.mvp.flow.consent;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.model.data.consent.ConsentFlow;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ConsentActivity extends AppCompatActivity {
    private WebView webView;
    /**
     * 0 means no pending back press; otherwise it holds the time of the last press in
     * milliseconds.
     */
    private long lastBackPressTime;
    private ConsentFlow consentFlow;

    public static Intent createIntent(Context context, ConsentFlow consentFlow, String goBackText) {
        Intent i = new Intent(context, ConsentActivity.class);
        i.putExtra("ExtraConsentFlow", consentFlow);
        i.putExtra("GoBackText", goBackText);
        return i;
    }

    @SuppressLint("AddJavascriptInterface")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        consentFlow = getIntent().getParcelableExtra("ExtraConsentFlow");
        lastBackPressTime = 0;

        setContentView(AppResources.Layout.coffin_consent);

        webView = (WebView) findViewById(AppResources.Id.webView);
        webView.setWebViewClient(new ConsentWebViewClient());
        // The bridge is added before the first load, so the first page can already call it.
        webView.addJavascriptInterface(new ConsentJsInterface(this), "ConsentInterface");

        // Settings are applied before loadUrl, so the first page runs with JavaScript enabled.
        setupWebView();
        webView.loadUrl(consentFlow.getUrl());
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(false);
        settings.setBuiltInZoomControls(false);
        settings.setDatabaseEnabled(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
    }

    // Leaving needs a second back press within one second of the previous one.
    @Override
    public void onBackPressed() {
        if (lastBackPressTime == 0) {
            lastBackPressTime = System.currentTimeMillis();
            Snackbar.make(webView, getIntent().getStringExtra("GoBackText"), Snackbar.LENGTH_SHORT).show();
        } else {
            long now = System.currentTimeMillis();
            // Presses 800 ms apart cancel; presses 1500 ms apart only show the hint again, and the
            // window restarts from the later press.
            if (now - lastBackPressTime <= 1000) {
                finishWithCancel();
            } else {
                Snackbar.make(webView, getIntent().getStringExtra("GoBackText"), Snackbar.LENGTH_SHORT).show();
                lastBackPressTime = now;
            }
        }
    }

    private void finishWithCancel() {
        Intent i = new Intent();
        // An empty ExtraAppResponse goes with the cancel, so the fragment passes an empty string
        // on to the presenter.
        i.putExtra("ExtraAppResponse", "");
        setResult(Activity.RESULT_CANCELED, i);
        finish();
    }

    private boolean isConsentOrigin(Uri uri) {
        if (uri == null || uri.getHost() == null || uri.getScheme() == null) return false;
        Uri base = Uri.parse(consentFlow.getUrl());
        // getPort is -1 when a URL names no port, so a URL without a port and one naming the
        // default port explicitly count as different origins.
        return uri.getScheme().equalsIgnoreCase(base.getScheme())
                && uri.getHost().equalsIgnoreCase(base.getHost())
                && uri.getPort() == base.getPort();
    }

    // A page on another origin opens in the browser, away from the consent bridge.
    private boolean openOutside(Uri uri) {
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
        return true;
    }

    private class ConsentWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (!isConsentOrigin(uri)) return openOutside(uri);
            // Returning true after loading by hand keeps the WebView from also loading the URL
            // itself without the headers.
            view.loadUrl(url, consentFlow.getPostHeaders());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (!isConsentOrigin(request.getUrl())) return openOutside(request.getUrl());
            // The page's own request headers are kept, and the flow's post headers override them
            // where the names match.
            Map<String, String> map = new HashMap<>(request.getRequestHeaders() == null ? Collections.<String, String>emptyMap() : request.getRequestHeaders());
            map.putAll(consentFlow.getPostHeaders());
            view.loadUrl(request.getUrl().toString(), map);
            return true;
        }
    }
}
