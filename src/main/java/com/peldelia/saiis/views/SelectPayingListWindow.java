/*
 * Popup that lists strings in a vertical RecyclerView and closes on a row tap or on the cancel
 * view. Each row shows its string in the song-number text view. Tapping a row shows a short toast
 * and dismisses; nothing else is done with the item.
 */
package com.peldelia.saiis.views;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Toast;

import com.peldelia.saiis.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SelectPayingListWindow extends BasePopupWindow implements View.OnClickListener {

    private List<String> datas ;
    private Activity contextInActivity ;
    public SelectPayingListWindow(Activity mContext, List<String> datas) {
        super(mContext);
        this.datas = datas;
        this.contextInActivity = mContext;
        cancle_view = findViewById(R.id.cancle_view);
        recyclerView = (RecyclerView) findViewById(R.id.rv_change_box);
        setViewClickListener(this,cancle_view);
        // A LinearLayoutManager stacks the rows vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        CommonAdapter mCommonAdapter = new CommonAdapter<String>(mContext, R.layout.item_search_details_song, datas) {
            @Override
            protected void convert(ViewHolder holder, String data, int posn) {
                // The row text is the raw string from datas, with no formatting.
                holder.setText(R.id.tv_song_number,data);
                holder.getView(R.id.ll_song_container).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener captures the constructor's mContext parameter, and the
                        // toast needs only that context.
                        Toast.makeText(mContext,"播放当前选中歌曲中....",Toast.LENGTH_SHORT).show();
                        // Dismissing after the toast closes the list as soon as a row is chosen.
                        dismiss();
                    }
                });
            }
        };
        recyclerView.setAdapter(mCommonAdapter);
    }

    private final RecyclerView recyclerView;
    private View cancle_view;

    @Override
    protected Animation initShowAnimation() {
        return getDefaultAlphaAnimation();
    }

    @Override
    protected Animation initExitAnimation() {
        return getExitAnimation();
    }

    @Override
    public View getClickToDismissView() {
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_song_list);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_view_song_list);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel view is routed here. Row taps are handled by their own listeners.
        switch (v.getId()){
            case R.id.cancle_view:
                dismiss();
                break;
            default:break;
        }
    }
}
