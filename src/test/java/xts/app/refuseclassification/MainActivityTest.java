package xts.app.refuseclassification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import xts.app.refuseclassification.activity.MainActivity;
import xts.app.refuseclassification.bao.ToastUtil;
import xts.app.refuseclassification.fragment.YYFragement;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void opensOnSearchAndBottomBarFollowsThePager() {
        MainActivity activity = Ui.start();
        ViewPager pager = activity.findViewById(R.id.vp);
        RadioButton seach = activity.findViewById(R.id.rdb_seach);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(seach.isChecked());
        assertTrue(activity.findViewById(R.id.edt_seach).isShown());

        activity.findViewById(R.id.rdb_settings).performClick();
        Ui.idle(1000);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.obutme).isShown());

        Ui.drag(pager, 20, 200, 300, 200);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(seach.isChecked());
    }

    @Test
    public void toastUtilReplacesTheTextOfOneToast() {
        MainActivity activity = Ui.start();
        ToastUtil.showToast(activity, "第一条");
        android.widget.Toast first = ShadowToast.getLatestToast();
        ToastUtil.showToast(activity, "第二条");
        assertSame(first, ShadowToast.getLatestToast());
        assertEquals("第二条", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yyFragementShowsItsPage() {
        MainActivity activity = Ui.start();
        YYFragement fragment = new YYFragement();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertEquals("垃圾分类", ((TextView) fragment.getView()).getText().toString());
    }
}
