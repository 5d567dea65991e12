/*
 * Popup with two actions for the saved-song list, plus a backdrop that closes it. The constructor
 * keeps the activity and the list, then routes the backdrop and both action rows to onClick.
 * onClick opens the search screen in save mode or opens the saved-song editor with the list, and
 * dismisses the popup after either one.
 */
package com.peldelia.saiis.views;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.peldelia.saiis.R;
import com.peldelia.saiis.bean.music.MusicInfoBean;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.save.activity.EditSavedSongActivity_;
import com.peldelia.saiis.ui.search.SearchMainActivity;

import java.util.ArrayList;
import java.util.List;

import razerdp.basepopup.BasePopupWindow;

public class SaveSongEditPopWindow extends BasePopupWindow implements View.OnClickListener {

    private List<MusicInfoBean> musicDataList ;
    private Activity contextInActivity ;
    public SaveSongEditPopWindow(Activity mContext, List<MusicInfoBean> musicDataList ) {
        super(mContext);
        this.contextInActivity = mContext;
        this.musicDataList = musicDataList;
        RelativeLayout other_view = (RelativeLayout) findViewById(R.id.other_view);
        LinearLayout ll_add_song = (LinearLayout) findViewById(R.id.ll_add_song);
        LinearLayout ll_edit_song = (LinearLayout) findViewById(R.id.ll_edit_song);
        setViewClickListener(this,other_view,ll_add_song,ll_edit_song);
    }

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
        // The whole popup view is the click-to-dismiss area.
        return getPopupWindowView();
    }

    @Override
    public View onCreatePopupView() {
        return createPopupById(R.layout.pop_edit_saved_songs);
    }

    @Override
    public View initAnimaView() {
        return findViewById(R.id.popup_edit_songs);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.other_view:
                dismiss();
                break;
            case R.id.ll_add_song:
                Bundle bundle1 = new Bundle();
                // SEARCH_TYPE is the only value passed to the search screen.
                bundle1.putString("SEARCH_TYPE", "SEARCH_TYPE_SAVE");
                UIHelper.getInstance().turnToOtherActivityWithBundle(contextInActivity, SearchMainActivity.class, bundle1);
                // Dismissing after the start call leaves the popup closed when the user comes
                // back.
                dismiss();
                break;
            case R.id.ll_edit_song:
                Bundle bundle = new Bundle();
                // The cast succeeds only if the constructor received an ArrayList. Element types
                // are not checked here.
                bundle.putParcelableArrayList("SAVE_EDIT_SONGLIST", (ArrayList<? extends Parcelable>) musicDataList);
                UIHelper.getInstance().turnToOtherActivityWithBundle(contextInActivity, EditSavedSongActivity_.class, bundle);
                // Called right after the activity starts so the slide-up animations apply to that
                // transition.
                contextInActivity.overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
                dismiss();
                break;
            default:
                break;
        }
    }
}
