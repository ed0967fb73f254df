/*
 * Builds the "mine" tab, a settings screen whose rows open the feedback, about, VIP, user
 * agreement and privacy policy pages, plus a switch for personalised event statistics. initView
 * sets up the switch and hides its row for the huawei channel. bindEvent gives the binding a click
 * handler that forwards to onClickCallback, which picks the target page by view id. Every resume
 * reports this tab to VTBEventMgr as PAGE_TAB4.
 */
package com.zalvevan.four.ui.mime.main.fra;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import com.zalvevan.four.R;
import com.zalvevan.four.common.App;
import com.zalvevan.four.databinding.FraMainMyBinding;
import com.zalvevan.four.ui.mime.vip.VipActivity;
import com.viterbi.basecore.EventStatConstant;
import com.viterbi.basecore.VTBEventMgr;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.baseUi.AboutActivity;
import com.viterbi.common.baseUi.FeedbackActivity;
import com.viterbi.common.baseUi.UserPrivacyOrAgreementActivity;

public class MyMainFragment extends BaseFragment<FraMainMyBinding, BasePresenter> {


    public static MyMainFragment newInstance() {
        return new MyMainFragment();
    }


    @Override
    public void initView() {
        // The channel is compared by exact string equality, so only the value "huawei" hides the
        // row. The switch below is still set up in either case.
        if (App.viterbi_app_channel.equals("huawei")) {
            binding.llGxh.setVisibility(View.GONE);
        }
        // The switch starts from the stored state, read through the one-argument
        // statEventPersonalType. It is checked before the listener is attached, so this first
        // setChecked does not write the state back.
        binding.stGxh.setChecked(VTBEventMgr.getInstance().statEventPersonalType(getActivity()));
        binding.stGxh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each user toggle writes the new state back through the two-argument overload.
                VTBEventMgr.getInstance().statEventPersonalType(getActivity(), isChecked);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not only on first creation, so each return to this tab is
        // reported again.
        VTBEventMgr.getInstance().statEventTab(getActivity(), EventStatConstant.PAGE_TAB4);
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View view) {
        Intent intent;
        // Ids that match no case below are ignored.
        switch (view.getId()) {
            case R.id.ll_mine_message:               //问题与反馈
                skipAct(FeedbackActivity.class);
                break;
            case R.id.ll_mine_about_us:                  //关于我们
                skipAct(AboutActivity.class);
                break;
            case R.id.ll_vip:     //vip
                // Unlike the feedback and about rows, this branch builds its own Intent instead of
                // calling skipAct.
                intent = new Intent(getActivity(), VipActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_mine_tiaokuan:           //用户协议
                intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                // The enum constant's name tells the page which document to show. The privacy
                // branch below sends the same extras plus the channel and App.APP_PRIVACY.
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.agreement.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "手机换机管家");
                startActivity(intent);
                break;
            case R.id.ll_mine_yinsi://隐私政策
                intent = new Intent(getContext(), UserPrivacyOrAgreementActivity.class);
                intent.putExtra("type", UserPrivacyOrAgreementActivity.PRIVACY.privacy.name());
                intent.putExtra("replayCompanyName", "示例企业");
                intent.putExtra("replayAppName", "手机换机管家");
                intent.putExtra("channelType", App.viterbi_app_channel);
                intent.putExtra("app_privacy", App.APP_PRIVACY);
                startActivity(intent);
                break;
        }
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fra_main_my;
    }
}
