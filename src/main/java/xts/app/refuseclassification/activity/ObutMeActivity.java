package xts.app.refuseclassification.activity;

import android.os.Bundle;
import android.os.Message;

import xts.app.refuseclassification.R;

/**
 * About screen, opened from the settings page.
 */
public class ObutMeActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obutme);
    }

    @Override
    void handleMessage(Message message) {

    }
}
