/*
 * Shows short toasts through one shared Toast: the first call builds it on the application
 * context, and later calls only swap its text and show it again.
 */
package xts.app.refuseclassification.bao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.Toast;

public class ToastUtil {
    private static Toast toast = null;
    @SuppressLint("WrongConstant")
    public static void showToast(Activity activity, String content) {
        if (toast == null) {
            toast = Toast.makeText(activity.getApplication(), content, Toast.LENGTH_SHORT);
        } else {
            toast.setText(content);
        }
        toast.show();
    }
}
