/*
 * Builds the file-management tab, whose tiles open file selection, public photo browsing, media
 * browsing and a password-protected privacy space. Clicks go through onClickCallback. The privacy
 * tile reads the "pwd" SharedPreferences file to choose between password setup and the protected
 * photo screen. The media tile first requests storage permissions. initView attaches a banner to
 * binding.container, and each resume reports PAGE_TAB2.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.zalvevan.four.R;
import com.zalvevan.four.databinding.FraMainTwoBinding;
import com.zalvevan.four.ui.mime.main.MainActivity;
import com.zalvevan.four.ui.mime.media.MediaShowActivity;
import com.zalvevan.four.ui.mime.photo.PhotoShowActivity;
import com.zalvevan.four.ui.mime.photo.PrivacyActivity;
import com.zalvevan.four.ui.mime.photo.PrivacyPhotoActivity;
import com.zalvevan.four.ui.mime.transfers.SelectFileActivity;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionManager;

public class TwoMainFragment extends BaseFragment<FraMainTwoBinding, BasePresenter> {

    public static TwoMainFragment newInstance() {
        return new TwoMainFragment();
    }
    /**
     * Assigned on the first privacy-space click and fetched again on each later one.
     */
    private SharedPreferences sp;

    @Override
    public void onResume() {
        super.onResume();
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB2);
    }

    @Override
    public void initView() {
        VTBEventMgr.getInstance().statEventBanner(getActivity(), binding.container);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            case R.id.iv_two_file_receipt:  //选择文件
                skipAct(SelectFileActivity.class);
                break;
            case R.id.iv_two_file_receipt2: //图片管理
                Bundle bundle = new Bundle();
                bundle.putString("type", "public");
                skipAct(PhotoShowActivity.class, bundle);
                break;
            case R.id.iv_two_file_receipt3: //视频管理
                // Passes tab 0; startMedia hands whatever index it gets to
                // MediaShowActivity.startActivity.
                startMedia(0);
                break;
            case R.id.iv_two_file_receipt4: //隐私空间
                // no password set yet: go to password setup first
                sp = getBaseActivity().getSharedPreferences("pwd", Context.MODE_PRIVATE);
                // A missing "pwd" key and a stored empty value both read as "" here, so either
                // counts as no password and opens PrivacyActivity.
                if (sp.getString("pwd", "").equals("")) {
                    skipAct(PrivacyActivity.class);
                } else {
                    Bundle bundle1 = new Bundle();
                    // Only the stored hint under "tishi" is passed on, defaulting to "". The
                    // password itself is not put in the bundle.
                    bundle1.putString("tishi", sp.getString("tishi", ""));

                    skipAct(PrivacyPhotoActivity.class, bundle1);
                }
                break;
            // The cast needs the host to be MainActivity; any other context throws
            // ClassCastException.
            case R.id.iv_to_mine:
                ((MainActivity)mContext).toMine();
                break;
        }
    }

    private void startMedia(int tab) {
        PermissionManager.requestPermissions(this, new PermissionManager.OnPermissionListener() {
            @Override
            public void onResult(boolean isAllPermission) {
                // A refusal only shows a toast, using the blankj ToastUtils imported here. The
                // media screen opens only when every permission is granted.
                if (!isAllPermission) {
                    ToastUtils.showShort("请打开权限");
                } else {
                    MediaShowActivity.startActivity(mContext,tab);
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_two;
    }

}
