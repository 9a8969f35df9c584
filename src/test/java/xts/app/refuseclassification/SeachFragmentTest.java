package xts.app.refuseclassification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import xts.app.refuseclassification.activity.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class SeachFragmentTest {
    private static final String[] CATEGORIES = {"可回收物", "有害垃圾", "湿垃圾", "干垃圾"};

    @Test
    public void cardsShowTheCategoriesBesideEveryItem() {
        MainActivity activity = Ui.start();
        View root = activity.getWindow().getDecorView();
        ViewPager cards = activity.findViewById(R.id.vp_layout);
        assertEquals(4, cards.getAdapter().getCount());
        for (String name : CATEGORIES) {
            assertNotNull(name, Ui.findText(cards, name));
        }
        assertNotNull(Ui.findText(cards, "适宜回收、可循环利用的生活废弃物"));
        assertNotNull(Ui.findText(cards, "轻投轻放"));
        assertNotNull(Ui.findText(cards, "瓶罐清空后投放"));
        RecyclerView index = activity.findViewById(R.id.recycle_index);
        assertEquals(20, index.getAdapter().getItemCount());
        assertNotNull(Ui.findText(root, "报纸"));
    }

    @Test
    public void swipingCardsScrollsTheIndexAndScrollingTheIndexMovesTheCards() {
        MainActivity activity = Ui.start();
        ViewPager cards = activity.findViewById(R.id.vp_layout);
        RecyclerView index = activity.findViewById(R.id.recycle_index);
        LinearLayoutManager rows = (LinearLayoutManager) index.getLayoutManager();
        Ui.drag(cards, 300, 50, 20, 50);
        Ui.drag(cards, 300, 50, 20, 50);
        assertEquals(2, cards.getCurrentItem());
        // The third category starts after the six items of the first and the five of the second.
        assertEquals(11, rows.findFirstVisibleItemPosition());

        Ui.drag(index, 100, 20, 100, 150);
        int first = rows.findFirstVisibleItemPosition();
        assertTrue(first < 11);
        assertEquals(first < 6 ? 0 : 1, cards.getCurrentItem());
    }

    @Test
    public void tappingAnIndexRowOpensItsPopupOverADimmedWindow() {
        MainActivity activity = Ui.start();
        RecyclerView index = activity.findViewById(R.id.recycle_index);
        index.scrollToPosition(6);
        Ui.idle(100);
        index.findViewHolderForAdapterPosition(6).itemView.performClick();
        PopupWindow popup = Ui.popup();
        assertTrue(popup.isShowing());
        assertEquals("废电池", ((TextView) popup.getContentView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals("有害垃圾", ((TextView) popup.getContentView().findViewById(R.id.tv_type)).getText().toString());
        assertEquals(0.6f, activity.getWindow().getAttributes().alpha, 0.001);

        Ui.touch(popup.getContentView(), MotionEvent.ACTION_MOVE, 10, 10);
        assertFalse(popup.isShowing());
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0.001);
    }

    @Test
    public void touchingTheSearchBoxEntersSearchModeAndCancelLeavesIt() {
        MainActivity activity = Ui.start();
        EditText box = activity.findViewById(R.id.edt_seach);
        Ui.tap(box);
        View cancel = activity.findViewById(R.id.tv_cancle);
        assertTrue(cancel.isShown());
        assertTrue(activity.findViewById(R.id.edt_recycle).isShown());
        assertFalse(activity.findViewById(R.id.ll_index).isShown());
        assertFalse(activity.findViewById(R.id.rg).isShown());

        box.setText("电池");
        cancel.performClick();
        Ui.idle(0);
        assertEquals("", box.getText().toString());
        assertFalse(cancel.isShown());
        assertFalse(activity.findViewById(R.id.edt_recycle).isShown());
        assertTrue(activity.findViewById(R.id.ll_index).isShown());
        assertTrue(activity.findViewById(R.id.rg).isShown());
    }
}
