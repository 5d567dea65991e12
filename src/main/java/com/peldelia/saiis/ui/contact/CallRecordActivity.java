/*
 * Shows a paged list of call records for the device ID kept in shared preferences, in a
 * RecyclerView with pull-to-refresh and load-more. A refresh asks ConverseModel for page 0, and a
 * load-more asks for the page after the last one loaded; each kind carries its own request code.
 * The adapter is built over the list from converseModel.getCallRecords(), so onSuccess only
 * notifies it and then moves the page counter. Each callback closes both the refresh and the
 * load-more indicators, since one set of callbacks serves both request kinds.
 */
package com.peldelia.saiis.ui.contact;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.evraria.axframe.mvp.view.rv.IRvManager;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseRvActivity;
import com.peldelia.saiis.bean.CallRecord;
import com.peldelia.saiis.data.model.ConverseModel;
import com.peldelia.saiis.ui.contact.holder.CallRecordHolder;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class CallRecordActivity extends BaseRvActivity {
    @BindView(R.id.sab_title)
    SimpleActionBar sabTitle;
    @BindView(R.id.rv_call_record)
    RecyclerView rvCallRecord;
    @BindColor(R.color.white)
    int whiteColor;
    private ConverseModel converseModel = new ConverseModel();


    private CommonAdapter<CallRecord> recordCommonAdapter;

    /**
     * The two request codes let onSuccess tell a refresh from a load-more; any other code resets
     * the page.
     */
    private final String  REQUEST_CODE_GET = "REQUEST_CODE_GET";
    private final String  REQUEST_CODE_GET_MORE = "REQUEST_CODE_GET_MORE";
    /**
     * Page size sent with every request.
     */
    private final int ROWS = 20;

    /**
     * Index of the last page loaded, starting at 0. Example: after a refresh it is 0, so the next
     * load-more asks for page 1, and that request's success sets it to 1.
     */
    private int page;
    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.activity_call_record);
    }

    @Override
    protected IRvManager initRvManager() {
        return new IRvManager(R.id.fl_container)
                .setRefresh(true, true, whiteColor, whiteColor);
    }

    @Override
    protected void rvInit() {
        initTitle();
        initRecordRv();
        // Records of the active speaker: a refresh loads page 0, a load-more the page after the last.
        getRefreshLayout().setOnRefreshListener(layout -> converseModel.getCallRecorded(REQUEST_CODE_GET, activeSpeaker(), 0, ROWS));
        getRefreshLayout().setOnLoadMoreListener(layout -> converseModel.getMoreCallRecorded(REQUEST_CODE_GET_MORE, activeSpeaker(), page + 1, ROWS));
        // Called only after the adapter and both listeners are in place, so any load it starts has
        // somewhere to land.
        getRefreshLayout().autoRefresh();
    }

    /**
     * Read on every request, so a changed stored DEVICE_ID is used from the next refresh or
     * load-more.
     */
    private String activeSpeaker() {
        return SpHelper.getData(this, "DEVICE_ID", "DEVICE_ID", "");
    }

    private void initRecordRv() {
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        recordCommonAdapter = new CommonAdapter<CallRecord>(this,R.layout.item_call_record,converseModel.getCallRecords()) {
            @Override
            protected BaseHolder getHolder(Context context, View view) {
                return new CallRecordHolder(context,view);
            }
        };
        getRecyclerView().setAdapter(recordCommonAdapter);
    }


    private void initTitle() {
        sabTitle.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{converseModel};
    }


    @Override
    protected void refreshAgain() {
        // Goes back through the refresh listener, so it reloads from page 0 rather than repeating
        // the last request.
        getRefreshLayout().autoRefresh();
    }

    @Override
    public void onSuccess(String requestCode) {
        getRefreshLayout().finishRefresh();
        getRefreshLayout().finishLoadMore();
        updateCallRecord();
        // The page moves only on success: a failed load-more leaves it unchanged, so the next
        // load-more asks for the same page again.
        if(REQUEST_CODE_GET_MORE.equals(requestCode)) {
            page = page + 1;
        } else {
            page = 0;
        }
    }

    private void updateCallRecord() {
        recordCommonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String requestCode, Throwable e) {
        // Only the indicators are closed; the list and the page stay as they were.
        getRefreshLayout().finishRefresh();
        getRefreshLayout().finishLoadMore();
    }

    @Override
    public void onFailure(String requestCode, String code, String message) {
        getRefreshLayout().finishRefresh();
        getRefreshLayout().finishLoadMore();
    }



    @Override
    public void lazyLoad() {

    }
}
