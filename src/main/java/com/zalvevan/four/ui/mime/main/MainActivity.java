/*
 * Main screen: a four-page ViewPager2 that is switched by a bottom RadioGroup instead of by
 * swipes. onCreate builds the four tab fragments up front and hands them to the pager. The group's
 * checked-change listener turns the checked button into a page index and jumps there without
 * animation. toMine switches to the last tab through that same listener.
 */
package com.zalvevan.four.ui.mime.main;

import android.os.Bundle;
import android.widget.RadioGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.zalvevan.four.R;
import com.zalvevan.four.ui.adapter.MainPager2Adapter;
import com.zalvevan.four.ui.mime.main.fra.MyMainFragment;
import com.zalvevan.four.ui.mime.main.fra.OneMainFragment;
import com.zalvevan.four.ui.mime.main.fra.ThreeMainFragment;
import com.zalvevan.four.ui.mime.main.fra.TwoMainFragment;
import com.viterbi.common.base.BaseActivity;

import java.util.Arrays;

public class MainActivity extends BaseActivity {
    private RadioGroup rgMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager2 vpMain = findViewById(R.id.vp_main);
        vpMain.setAdapter(new MainPager2Adapter(this, Arrays.asList(OneMainFragment.newInstance(),
                TwoMainFragment.newInstance(), ThreeMainFragment.newInstance(), MyMainFragment.newInstance())));
        // Tab 1 has its own pager; each tab is made once.
        vpMain.setUserInputEnabled(false);
        vpMain.setOffscreenPageLimit(3);
        rgMain = findViewById(R.id.rg_main);
        // The index is the checked button's position among the group's children. The buttons must
        // therefore be direct children, in the same order as the fragment list. Any extra child
        // placed before them would shift every tab.
        rgMain.setOnCheckedChangeListener((group, checkedId) ->
                vpMain.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false));
    }

    /**
     * Checking rb_mine fires the listener above. If rb_mine is the group's fourth child, the pager
     * moves to page 3, the MyMainFragment page.
     */
    public void toMine() {
        rgMain.check(R.id.rb_mine);
    }
}
