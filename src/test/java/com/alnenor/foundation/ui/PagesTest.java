/*
 * Robolectric tests of the page base classes: a BaseActivity subclass with a fragment stack,
 * loading and error groups and background work, and a BaseAsyncDialog. Each test builds its own
 * page and drives the main looper by hand through idle(), so posted work runs only when the test
 * asks for it.
 */
package com.alnenor.foundation.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alnenor.foundation.QileContextHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * Minimal activity that sets its content view in onBeforeOnCreate and places fragments in the
     * view with the id adFillView.
     */
    public static class PageActivity extends BaseActivity {
        @Override
        protected void onBeforeOnCreate(Bundle saveInstanceState) {
            setContentView(QileContextHelper.getLayout("qile_dialog_av"));
        }

        @Override
        protected int getFragmentContainerId() {
            return QileContextHelper.getId("adFillView");
        }
    }

    /**
     * Counts onVisable and onInvisable calls, so the tests can check when a page was hidden or
     * shown again.
     */
    public static class Page extends BaseFragment {
        int visible;
        int invisible;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new View(getActivity());
        }

        @Override
        public void onVisable() {
            visible++;
        }

        @Override
        public void onInvisable() {
            invisible++;
        }
    }

    /**
     * Runs every task already due on the main looper; delayed tasks stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fragmentStackSwitchesAndGoesBack() {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        Page root = new Page();
        Page second = new Page();
        Page third = new Page();
        // The first switch adds root; the second pushes second on top, which must hide root
        // exactly once.
        activity.switchToFragment(root, true);
        activity.switchToFragment(second, true);
        assertEquals(1, root.invisible);
        // without the stack the top one is replaced
        activity.switchToFragment(third, false);
        idle();
        // third replaced second at the top, leaving a stack of two entries, and second is no
        // longer added.
        assertEquals(Arrays.asList(root, third), activity.fragmentStack);
        assertTrue(third.isAdded());
        assertFalse(second.isAdded());

        // Back pops third, so root is shown again once and the activity stays open.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertEquals(Arrays.asList(root), activity.fragmentStack);
        assertEquals(1, root.visible);
        assertFalse(activity.isFinishing());
        // at the root, going back finishes the page
        root.goBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingAndErrorGroups() {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        activity.showLoadingGroup();
        assertTrue(activity.isLoadingGroupVisable());
        assertEquals("正在加载数据…", ((TextView) activity.findViewById(QileContextHelper.getId("txt_loading"))).getText().toString());
        activity.dismissLoadingGroup();
        assertFalse(activity.isLoadingGroupVisable());

        activity.showErrorGroup();
        assertEquals(View.VISIBLE, activity.errorGroup.getVisibility());
        assertEquals("网络连接失败，点击重试", ((TextView) activity.findViewById(QileContextHelper.getId("txt_error"))).getText().toString());
        activity.dismissErrorGroup();
        assertEquals(View.GONE, activity.errorGroup.getVisibility());
    }

    @Test
    public void actionsRunOffTheUiThreadAndStopWhenThePageGoes() throws Exception {
        PageActivity activity = Robolectric.buildActivity(PageActivity.class).setup().get();
        final Thread[] ran = new Thread[1];
        final CountDownLatch started = new CountDownLatch(1);
        final CountDownLatch interrupted = new CountDownLatch(1);
        // The 10-second sleep keeps the action running until finish() interrupts it; the latch
        // then shows that it was interrupted rather than finished.
        activity.execute(() -> {
            ran[0] = Thread.currentThread();
            started.countDown();
            try {
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                interrupted.countDown();
            }
        });
        assertTrue(started.await(5, TimeUnit.SECONDS));
        // The action ran on a pool thread, not on the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), ran[0]);

        final int[] posts = new int[1];
        // The first post runs on idle, raising the count to 1.
        activity.uiPost(() -> posts[0]++);
        idle();
        // This post, delayed by 1000 ms, is still pending when finish() runs.
        activity.uiPostDelayed(() -> posts[0]++, 1000);
        activity.finish();
        assertTrue(interrupted.await(5, TimeUnit.SECONDS));
        activity.uiPost(() -> posts[0]++);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After 2 seconds, past the delay, the count is still 1: neither the delayed post nor the
        // post made after finish ran.
        assertEquals(1, posts[0]);
    }

    @Test
    public void dialogsDropWorkAfterDismissAndKeepBackWhileLoading() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseAsyncDialog dialog = new BaseAsyncDialog(activity, android.R.style.Theme_Panel);
        dialog.setContentView(QileContextHelper.getLayout("qile_dialog_login_back"));
        dialog.show();
        idle();
        // While the loading group shows, a back press of down and up must not dismiss the dialog.
        dialog.showLoadingGroup();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        dialog.dismissLoadingGroup();
        // With loading hidden, the same back press dismisses the dialog.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        assertFalse(dialog.isShowing());

        final int[] runs = new int[1];
        // After dismiss, both the UI post and the background action are expected to be dropped, so
        // runs stays 0.
        dialog.uiPost(() -> runs[0]++);
        dialog.execute(() -> runs[0]++);
        idle();
        assertEquals(0, runs[0]);
    }
}
