/*
 * Builds the home tab: a storage gauge for the data partition, a three-page ViewPager2 of
 * file-category fragments kept in step with three radio buttons, and the send and receive entry
 * points. onResume calls into the three child fragments that initView creates. Any exception there
 * is caught and shown as a short toast. The pager and the radio buttons share
 * onCheckedChangeListener, and each updates the other without looping. Both send and receive
 * request permissions through XXPermissionManager. On Android 10 and above, receive first sends
 * the user to location settings when TjqUtil.isOpen reports location off.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zalvevan.four.R;
import com.zalvevan.four.databinding.FraMainOneBinding;
import com.zalvevan.four.ui.adapter.MainPager2Adapter;
import com.zalvevan.four.ui.mime.main.MainActivity;
import com.zalvevan.four.ui.mime.transfers.ReceiverActivity;
import com.zalvevan.four.ui.mime.transfers.SelectFileMoreActivity;
import com.zalvevan.four.utils.TjqUtil;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.XXPermissionManager;

import java.util.ArrayList;
import java.util.List;

public class OneMainFragment extends BaseFragment<FraMainOneBinding, BasePresenter> {
    /**
     * Indexed by pager position: 0 is rbLeft, 1 is rbCenter and 2 is rbRight, the same order as
     * mFragmentList.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();
    private List<Fragment> mFragmentList = new ArrayList<>();
    private OneFile1MainFragment oneFile1MainFragment;
    private OneFile2MainFragment oneFile2MainFragment;
    private OneFile3MainFragment oneFile3MainFragment;

    private List<String> path;
    private List<String> pathImage;
    private List<String> pathVideo;
    private List<String> pathAudio;
    private List<String> pathApp;
    private String pathLinkman;

    public static OneMainFragment newInstance() {
        return new OneMainFragment();
    }

    @Override
    public void initView() {
        showFreeSpace();
        oneFile1MainFragment = OneFile1MainFragment.newInstance();
        oneFile2MainFragment = OneFile2MainFragment.newInstance();
        oneFile3MainFragment = OneFile3MainFragment.newInstance();
        mFragmentList.add(oneFile1MainFragment);
        mFragmentList.add(oneFile2MainFragment);
        mFragmentList.add(oneFile3MainFragment);
        MainPager2Adapter adapter = new MainPager2Adapter(mContext, mFragmentList);
        // With only three pages, an offscreen limit of 3 lets ViewPager2 keep all of them alive
        // beside the current one.
        binding.vpSpread.setOffscreenPageLimit(3);
        binding.vpSpread.setAdapter(adapter);
        radioButtons.add(binding.rbLeft);
        radioButtons.add(binding.rbCenter);
        radioButtons.add(binding.rbRight);
        binding.vpSpread.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // position runs from 0 to 2 and matches the three buttons added above, so get()
                // stays in range.
                RadioButton radioButton = radioButtons.get(position);
                // The shared listener is detached while the button is checked, so this check made
                // in code does not call setCurrentItem again. It is reattached right after.
                radioButton.setOnCheckedChangeListener(null);
                radioButton.setChecked(true);
                radioButton.setOnCheckedChangeListener(onCheckedChangeListener);
            }
        });
        binding.rbLeft.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbCenter.setOnCheckedChangeListener(onCheckedChangeListener);
        binding.rbRight.setOnCheckedChangeListener(onCheckedChangeListener);
        path = new ArrayList<>();
        pathLinkman = "联系人列表:\n\r";
        pathImage = new ArrayList<>();
        pathVideo = new ArrayList<>();
        pathAudio = new ArrayList<>();
        pathApp = new ArrayList<>();
        VTBEventMgr.getInstance().statEventExpress(getActivity(), binding.container5);
    }

    private void showFreeSpace() {
        long left = getFreeSpace();
        long total = getTotalSpace();

        // Free space as a whole percent, truncated. For example, 12 GB free of 64 GB gives 0.1875
        // * 100 = 18.75, shown as 18.
        int progress = (int) ((double) left / total * 100);
        binding.circleProgressView.setProgress(progress, 1500L);
        binding.circleProgressView.setBackWidth(32);
        binding.circleProgressView.setProgWidth(30);
        binding.tvSize100.setText(progress + "%");
        // Sizes are divided by 10^9 and truncated, so 64,000,000,000 bytes shows as 64GB and
        // 12,900,000,000 bytes as 12GB.
        binding.tvRamSize.setText("可用" + left / 1000000000L + "GB / " + total / 1000000000L + "GB");
    }

    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener = (buttonView, isChecked) -> {
        // Events with isChecked false are ignored, so only a button becoming checked moves the
        // pager.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.rb_left:
                    binding.vpSpread.setCurrentItem(0);
                    break;
                case R.id.rb_center:
                    binding.vpSpread.setCurrentItem(1);
                    break;
                case R.id.rb_right:
                    binding.vpSpread.setCurrentItem(2);
                    break;
            }
        }
    };

    private long getFreeSpace() {
        // Both size helpers query the data partition and multiply block count by block size in
        // long arithmetic. This one counts only the blocks available to the app.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        return availableBlocks * blockSize;
    }

    private long getTotalSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        return totalBlocks * blockSize;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_file_push:
                // The lambda does not check isAllPermission: whenever XXPermissionManager calls
                // it, SelectFileMoreActivity opens. Sending also asks for the contacts
                // permissions, on top of storage and location.
                XXPermissionManager.requestPermissions(mContext,true, isAllPermission -> skipAct(SelectFileMoreActivity.class),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_CONTACTS,Manifest.permission.WRITE_CONTACTS);
                break;
            case R.id.iv_file_get:
                // location services must be on before receiving on Android 10+
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TjqUtil.isOpen(mContext)) {
                    // The location settings intent from TjqUtil.openGPS starts with request code
                    // 3000. This path opens no receive screen, so the user must tap receive again
                    // after turning location on.
                    Intent intent = TjqUtil.openGPS(mContext);
                    startActivityForResult(intent, 3000);

                } else {
                    // Receiving asks only for storage and fine location, not contacts.
                    XXPermissionManager.requestPermissions(mContext,true, isAllPermission -> skipAct(ReceiverActivity.class), Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
                }
                break;
            // The cast in this branch needs mContext to be MainActivity; any other host throws
            // ClassCastException.
            case R.id.iv_to_mine:
                ((MainActivity) mContext).toMine();
                break;
        }
    }

    /**
     * This is registered in a field initializer, which meets the rule that
     * registerForActivityResult be called before the fragment is created.
     */
    private ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getResultCode() == Activity.RESULT_OK) {
                result.getData();
            }
        }
    });

    @Override
    public void onResume() {
        super.onResume();
        // The three child refreshes run in order inside one try. If an earlier one throws, the
        // later ones are skipped and the toast shows instead.
        try {
            oneFile1MainFragment.readPhoto();
            oneFile2MainFragment.readVideo();
            oneFile3MainFragment.initData();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort("后台同步数据中...");
        }
        // The tab event is sent whether or not the refresh failed.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB1);
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_one;
    }

}
