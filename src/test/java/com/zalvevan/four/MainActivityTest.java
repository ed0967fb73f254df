/*
 * Robolectric tests that launch MainActivity and drive each of its four tabs through clicks,
 * checking the pages shown, the texts rendered and the intents started. Started intents are read
 * off the activity's queue strictly in order, so each click's intent must be consumed before the
 * next check. Permission requests are answered by sending a result back to the request intent.
 * Clicks and tab switches idle the main looper so that posted work has run before each assertion.
 */
package com.zalvevan.four;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.location.LocationManager;
import android.net.Uri;
import android.os.*;
import android.provider.Settings;
import android.view.*;
import android.widget.*;

import androidx.viewpager2.widget.ViewPager2;

import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.zalvevan.four.common.App;
import com.zalvevan.four.ui.mime.main.MainActivity;
import com.zalvevan.four.ui.mime.photo.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    /**
     * Dumps the first screen's visible text to stdout. It then checks that the second tab moves
     * the pager to page 1 and records the page_tab2 event, and that iv_to_mine jumps to page 3.
     */
    @Test
    public void start() {
        print(launch().getWindow().getDecorView());
        ViewPager2 tabs = activity.findViewById(R.id.vp_main);
        tab(1);
        assertEquals(1, tabs.getCurrentItem());
        // The tab event is observed through the log line that statEventTab writes under the
        // VTBEventMgr tag.
        assertTrue(ShadowLog.getLogsForTag("VTBEventMgr").stream().anyMatch(log -> log.msg.equals("page_tab2")));
        click(R.id.iv_to_mine);
        assertEquals(3, tabs.getCurrentItem());
    }

    /**
     * Descends depth-first, but only into views that are shown and have on-screen area, so text on
     * hidden or off-screen pages is skipped.
     */
    private static void print(View view) {
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            if (view instanceof TextView) {
                System.out.println(((TextView) view).getText());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void tabOneShowsFreeSpaceAndFilesAndSendsAndReceives() throws Exception {
        // The data partition reports 1,000,000 blocks with 333,333 available, a third, which the
        // screen shows as 33%.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 0, 333_333);
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        new File(movies, "b.mp4").createNewFile();
        launch();
        assertEquals("33%", ShadowView.innerText(activity.findViewById(R.id.tv_size100)));
        assertEquals("可用1GB / 4GB", ShadowView.innerText(activity.findViewById(R.id.tv_ram_size)));
        // a.mp4 is created after launch while b.mp4 existed before. The check below therefore
        // shows that the listing is read again after leaving tab 0 and coming back, and that names
        // come out sorted.
        new File(movies, "a.mp4").createNewFile();
        tab(1);
        tab(0);
        // innerText joins the spread pages' texts with a space, which is why each page's
        // newline-ended text is followed by a space before the next page.
        assertEquals("共0个照片\n 共2个视频\na.mp4\nb.mp4 共0个音频\n", ShadowView.innerText(activity.findViewById(R.id.vp_spread)));
        ViewPager2 pages = activity.findViewById(R.id.vp_spread);
        // The pager and the radio group stay in step in both directions: clicking rb_center
        // selects page 1, and moving to page 2 checks rb_right.
        click(R.id.rb_center);
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(2);
        assertTrue(((CompoundButton) activity.findViewById(R.id.rb_right)).isChecked());

        // Each transfer button requests permissions first, and only a granted answer is followed
        // by the target screen's intent.
        click(R.id.iv_file_push);
        answer(true);
        opened("SelectFileMoreActivity");
        click(R.id.iv_file_get);
        answer(true);
        opened("ReceiverActivity");
        // With location off, the next intent that iv_file_get starts is the system location
        // settings screen.
        shadowOf(activity.getSystemService(LocationManager.class)).setLocationEnabled(false);
        click(R.id.iv_file_get);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next().getAction());
    }

    @Test
    public void tabTwoOpensFilesPhotosVideosWithPermissionAndThePrivacySpaceAfterAPassword() {
        launch();
        click(R.id.iv_two_file_receipt);
        opened("SelectFileActivity");
        click(R.id.iv_two_file_receipt2);
        assertEquals("public", opened("PhotoShowActivity").getStringExtra("type"));
        click(R.id.iv_two_file_receipt3);
        // A refused permission starts nothing and shows the 请打开权限 toast.
        answer(false);
        assertNull(next());
        assertEquals("请打开权限", ShadowView.innerText(ShadowToast.getLatestToast().getView()));
        click(R.id.iv_two_file_receipt3);
        answer(true);
        assertEquals(0, opened("MediaShowActivity").getIntExtra("tab", -1));

        // Before any password is saved, this button opens the setup screen. After saving, it opens
        // PrivacyPhotoActivity, whose text carries the saved hint.
        click(R.id.iv_two_file_receipt4);
        Activity setup = open(PrivacyActivity.class);
        ((TextView) setup.findViewById(R.id.et_pwd)).setText("1234");
        ((TextView) setup.findViewById(R.id.et_tishi)).setText("hint");
        setup.findViewById(R.id.btn_save).performClick();
        click(R.id.iv_two_file_receipt4);
        assertEquals("密码提示：hint", content(open(PrivacyPhotoActivity.class)));
    }

    @Test
    public void tabThreeEditsAPickedPhotoIntoANewFile() throws Exception {
        launch();
        click(R.id.iv_three2);
        // A refused permission on iv_three2 starts nothing.
        answer(false);
        assertNull(next());
        File png = new File(activity.getCacheDir(), "picked.png");
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(png));
        click(R.id.iv_three6);
        answer(true);
        // The intent returned here is the picker's request. It is answered with the PNG's file URI
        // as if the user had picked it.
        shadowOf(activity).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // peekNextStartedActivity leaves the editor's intent on the queue so that open() can
        // consume it.
        File target = new File(shadowOf(activity).peekNextStartedActivity().getStringExtra("out"));
        // The out file exists only after saving. The editor's content frame holds the image first
        // and the save button second, so clicking child 1 writes the file.
        assertFalse(target.exists());
        ((ViewGroup) open(EditImageActivity.class).findViewById(android.R.id.content)).getChildAt(1).performClick();
        assertTrue(target.length() > 0);
        click(R.id.iv_three5);
        opened("NineGridActivity");
    }

    /**
     * Toggles the personal setting on one launch and reads it back on a fresh launch, which proves
     * the choice outlives the activity instance. The test then checks where each row leads and
     * that another channel hides ll_gxh.
     */
    @Test
    public void tabFourKeepsThePersonalSettingAndOpensItsRows() {
        launch().findViewById(R.id.st_gxh).performClick();
        assertFalse(((CompoundButton) launch().findViewById(R.id.st_gxh)).isChecked());
        assertTrue(activity.findViewById(R.id.ll_gxh).isShown());
        click(R.id.ll_mine_message);
        opened("FeedbackActivity");
        click(R.id.ll_mine_about_us);
        opened("AboutActivity");
        click(R.id.ll_vip);
        opened("VipActivity");
        click(R.id.ll_mine_tiaokuan);
        assertEquals("本协议是您与示例企业之间就使用手机换机管家所订立的协议。", content(open(UserPrivacyOrAgreementActivity.class)));
        click(R.id.ll_mine_yinsi);
        // The privacy page shows the company line followed by App.APP_PRIVACY on a new line.
        assertEquals("示例企业重视手机换机管家用户的隐私。\n" + App.APP_PRIVACY, content(open(UserPrivacyOrAgreementActivity.class)));
        App.viterbi_app_channel = "huawei";
        View row = launch().findViewById(R.id.ll_gxh);
        // The channel is restored right after launch and before the assert, so a failed assert
        // cannot leave it changed for other tests in the same JVM.
        App.viterbi_app_channel = "official";
        assertEquals(View.GONE, row.getVisibility());
    }

    /**
     * setupActivity runs the activity through create, start and resume and makes it visible. Every
     * helper reads the stored field, so a later launch switches them all to the new instance.
     */
    private MainActivity launch() {
        return activity = Robolectric.setupActivity(MainActivity.class);
    }

    /**
     * Clicks the radio group's child at index and then runs pending main-looper work.
     */
    private void tab(int index) {
        ((RadioGroup) activity.findViewById(R.id.rg_main)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main looper so that work posted by listeners has run and any started intents are
     * queued before the next step.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String content(Activity screen) {
        return ShadowView.innerText(screen.findViewById(android.R.id.content));
    }

    /**
     * Consumes the next started intent, checks its target, and builds the activity from that
     * intent, so the new screen sees the extras the app put in.
     */
    private <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, opened(screen.getName())).setup().get();
    }

    private Intent opened(String screen) {
        Intent intent = next();
        // Matching on the class-name suffix lets callers pass a simple name such as "VipActivity".
        // If nothing was started, the intent is null and the test fails on this line.
        assertTrue(intent.getComponent().getClassName().endsWith(screen));
        return intent;
    }

    /**
     * Removes and returns the oldest unconsumed started intent, or null if there is none.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** As the system answers the permission request just made. */
    private void answer(boolean granted) {
        // The request intent carries the permission names. The reply must repeat them with one
        // result per name.
        Intent request = next();
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[permissions.length];
        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED. All names receive the same answer.
        Arrays.fill(results, granted ? 0 : -1);
        // Delivering the result to the same request intent routes it to the registered result
        // callback, which turns it into the listener's single boolean.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
    }
}
