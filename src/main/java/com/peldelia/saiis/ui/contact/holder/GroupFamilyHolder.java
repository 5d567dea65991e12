/*
 * Binds one ContactInfo to a family-member row in a list split into online and offline groups.
 * showData draws the avatar, the check box state and visibility, and the name, then sets the click
 * handler and the group title. A click either opens CallNaviActivity_ for that contact or, while
 * check boxes are shown, toggles its selection and asks the OnClickListener to refresh. The title
 * logic reads the previous row from dataSource, so setDataSource must receive the displayed list
 * before any row other than the first is bound.
 */
package com.peldelia.saiis.ui.contact.holder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.peldelia.saiis.R;
import com.peldelia.saiis.ui.contact.CallNaviActivity_;
import com.peldelia.saiis.ui.contact.synccontact.ContactInfo;
import com.peldelia.saiis.utils.GlideHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupFamilyHolder extends BaseHolder<ContactInfo> {
    @BindView(R.id.tv_group_title)
    TextView tvGroupTitle;
    @BindView(R.id.iv_select_ck)
    ImageView ivSelectCk;
    @BindView(R.id.iv_head_icon)
    CircleImageView ivHeadIcon;
    @BindView(R.id.tv_family_name)
    TextView tvFamilyName;
    @BindView(R.id.ly_group_item)
    LinearLayout lyGroupItem;
    private CommonAdapter<ContactInfo> commonAdapter;
    private List<ContactInfo> dataSource;

    /**
     * Returns this, so it can be chained after the constructor along with setDataSource.
     */
    public GroupFamilyHolder setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    /**
     * Optional callback for selection changes. When it is null, a toggle changes the data, but
     * nothing in this holder redraws the row.
     */
    private OnClickListener onClickListener;

    /**
     * Implemented by the owner of the list; updateUI is called after each selection toggle.
     */
    public interface OnClickListener {
        void updateUI();
    }

    public GroupFamilyHolder setDataSource(List<ContactInfo> dataSource) {
        this.dataSource = dataSource;
        return this;
    }

    public GroupFamilyHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void showData(ContactInfo data) {
        //设置头像
        setImageRes(ivHeadIcon, data.getIcon(), GlideHelper.getRequestOptions());
        //是否选中状态
        ivSelectCk.setImageResource(data.isisSeleced() ? R.drawable.ck_red_checked : R.drawable.ck_red_unchecked);
        //显示选择框
        ivSelectCk.setVisibility(data.isShowSelecCk() ? View.VISIBLE : View.GONE);
        //名称
        tvFamilyName.setText(data.getName());
        // The handler is set on every bind and reads getData() at click time, so a recycled row
        // acts on the contact it currently shows.
        initItemClickEvent();
        //显示标题
        initGroupTitle();
    }

    /**
     * The list must put status-1 members before status-0 ones. Statuses [1,1,0,0] give the "in"
     * title at row 0 and the "out" title at row 2; row 0's title follows its own status.
     */
    private void initGroupTitle() {
        //标题分为  家人在线 家人离线
        if (getLayoutPosition() == 0) {
            tvGroupTitle.setVisibility(View.VISIBLE);
            tvGroupTitle.setText(getData().getStatus() == 1 ? R.string.title_family_in : R.string.title_family_out);
        } else {
            // Any other change, such as status 0 followed by 1, shows no title, so an online
            // member placed after an offline one gets no heading of its own.
            if (dataSource.get(getLayoutPosition() - 1).getStatus() == 1 && dataSource.get(getLayoutPosition()).getStatus() == 0) {
                tvGroupTitle.setVisibility(View.VISIBLE);
                tvGroupTitle.setText(R.string.title_family_out);
            } else {
                tvGroupTitle.setVisibility(View.GONE);
            }
        }

    }

    /**
     * 点击事件
     */
    private void initItemClickEvent() {
        lyGroupItem.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //多选框不可见
               if (!getData().isShowSelecCk()) {
                    //跳转详情
                    Intent intent = new Intent(context, CallNaviActivity_.class);
                    intent.putExtra("CALL_FROM", "CALL_FROM_FAMILY");
                    // IS_RESGISTERED is true only for status 1, the same status that the online
                    // group title uses.
                    intent.putExtra("IS_RESGISTERED", getData().getStatus() == 1 ? true : false);
                    Bundle bundle = new Bundle();
                    // putSerializable requires ContactInfo to be Serializable; the opened screen
                    // gets the whole contact under the CONTACT_INFO key.
                    bundle.putSerializable("CONTACT_INFO",getData());
                    intent.putExtras(bundle);
                    startActivity(intent, false);
                }else{
                    //多选框可见 进入选择保存
                    if (getData().isisSeleced()) {
                        getData().setisSeleced(false);
                    } else {
                        getData().setisSeleced(true);
                    }
                    // This branch does not redraw the check box itself; the visible change depends
                    // on the listener refreshing the list.
                    if(onClickListener!=null){
                        onClickListener.updateUI();
                    }
                }

            }
        });
    }
}
