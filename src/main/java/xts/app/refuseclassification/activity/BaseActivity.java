package xts.app.refuseclassification.activity;

import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import xts.app.refuseclassification.until.RetrofitManager;

/**
 * Gives every screen the shared Retrofit manager, as BaseFragement does for the pages.
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected RetrofitManager manager = RetrofitManager.getInstance();

    abstract void handleMessage(Message message);
}
