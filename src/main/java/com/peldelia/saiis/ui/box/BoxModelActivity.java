/*
 * Shows box models in a two-column grid, with a cancel text that closes the screen. The adapter is
 * built over the list returned by boxModel.getAllModelList(), and the same boxModel is given to
 * the network base class through loadModel. onSuccess only asks the adapter to redraw, so a
 * response appears on screen only if the model changes that same list object in place.
 */
package com.peldelia.saiis.ui.box;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.model.IModel;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseNetActivity;
import com.peldelia.saiis.bean.BoxModelBean;
import com.peldelia.saiis.data.model.BoxModel;
import com.peldelia.saiis.ui.box.holder.BoxModelHolder;

public class BoxModelActivity extends BaseNetActivity {
    @BindView(R.id.rv_model)
    RecyclerView rvModel;
    @BindView(R.id.tv_cancel_bt)
    TextView tvCancelBt;

    /**
     * Serves both as the adapter's data source and as the network model returned by loadModel;
     * both rely on this single instance.
     */
    private BoxModel boxModel = new BoxModel();
    private CommonAdapter<BoxModelBean> commonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_box_model);
        // Must follow setContentView, because ButterKnife looks up rv_model and tv_cancel_bt in
        // the inflated layout; initModelRv and initTitle use those fields.
        ButterKnife.bind(this);
        initModelRv();
        initTitle();
    }

    private void initTitle() {
        tvCancelBt.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                finish();
            }
        });
    }

    private void initModelRv() {
        rvModel.setLayoutManager(new GridLayoutManager(this, 2));
        // The grid has two spans; each item is inflated from item_box_model and filled by
        // BoxModelHolder.
        commonAdapter=new CommonAdapter<BoxModelBean>(this,R.layout.item_box_model,boxModel.getAllModelList()) {
            @Override
            protected BaseHolder<BoxModelBean> getHolder(Context context, View parentView) {
                return new BoxModelHolder(context, parentView);
            }
        };
        rvModel.setAdapter(commonAdapter);
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{boxModel};
    }

    @Override
    public void onSuccess(String response) {
        // Redraws from the list passed in initModelRv; the response string is not read.
        commonAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String requestTag, Throwable throwable) {

    }

    @Override
    public void onFailure(String requestTag, String code, String hint) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
