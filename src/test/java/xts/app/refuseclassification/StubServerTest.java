package xts.app.refuseclassification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;

import xts.app.refuseclassification.activity.MainActivity;
import xts.app.refuseclassification.activity.MsgActivity;

/** Search and feedback against the stub server, started on the port of refuse.server. */
@RunWith(RobolectricTestRunner.class)
public class StubServerTest {
    private static final Path FEEDBACK = Path.of("stubs", "feedback.log");
    private static Process server;

    @BeforeClass
    public static void startServer() throws Exception {
        String port = String.valueOf(URI.create(System.getProperty("refuse.server")).getPort());
        server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RefuseServer.java", port)
                .inheritIO().start();
        for (int i = 0; i < 300; i++) {
            try (Socket socket = new Socket("localhost", Integer.parseInt(port))) {
                return;
            } catch (java.io.IOException notYet) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("the stub server did not start");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.destroy();
        server.waitFor();
    }

    private static RecyclerView search(MainActivity activity, String word) {
        EditText box = activity.findViewById(R.id.edt_seach);
        Ui.tap(box);
        box.setText(word);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity.findViewById(R.id.edt_recycle);
    }

    private static MsgActivity openFeedback() {
        MainActivity activity = Ui.start();
        activity.findViewById(R.id.obutme).performClick();
        return Robolectric.buildActivity(MsgActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    private static void post(MsgActivity form, String name, String msg, String tel) {
        ((EditText) form.findViewById(R.id.edt_name)).setText(name);
        ((EditText) form.findViewById(R.id.edt_msg)).setText(msg);
        ((EditText) form.findViewById(R.id.edt_tel)).setText(tel);
        form.findViewById(R.id.btn_post).performClick();
    }

    @Test
    public void searchListsTheMatchesAndToastsNoMatch() throws Exception {
        MainActivity activity = Ui.start();
        RecyclerView results = search(activity, "电池");
        Ui.await(() -> results.getAdapter().getItemCount() == 2);
        Ui.idle(100);
        assertNotNull(Ui.findText(results, "废电池"));
        assertNotNull(Ui.findText(results, "纽扣电池"));

        search(activity, "月饼盒子");
        Ui.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有找到“月饼盒子”的分类", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReplyAfterTheUserLeftStillShows() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        search(controller.get(), "月饼盒子");
        controller.pause().stop().destroy();
        Ui.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有找到“月饼盒子”的分类", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAResultShowsItsCategory() throws Exception {
        MainActivity activity = Ui.start();
        RecyclerView results = search(activity, "瓶");
        Ui.await(() -> results.getAdapter().getItemCount() == 2);
        Ui.idle(100);
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        TextView type = Ui.popup().getContentView().findViewById(R.id.tv_type);
        assertEquals("可回收垃圾", type.getText().toString());
    }

    @Test
    public void feedbackIsCheckedSentKeptAndTheScreenCloses() throws Exception {
        MsgActivity form = openFeedback();
        post(form, "", "垃圾桶太少", "13800000000");
        assertEquals("请输入您的姓名", ShadowToast.getTextOfLatestToast());

        post(form, "张三", "垃圾桶太少", "13800000000");
        Ui.await(form::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(Files.readString(FEEDBACK).endsWith("张三\t13800000000\t垃圾桶太少\n"));

        MsgActivity other = openFeedback();
        other.findViewById(R.id.iv_back).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void feedbackChecksStopAtTheFirstFailureInOrder() {
        MsgActivity form = openFeedback();
        String[][] cases = {
                {"张三", "", "1", "请描述您的问题"},
                {"张三", "问题", "", "请填写您的联系方式"},
                {"张三", "问题", "12345678901234", "请正确填写您的联系方式"},
                {"张三", "问".repeat(101), "1", "您输入的问题超过了100字"},
                {"张三张三张三张三张三张", "问题", "1", "您输入的联系人过长"},
        };
        for (String[] c : cases) {
            post(form, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(form.isFinishing());
    }

    @Test
    public void withNoServerBothCallsToastTheFailure() throws Exception {
        stopServer();
        try {
            MainActivity activity = Ui.start();
            search(activity, "电池");
            Ui.await(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

            MsgActivity form = openFeedback();
            post(form, "张三", "问题", "1");
            Ui.await(() -> !"网络连接失败".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("提交失败，请检查网络", ShadowToast.getTextOfLatestToast());
            assertFalse(form.isFinishing());
        } finally {
            startServer();
        }
    }
}
