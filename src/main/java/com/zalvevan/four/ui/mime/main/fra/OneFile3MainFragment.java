/*
 * Page that lists the files sitting directly in the shared Music folder. initView calls initData,
 * which fills tv_files through FileUtils.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.os.Environment;

import com.zalvevan.four.R;
import com.zalvevan.four.databinding.FraOneFileBinding;
import com.zalvevan.four.utils.utils.FileUtils;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

public class OneFile3MainFragment extends BaseFragment<FraOneFileBinding, BasePresenter> {

    public static OneFile3MainFragment newInstance() {
        return new OneFile3MainFragment();
    }

    @Override
    public void initView() {
        initData();
    }

    public void initData() {
        // If the folder is missing, the page shows a count of 0 with no names, instead of failing.
        FileUtils.showFiles(binding.tvFiles, Environment.DIRECTORY_MUSIC, "音频");
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_one_file;
    }
}
