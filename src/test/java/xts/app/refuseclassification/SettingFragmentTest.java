package xts.app.refuseclassification;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

import xts.app.refuseclassification.activity.MainActivity;
import xts.app.refuseclassification.activity.ObutMeActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {
    private MainActivity openSettings() {
        MainActivity activity = Ui.start();
        activity.findViewById(R.id.rdb_settings).performClick();
        Ui.idle(1000);
        return activity;
    }

    @Test
    public void aboutRowOpensTheAboutScreen() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.obutme1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ObutMeActivity.class.getName(), started.getComponent().getClassName());
        ObutMeActivity about = Robolectric.buildActivity(ObutMeActivity.class, started).setup().get();
        assertNotNull(Ui.findText(about.getWindow().getDecorView(), "关于我们"));
    }

    @Test
    public void regionRowShowsTheSnackbarInTheThemeColour() {
        MainActivity activity = openSettings();
        activity.findViewById(R.id.obutme2).performClick();
        Ui.idle(500);
        View text = Ui.findText(activity.getWindow().getDecorView(), "暂未支持其他地区");
        ColorDrawable background = (ColorDrawable) ((View) text.getParent().getParent()).getBackground();
        assertEquals(activity.getResources().getColor(R.color.theme), background.getColor());
    }

    @Test
    public void clearCacheAsksFirstAndDeletesOnlyOnConfirm() throws Exception {
        MainActivity activity = openSettings();
        File folder = new File(activity.getCacheDir(), "images");
        assertTrue(folder.mkdirs() && new File(folder, "a.png").createNewFile()
                && new File(activity.getCacheDir(), "b.tmp").createNewFile());

        activity.findViewById(R.id.obutme3).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("缓存清理", shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Ui.idle(500);
        assertEquals(2, activity.getCacheDir().list().length);

        activity.findViewById(R.id.obutme3).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.idle(500);
        assertArrayEquals(new String[0], activity.getCacheDir().list());
        assertNotNull(Ui.findText(activity.getWindow().getDecorView(), "已清除缓存"));
    }
}
