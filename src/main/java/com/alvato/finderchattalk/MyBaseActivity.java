/*
 * Shows and hides one centred spinner laid over the subclass's layout. showProgressBar creates the
 * spinner on first use, and later calls only make it visible again. hideProgressBar does nothing
 * before the first show.
 */
package com.alvato.finderchattalk;

import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Base of the sign-up screens: an indeterminate progress indicator over the current screen.
 */
public class MyBaseActivity extends AppCompatActivity {

    private ProgressBar progressBar;

    public void showProgressBar() {
        if (progressBar == null) {
            progressBar = new ProgressBar(this);
            progressBar.setIndeterminate(true);
            // addContentView adds the spinner beside the existing content rather than replacing
            // it, and running it only once keeps repeated shows from stacking spinners.
            addContentView(progressBar, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
