package com.zalvevan.four;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;
import com.zalvevan.four.common.App;
import com.zalvevan.four.ui.mime.grid.NineGridActivity;
import com.zalvevan.four.ui.mime.main.MainActivity;
import com.zalvevan.four.ui.mime.main.fra.OneFile1MainFragment;
import com.zalvevan.four.ui.mime.main.fra.OneFile2MainFragment;
import com.zalvevan.four.ui.mime.main.fra.OneFile3MainFragment;
import com.zalvevan.four.ui.mime.media.MediaShowActivity;
import com.zalvevan.four.ui.mime.photo.PrivacyActivity;
import com.zalvevan.four.ui.mime.photo.PrivacyPhotoActivity;
import com.zalvevan.four.ui.mime.transfers.ReceiverActivity;
import com.zalvevan.four.ui.mime.transfers.SelectFileMoreActivity;
import com.zalvevan.four.ui.mime.vip.VipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private MainActivity activity;

    @After
    public void tearDown() {
        App.viterbi_app_channel = "official";
    }

    /** Starts the app and prints what the main screen shows: the start command. */
    @Test
    public void start() {
        print(launch().getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            if (view instanceof TextView) {
                System.out.println(indent + ((TextView) view).getText());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    @Test
    public void barSwitchesTabsAndMineIconShowsTabFour() {
        launch();
        ViewPager2 tabs = activity.findViewById(R.id.vp_main);
        tab(1);
        assertEquals(1, tabs.getCurrentItem());
        assertTrue(ShadowLog.getLogsForTag("VTBEventMgr").stream().anyMatch(log -> log.msg.equals("page_tab2")));
        click(R.id.iv_to_mine);
        assertEquals(3, tabs.getCurrentItem());
    }

    @Test
    public void freeSpaceOfTheDataPartition() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 0, 333_333);
        launch();
        assertEquals("33%", text(R.id.tv_size100));
        assertEquals("可用1GB / 4GB", text(R.id.tv_ram_size));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 2_000_000, 0, 1_500_000);
        launch();
        assertEquals("75%", text(R.id.tv_size100));
        assertEquals("可用6GB / 8GB", text(R.id.tv_ram_size));
    }

    @Test
    public void subPagesListTheirFilesAndRefreshOnResume() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        new File(pictures, "a.jpg").createNewFile();
        launch();
        assertEquals("共1个照片\na.jpg", files(OneFile1MainFragment.class));
        assertEquals("共0个音频\n", files(OneFile3MainFragment.class));
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        movies.mkdirs();
        new File(movies, "b.mp4").createNewFile();
        new File(movies, "a.mp4").createNewFile();
        tab(1);
        tab(0);
        assertEquals("共2个视频\na.mp4\nb.mp4", files(OneFile2MainFragment.class));
    }

    @Test
    public void subPageButtonsAndPagerStayInStep() {
        launch();
        ViewPager2 pages = activity.findViewById(R.id.vp_spread);
        click(R.id.rb_center);
        assertEquals(1, pages.getCurrentItem());
        pages.setCurrentItem(2);
        idle();
        assertTrue(((CompoundButton) activity.findViewById(R.id.rb_right)).isChecked());
        assertFalse(((CompoundButton) activity.findViewById(R.id.rb_center)).isChecked());
    }

    @Test
    public void sendAsksThenOpensFileSelection() {
        launch();
        click(R.id.iv_file_push);
        answer(true);
        assertEquals(SelectFileMoreActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void receiveWithLocationOnOpensReceiverAndOffOpensLocationSettings() {
        launch();
        LocationManager location = activity.getSystemService(LocationManager.class);
        shadowOf(location).setLocationEnabled(true);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        click(R.id.iv_file_get);
        answer(true);
        assertEquals(ReceiverActivity.class.getName(), next().getComponent().getClassName());
        shadowOf(location).setLocationEnabled(false);
        click(R.id.iv_file_get);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next().getAction());
    }

    @Test
    public void videosOpenOnTabZeroOnlyWithPermission() {
        launch();
        click(R.id.iv_two_file_receipt3);
        answer(false);
        assertNull(next());
        assertEquals("请打开权限", ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString());
        click(R.id.iv_two_file_receipt3);
        answer(true);
        Intent intent = next();
        assertEquals(MediaShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("tab", -1));
    }

    @Test
    public void privacySpaceAsksForAPasswordUntilOneIsSet() {
        launch();
        click(R.id.iv_two_file_receipt4);
        setPassword(next(), "1234", "生日");
        click(R.id.iv_two_file_receipt4);
        Intent intent = next();
        assertEquals(PrivacyPhotoActivity.class.getName(), intent.getComponent().getClassName());
        Activity space = Robolectric.buildActivity(PrivacyPhotoActivity.class, intent).setup().get();
        assertEquals("密码提示：生日", content(space));
        click(R.id.iv_two_file_receipt4);
        next();
        setPassword(new Intent(activity, PrivacyActivity.class), "", "");
        click(R.id.iv_two_file_receipt4);
        assertEquals(PrivacyActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void imageEntriesEditAPickedPhotoIntoANewFile() throws Exception {
        launch();
        click(R.id.iv_three2);
        answer(false);
        assertNull(next());
        click(R.id.iv_three2);
        answer(true);
        shadowOf(activity).receiveResult(next(), Activity.RESULT_CANCELED, null);
        idle();
        assertNull(next());
        File png = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(R.id.iv_three6);
        answer(true);
        shadowOf(activity).receiveResult(next(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
        Intent intent = next();
        File target = new File(intent.getStringExtra("out"));
        assertFalse(target.exists());
        assertEquals(png.length(), new File(intent.getStringExtra("src")).length());
        Activity editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        ((ViewGroup) ((ViewGroup) editor.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertTrue(target.length() > 0);
        click(R.id.iv_three5);
        assertEquals(NineGridActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void personalSwitchShowsTheStoredStateAndHidesOnHuawei() {
        CompoundButton personal = launch().findViewById(R.id.st_gxh);
        assertTrue(personal.isChecked());
        personal.performClick();
        assertFalse(((CompoundButton) launch().findViewById(R.id.st_gxh)).isChecked());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_gxh).getVisibility());
        App.viterbi_app_channel = "huawei";
        assertEquals(View.GONE, launch().findViewById(R.id.ll_gxh).getVisibility());
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        launch();
        int[] rows = {R.id.ll_mine_message, R.id.ll_mine_about_us, R.id.ll_vip};
        Class<?>[] screens = {FeedbackActivity.class, AboutActivity.class, VipActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(rows[i]);
            assertEquals(screens[i].getName(), next().getComponent().getClassName());
        }
        click(R.id.ll_mine_tiaokuan);
        String agreement = content(Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, next()).setup().get());
        assertEquals("本协议是您与示例企业之间就使用手机换机管家所订立的协议。", agreement);
        click(R.id.ll_mine_yinsi);
        String privacy = content(Robolectric.buildActivity(UserPrivacyOrAgreementActivity.class, next()).setup().get());
        assertEquals("示例企业重视手机换机管家用户的隐私。\n" + App.APP_PRIVACY, privacy);
    }

    private static String content(Activity screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }

    private void setPassword(Intent intent, String password, String hint) {
        assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
        Activity setup = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        ((TextView) setup.findViewById(R.id.et_pwd)).setText(password);
        ((TextView) setup.findViewById(R.id.et_tishi)).setText(hint);
        setup.findViewById(R.id.btn_save).performClick();
        assertTrue(setup.isFinishing());
    }

    private MainActivity launch() {
        activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        return activity;
    }

    private void tab(int index) {
        ((RadioGroup) activity.findViewById(R.id.rg_main)).getChildAt(index).performClick();
        idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String files(Class<? extends Fragment> page) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return ((TextView) fragment.requireView().findViewById(R.id.tv_files)).getText().toString();
            }
        }
        return null;
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Answers the permission request that was just made: all granted, or all refused. */
    private void answer(boolean granted) {
        Intent request = next();
        String[] permissions = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[permissions.length];
        Arrays.fill(results, granted ? 0 : -1);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        idle();
    }
}
