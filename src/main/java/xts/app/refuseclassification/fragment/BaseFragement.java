/*
 * Base for the app's fragments: on attach it keeps the context and fetches the shared
 * RetrofitManager and DbHelperManager, so subclasses can use all three from onCreateView onwards.
 */
package xts.app.refuseclassification.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import xts.app.refuseclassification.until.DbHelperManager;
import xts.app.refuseclassification.until.RetrofitManager;

public  abstract class BaseFragement extends Fragment {
    protected Context context;
    protected RetrofitManager manager;
    protected DbHelperManager dbHelperManager;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        manager=RetrofitManager.getInstance();
        dbHelperManager=DbHelperManager.getInstance(context);
    }
}
