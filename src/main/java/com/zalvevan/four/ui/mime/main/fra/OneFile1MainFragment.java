/*
 * Page that lists the files sitting directly in the shared Pictures folder. initView calls
 * readPhoto, which has FileUtils write the count and the sorted names into tv_files.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.os.Environment;

import com.zalvevan.four.R;
import com.zalvevan.four.databinding.FraOneFileBinding;
import com.zalvevan.four.utils.utils.FileUtils;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;

public class OneFile1MainFragment extends BaseFragment<FraOneFileBinding, BasePresenter> {

    public static OneFile1MainFragment newInstance() {
        return new OneFile1MainFragment();
    }

    @Override
    public void initView() {
        readPhoto();
    }

    public void readPhoto() {
        // Subfolders are filtered out. Calling readPhoto again rereads the folder and replaces the
        // text.
        FileUtils.showFiles(binding.tvFiles, Environment.DIRECTORY_PICTURES, "照片");
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_one_file;
    }
}
