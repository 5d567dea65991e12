/*
 * Shows one box model as a tappable row with a cover image and a name. Tapping opens
 * ConnectAvailableActivity_ with the model name as the search type.
 */
package com.peldelia.saiis.ui.box.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.IntentKey;
import com.peldelia.saiis.bean.BoxModelBean;
import com.peldelia.saiis.ui.box.ConnectAvailableActivity_;

public class BoxModelHolder extends BaseHolder<BoxModelBean> {

    @BindView(R.id.tv_model_cover)
    ImageView tvModelCover;
    @BindView(R.id.tv_model_name)
    TextView tvModelName;
    @BindView(R.id.ly_model)
    LinearLayout lyModel;

    public BoxModelHolder(Context context, View root) {
        super(context, root);

    }


    @Override
    public void showData(BoxModelBean data) {
        // The value from getBoxCoverUrl is used here as a drawable resource id and is set as the
        // image view's background, not its image.
        tvModelCover.setBackground(context.getDrawable(data.getBoxCoverUrl()));
        tvModelName.setText(data.getBoxName());
        lyModel.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                // The box name travels under IntentKey.ADD_SEARCH_TYPE, the same key
                // SetWifiActivity later reads into type and passes on.
                startActivity(new Intent(context, ConnectAvailableActivity_.class).putExtra(IntentKey.ADD_SEARCH_TYPE, data.getBoxName()), false);

            }
        });
    }
}
