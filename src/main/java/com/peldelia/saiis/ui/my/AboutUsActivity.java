/*
 * Shows the app version on the about page; the bar's left icon closes it.
 */
package com.peldelia.saiis.ui.my;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * 关于我们：the app's name and installed version.
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding needs the layout set above, since it looks up barTop and tvVersion in it.
        ButterKnife.bind(this);
        barTop.setOnLeftImageClickListener(() -> finish());
        try {
            // Reads versionName of this app's own installed package; if the lookup fails, the
            // label keeps its layout text.
            tvVersion.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
