/*
 * Builds the image-tools tab. Five tiles start a pick-one-photo-then-edit flow, one opens the
 * nine-grid screen and one switches to the mine tab. startEditImage asks for storage permissions
 * and opens an EasyPhotos album limited to one photo. It then creates a target file through
 * FileUtils.genEditFile and starts EditImageActivity with the picked path, the target path and
 * ACTION_REQUEST_EDITIMAGE. Each resume calls initEle and reports PAGE_TAB3.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.Manifest;
import android.view.View;

import com.zalvevan.four.R;
import com.zalvevan.four.databinding.FraMainThreeBinding;
import com.zalvevan.four.ui.mime.grid.NineGridActivity;
import com.zalvevan.four.ui.mime.main.MainActivity;
import com.zalvevan.four.utils.utils.FileUtils;
import com.zalvevan.four.utils.utils.GlideEngine;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.PermissionManager;
import com.xinlan.imageeditlibrary.editimage.EditImageActivity;

import java.io.File;
import java.util.ArrayList;

public class ThreeMainFragment extends BaseFragment<FraMainThreeBinding, BasePresenter> {
    /**
     * Request code passed to EditImageActivity.start along with the source and target paths.
     */
    private final int ACTION_REQUEST_EDITIMAGE = 9;
    public static ThreeMainFragment newInstance() {
        return new ThreeMainFragment();
    }


    @Override
    public void initView() {
        VTBEventMgr.getInstance().statEventExpress(getActivity(), binding.container5);
    }

    @Override
    public void onResume() {
        super.onResume();
        initEle();
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB3);
    }


    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {
            // These ids fall through to the same call, so another edit tile needs only another
            // case label here.
            case R.id.iv_three1:
            case R.id.iv_three2:
            case R.id.iv_three3:
            case R.id.iv_three4:
            case R.id.iv_three6:
                startEditImage();
                break;
            case R.id.iv_three5:
                skipAct(NineGridActivity.class);
                break;
            // The cast needs the host to be MainActivity; any other context throws
            // ClassCastException.
            case R.id.iv_to_mine:
                ((MainActivity) mContext).toMine();
                break;
        }
    }

    private void startEditImage() {
        PermissionManager.requestPermissions(this, new PermissionManager.OnPermissionListener() {
            @Override
            public void onResult(boolean isAllPermission) {
                // If any permission is refused, nothing happens and no message is shown.
                if (isAllPermission) {
                    // setCount(1) limits the pick to one photo, which is why only index 0 is read
                    // below.
                    EasyPhotos.createAlbum(mContext, false, true, new GlideEngine())
                            .setCount(1)
                            .setFileProviderAuthority("com.wpfxyys.sjxyd.fileprovider")
                            .start(new SelectCallback() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    // Guards against both a null list and an empty pick; either
                                    // way the editor stays closed.
                                    if (photos != null && photos.size() > 0) {
                                        // Each pick gets a new output file generated from the
                                        // package name, and its absolute path becomes the editor's
                                        // save target.
                                        final File file = FileUtils.genEditFile(mContext.getPackageName());
                                        EditImageActivity.start(mContext, photos.get(0).path, file.getAbsolutePath(), ACTION_REQUEST_EDITIMAGE);
                                    }
                                }

                                @Override
                                public void onCancel() {

                                }
                            });

                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Called from onResume each time the tab is shown. Its body is empty, so a resume only reports
     * the tab event.
     */
    public void initEle() {
    }


    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_three;
    }

}
