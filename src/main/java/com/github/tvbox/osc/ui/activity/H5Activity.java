/*
 * Full-screen activity that shows one web page in a WebView, with JavaScript turned on and a back
 * button. onCreate hides the system bars, wires the back button and configures the WebView. It
 * then loads the URL passed in the launching intent under urlExtraKey and makes the status bar
 * transparent.
 */
package com.github.tvbox.osc.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.lorretec.BackClickListener;
import com.lorretec.WindowUtils;
import com.lorretec.StringDecoder;
import com.bidcdcdbj.R;

public final class H5Activity extends FragmentActivity {
    /**
     * Key that callers use when putting the page URL into the intent that starts this activity.
     */
    public static final String urlExtraKey = StringDecoder.decode("", "");
    public WebView webView;
    public ImageView backButton;

    public H5Activity() {
        super(R.layout.h5_activity);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // OR-ing onto the current flags keeps any that are already set. Sticky immersive mode lets
        // the bars reappear briefly on a swipe and then hide again.
        int uiOptions = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        getWindow().getDecorView().setSystemUiVisibility(uiOptions);

        this.backButton = findViewById(R.id.image_back);
        if (this.backButton != null) {
            this.backButton.setOnClickListener(new BackClickListener(this));
        }
        this.webView = findViewById(R.id.webView);

        // Each view lookup is null-guarded, so a layout without these ids leaves the screen partly
        // set up instead of crashing.
        WebSettings webSettings = (this.webView != null)
                ? this.webView.getSettings()
                : null;
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
        }
        if (this.webView != null) {
            this.webView.setWebChromeClient(new WebChromeClient());
        }

        if (this.webView != null) {
            String url = getIntent().getStringExtra(urlExtraKey);
            // An intent without the URL extra ends onCreate here, with nothing loaded into the
            // WebView.
            if (url == null) return;
            this.webView.loadUrl(url);
        }

        WindowUtils.setStatusBarTransparent(this, true);
    }
}
