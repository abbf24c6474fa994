/*
 * Tests of the utility classes: month lengths and relative-time text from DateUtils, cache and
 * download paths and stream helpers from FileUtils, market intents and logging, JSON parsing, and
 * the QlToastUtils dialog toast. The time cases measure every offset from one captured now, and
 * several add 500 ms past a whole unit.
 */
package com.alnenor.foundation.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.alnenor.foundation.QlApplication;
import com.alnenor.foundation.model.IapInfo;
import com.alnenor.foundation.net.JsonParser;
import com.alnenor.foundation.util.DateUtils.RecentDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void monthLengthsFollowLeapYears() {
        // 2024, divisible by 4, and 2000, divisible by 400, are leap years; 1900, divisible by 100
        // but not by 400, is not.
        assertEquals(29, DateUtils.calculate(2024, 2));
        assertEquals(29, DateUtils.calculate(2000, 2));
        assertEquals(28, DateUtils.calculate(1900, 2));
        assertEquals(30, DateUtils.calculate(2023, 11));
        assertEquals(31, DateUtils.calculate(2023, 12));
    }

    @Test
    public void recentDateTextKeepsTheLargestUnit() {
        long now = System.currentTimeMillis();
        // 7,500,000 ms is 125 minutes, or 2 h 5 min, so only the hour unit is kept: type hour,
        // value 2.
        RecentDate rd = DateUtils.convertToRecentDate(now - 7500000);
        assertEquals(RecentDate.TYPE_HOUR, rd.getType());
        assertEquals(2, rd.getData());
        assertEquals("刚刚", DateUtils.formatToRecentDateText(now - 30 * 1000));
        assertEquals("5分钟前", DateUtils.formatToRecentDateText(now - 5 * 60 * 1000 - 500));
        assertEquals("3天前", DateUtils.formatToRecentDateText(now - 3 * 24 * 3600 * 1000L - 500));
        // A time in the future has no recent-date value, and its text falls back to "刚刚".
        assertNull(DateUtils.convertToRecentDate(now + 60000));
        assertEquals("刚刚", DateUtils.formatToRecentDateText(now + 60000));
    }

    @Test
    public void filePathsAndStreams() throws Exception {
        // The account name is part of the cache path, so it is set first.
        QlApplication.accountName = "acc1";
        String cache = FileUtils.getCacheImgPath();
        assertTrue(cache.endsWith(File.separator + "Qile" + File.separator + "acc1" + File.separator + "cacheImage" + File.separator));
        // Getting the path also creates the directory.
        assertTrue(new File(cache).isDirectory());
        String dir = FileUtils.getDownloadPath() + "sub" + File.separator;
        // getFilePath joins the directory and the name and creates the file there.
        assertEquals(dir + "a.txt", FileUtils.getFilePath("a.txt", dir));
        assertTrue(new File(dir + "a.txt").isFile());

        // Lines are joined without their newline characters.
        assertEquals("line1line2", FileUtils.inputStream2String(new ByteArrayInputStream("line1\nline2\n".getBytes("UTF-8"))));
        assertArrayEquals(new byte[]{1, 2, 3}, FileUtils.input2byte(new ByteArrayInputStream(new byte[]{1, 2, 3})));
        // A null stream gives null rather than an exception.
        assertNull(FileUtils.input2byte(null));
        try {
            // A missing file surfaces as an unchecked exception.
            FileUtils.readFile(dir + "missing.txt");
            fail();
        } catch (RuntimeException expected) {
        }

        // the first close that fails stops the rest
        final boolean[] closed = new boolean[1];
        try {
            // The null entry is skipped; the second closer throws, which comes out as a
            // RuntimeException.
            FileUtils.closeIO(null, () -> {
                throw new IOException("broken");
            }, () -> closed[0] = true);
            fail();
        } catch (RuntimeException expected) {
        }
        assertFalse(closed[0]);
    }

    @Test
    public void marketIntentAndLogs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("market://details?id=" + activity.getPackageName(), IntentUtils.getMarketIntent(activity).getDataString());
        // Nothing in Robolectric handles the market URI, so the list of market packages is empty.
        assertEquals(Collections.emptyList(), IntentUtils.getMarketPackageName(activity));
        // no market installed: nothing opens and nothing throws
        shadowOf(activity.getApplication()).checkActivities(true);
        IntentUtils.gotoAppMarcket(activity);

        LogUtils.debug("%d items in %s", 3, "bag");
        // The newest entry under the tag YZ_debug must be the formatted message.
        assertEquals("3 items in bag", ShadowLog.getLogsForTag("YZ_debug").get(ShadowLog.getLogsForTag("YZ_debug").size() - 1).msg);
        // The stack text starts with the exception's toString.
        assertTrue(LogUtils.getStackInfo(new IllegalStateException("boom")).startsWith("java.lang.IllegalStateException: boom"));
    }

    @Test
    public void jsonParserGivesNullOnMalformedTextAndWritesNulls() {
        // Malformed input gives null instead of throwing.
        assertNull(JsonParser.deserializeFromJson("{not json", RecentDate.class));
        IapInfo info = new IapInfo();
        info.setPrice("1");
        // Unset fields are written as null, in declaration order.
        assertEquals("{\"productId\":null,\"currencyCode\":null,\"price\":\"1\"}", JsonParser.serializeToJson(info));
    }

    @Test
    public void toastDialogShowsItsTypeAndIconThenGoes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final int[] dismissed = new int[1];
        // Type 4 is expected to show the fail icon on a black box, and the callback should run
        // once on dismissal.
        QlToastUtils.show(activity, 4, "保存成功", false, () -> dismissed[0]++);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView text = dialog.findViewById(com.alnenor.foundation.R.id.tv_dialog_toast);
        assertEquals("保存成功", text.getText().toString());
        assertEquals(0xFF000000, ((ColorDrawable) dialog.findViewById(com.alnenor.foundation.R.id.ll_dialog_toast).getBackground()).getColor());
        assertEquals(com.alnenor.foundation.R.drawable.icon_toast_fail, shadowOf(text.getBackground()).getCreatedFromResId());

        // After 1000 ms the toast dialog is gone and the callback has run exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertFalse(dialog.isShowing());
        assertEquals(1, dismissed[0]);

        QlToastUtils.showError(activity, "timeout", new IOException("x"));
        TextView error = ShadowDialog.getLatestDialog().findViewById(com.alnenor.foundation.R.id.tv_dialog_toast);
        // showError puts "连接失败：" before the message, and the exception does not appear in the
        // text.
        assertEquals("连接失败：timeout", error.getText().toString());
        // a toast within the second takes the place of the one before
        Dialog first = ShadowDialog.getLatestDialog();
        QlToastUtils.show(activity, "again");
        assertFalse(first.isShowing());
    }
}
