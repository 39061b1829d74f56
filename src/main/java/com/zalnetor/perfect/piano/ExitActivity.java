/*
 * Shows the exit_app confirmation screen. The yes handler only closes this screen, while the no
 * handler starts MainActivity again before closing.
 */
package com.zalnetor.perfect.piano;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class ExitActivity extends Activity {

    public void yes(View v) {
        finish();
    }

    public void no(View v) {
        Intent intent = new Intent(this.getBaseContext(),
                MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exit_app);
    }
}
