/*
 * Page that lists the files sitting directly in the shared Movies folder. initView calls
 * readVideo, which fills tv_files with the count followed by one name per line.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.os.Environment;

import com.zalvevan.four.R;
import com.zalvevan.four.databinding.FraOneFileBinding;
import com.zalvevan.four.utils.utils.FileUtils;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

public class OneFile2MainFragment extends BaseFragment<FraOneFileBinding, BasePresenter> {

    public static OneFile2MainFragment newInstance() {
        return new OneFile2MainFragment();
    }

    @Override
    public void initView() {
        readVideo();
    }

    public void readVideo() {
        // Only plain files are counted. For a folder holding a.mp4 and b.mp4, the text is the 视频
        // count of 2 followed by both names in sorted order.
        FileUtils.showFiles(binding.tvFiles, Environment.DIRECTORY_MOVIES, "视频");
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_one_file;
    }
}
