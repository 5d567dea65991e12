/*
 * Scans for Bluetooth devices for 30 seconds, then shows a not-found panel or opens
 * ConnectAvailableActivity with the devices found. init passes the intent's search type to
 * setMatchKey before initBt and scan. scan starts scanning and schedules a message; handling it
 * stops the scan and checks getLstDevices(). The connect button hides the panel and scans again.
 * onDestroy removes pending handler work, so the timeout does not run after the activity is
 * destroyed.
 */
package com.peldelia.saiis.ui.box;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.IntentKey;
import com.peldelia.saiis.ui.box.BleUtil.BTUtil;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftTextClickListener;

@EActivity(R.layout.activity_search_box)
public class BoxSearchActivity extends BaseBleActivity {

    @ViewById(R.id.tv_point)
    TextView tvSearchPoint;
    @ViewById(R.id.ly_seacrh_fail)
    LinearLayout lyFindResult;
    @ViewById(R.id.bar_top)
    SimpleActionBar barTop;

    /**
     * Replaced in init by the ADD_SEARCH_TYPE extra, and becomes null if the intent does not carry
     * it.
     */
    String searchBoxType = "";
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            stopScan();
            if (getLstDevices().size() == 0) {
                tvSearchPoint.setVisibility(View.GONE);
                lyFindResult.setVisibility(View.VISIBLE);
            } else {
                // Bluetooth is closed before the hand-off. If the activity is finishing, the
                // launch is skipped, but closeBt has already run.
                closeBt();
                if (!isFinishing()) {
                    // The raw ArrayList cast requires getLstDevices() to return an ArrayList of
                    // Parcelable items, as parcelableArrayListExtra expects.
                    ConnectAvailableActivity_.intent(BoxSearchActivity.this).parcelableArrayListExtra("DEVICE_LIST", (ArrayList) getLstDevices()).start();
                }
            }
        }
    };

    @AfterViews
    void init() {
        searchBoxType = getIntent().getStringExtra(IntentKey.ADD_SEARCH_TYPE);
        setMatchKey(searchBoxType);
        initBt(true, new BTUtil.InitSuccessListener() {
            @Override
            public void toDo() {
            }
        });
        scan();
        initTile();
    }

    private void scan() {
        startScan();
        // Waits 30000 ms and then sends message 0. Both the pending Runnable and the message it
        // sends are removed by removeCallbacksAndMessages(null) in onDestroy.
        handler.postDelayed(new Runnable() {
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 30000);
    }

    private void initTile() {
        barTop.setOnLeftTextClickListener(new OnLeftTextClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Click(R.id.tv_connect_bt)
    void doConnect() {
        tvSearchPoint.setVisibility(View.VISIBLE);
        lyFindResult.setVisibility(View.GONE);
        // Shows the searching hint again, hides the failure panel and starts a new 30-second scan.
        scan();
    }

}
