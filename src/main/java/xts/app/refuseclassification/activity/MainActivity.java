/*
 * Hosts a two-page ViewPager, with search at index 0 and settings at index 1, above a bottom
 * RadioGroup, and keeps the two in step both ways. onCreate fills the fragment list, sets the
 * pager adapter over it and adds the tab icons. onResume attaches the sync listeners and checks
 * the first tab once. Moving to the page already shown does not fire onPageSelected again, so the
 * two listeners do not bounce off each other.
 */
package xts.app.refuseclassification.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import xts.app.refuseclassification.R;
import xts.app.refuseclassification.fragment.SeachFragment;
import xts.app.refuseclassification.fragment.SettingFragment;

public class MainActivity extends BaseActivity {
    private ViewPager viewPager;
    private RadioButton rdb_seach, rdb_setting;
    public RadioGroup rg;
    private List<Fragment> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        viewPager = findViewById(R.id.vp);
        rg = findViewById(R.id.rg);
        rdb_seach = findViewById(R.id.rdb_seach);
        rdb_setting = findViewById(R.id.rdb_settings);
        // The list must be filled before the adapter is set, because getCount reads its size as
        // soon as the pager asks for pages.
        initlist();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Page index equals list index, so the add order in initlist fixes which page the
                // switch cases below treat as 0 and 1.
                return list.get(position);
            }

            @Override
            public int getCount() {
                return list.size();
            }
        });
        initView();
    }

    @Override
    void handleMessage(Message message) {

    }

    private void initlist() {
        list.add(new SeachFragment());
        list.add(new SettingFragment());
    }

    private void initView() {
        Drawable indexdrawable = getResources().getDrawable(R.drawable.yy_selector);
        indexdrawable.setBounds(0, 0, 60, 60);

        Drawable seachdrawable = getResources().getDrawable(R.drawable.seach_selector);
        // setCompoundDrawables draws a drawable at the bounds it already has, so each icon needs
        // explicit bounds, here 70x70 pixels, placed above the button text.
        seachdrawable.setBounds(0, 0, 70, 70);
        rdb_seach.setCompoundDrawables(null, seachdrawable, null, null);

        Drawable settingdrawable = getResources().getDrawable(R.drawable.setting_selector);
        settingdrawable.setBounds(0, 0, 70, 70);
        rdb_setting.setCompoundDrawables(null, settingdrawable, null, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on every return to the screen, so old page listeners are removed first to
        // avoid stacking duplicates; the radio listener needs no such step because
        // setOnCheckedChangeListener replaces the earlier one.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist; each checks its tab so the bottom bar follows
                // swipes.
                switch (position) {
                    case 0:
                        //底部选择
                        rdb_seach.setChecked(true);
                        break;
                    case 1:
                        //底部选择
                        rdb_setting.setChecked(true);
                        break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
               //获得当前按钮
                int curpage = group.getCheckedRadioButtonId();
                switch (curpage) {
                    case R.id.rdb_seach:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.rdb_settings:
                        viewPager.setCurrentItem(1);
                        break;
                }
            }
        });
        // On the first resume no button is checked yet. The listener is already attached, so
        // checking this button also moves the pager to page 0; later resumes keep the page.
        if (rg.getCheckedRadioButtonId() == -1) rdb_seach.setChecked(true);
    }

}
