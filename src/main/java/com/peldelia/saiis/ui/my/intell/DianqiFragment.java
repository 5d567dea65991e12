/*
 * Shows a vertical list of appliances for one type. The type id comes from the fragment arguments
 * under DIANQI_TYPE and is read in onCreateView after the views are bound. It is then passed to
 * IntellModel, which supplies the list once; each row is inflated from item_type_dianqi and
 * wrapped in a DianqiHolder flagged FROM_TYPE_CLASS. The bindings are released in onDestroyView,
 * and the adapter is built again whenever the view is recreated.
 */
package com.peldelia.saiis.ui.my.intell;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.intellDianqi.Dianqi;
import com.peldelia.saiis.data.model.IntellModel;
import com.peldelia.saiis.ui.my.holder.DianqiHolder;

public class DianqiFragment extends Fragment {
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    Unbinder unbinder;

    //管理数据类
    private IntellModel intellModel = new IntellModel();

    //装载的类型ID
    String typeId;

    private CommonAdapter dianqiAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rv, null);
        unbinder = ButterKnife.bind(this, view);

        // The fragment must be created with an arguments bundle, and this must run before
        // initDianqiRv, which reads typeId; a bundle without this key yields a null id.
        typeId = getArguments().getString("DIANQI_TYPE");

        initDianqiRv();
        return view;
    }

    private void initDianqiRv() {
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is fetched only here, at view creation; the fragment keeps no other reference
        // to it for a later refresh.
        dianqiAdapter = new CommonAdapter<Dianqi>(getActivity(), R.layout.item_type_dianqi,
                intellModel.getDianqiList(typeId)) {
            @Override
            protected BaseHolder getHolder(Context context, View inflate) {
                return new DianqiHolder(context, inflate).setTypeFlag("FROM_TYPE_CLASS");
            }
        };
        rvContent.setAdapter(dianqiAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView field once the view is destroyed; onCreateView binds again
        // if the view is recreated.
        unbinder.unbind();
    }
}
