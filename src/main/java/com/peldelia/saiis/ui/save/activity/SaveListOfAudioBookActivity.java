/*
 * Shows the user's saved audiobooks as a numbered list and keeps it in step with loads and
 * deletions. Once the views are bound, init wires the back button and asks CollectionModel for the
 * list under the AUTO_BOOK_INFO key. It then gives a RecyclerView adapter the list the model
 * returns. The model answers through onSuccess, onFailure or onError, which redraw the rows or
 * show the empty view and close the loading dialog. A type-2 CancelSaveEventMessage from EventBus
 * replaces the list contents.
 */
package com.peldelia.saiis.ui.save.activity;

import android.arch.lifecycle.Lifecycle;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evraria.axframe.app.BaseApp;
import com.evraria.axframe.helper.SpHelper;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.autobook.AutoBookBean;
import com.peldelia.saiis.event.CancelSaveEventMessage;
import com.peldelia.saiis.newdata.model.CollectionModel;
import com.peldelia.saiis.ui.UIHelper;
import com.peldelia.saiis.ui.main.activity.playDetails.PlayDetailsActivity_;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.actionbarex.SimpleActionBar;

/**
 * Implements IPresenter so that CollectionModel, once attached in init, can hand results back to
 * this activity by request key.
 */
@EActivity(R.layout.activity_savelist_audiobook)
public class SaveListOfAudioBookActivity extends BaseActivity implements IPresenter {

    @ViewById(R.id.savelist_title)
    SimpleActionBar simpleActionBar;
    @ViewById(R.id.tv_savelist_count_string)
    TextView countString;
    @ViewById(R.id.iv_save_audiolist_more)
    ImageView more;
    @ViewById(R.id.rv_save_audiolist)
    RecyclerView recyclerView;
    @ViewById(R.id.vs_no_data)
    ViewStub mVsEmpty;

    private CommonAdapter<AutoBookBean> audioBookAdapter;
    /**
     * Starts as an empty placeholder and is replaced in init by the model's list. From then on the
     * adapter and this field share one list object.
     */
    private List<AutoBookBean> autoBookBeanList = new ArrayList<>();
    private CollectionModel collectionModel = new CollectionModel();
    private TextView mTvData;
    /**
     * Used both as the request key for the load, which onSuccess matches again, and as the extra
     * name under which a tapped book is passed on.
     */
    private static final String AUTO_BOOK_INFO = "AUTO_BOOK_INFO";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy so delete events reach this activity only while
        // it exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    @Click(R.id.iv_save_audiolist_more)
    void editSongList() {
        Bundle bundle = new Bundle();
        bundle.putString("SAVE_EDIT", "SAVE_EDIT_AUDIO");
        // Hands the edit screen the whole current list together with the mode string
        // SAVE_EDIT_AUDIO.
        bundle.putParcelableArrayList("AUTO_LIST", (ArrayList<? extends Parcelable>) autoBookBeanList);
        UIHelper.getInstance().turnToOtherActivityWithBundle(this, EditSavedAutoListActivity_.class, bundle);
        overridePendingTransition(R.anim.activity_up_in, R.anim.activity_up_out);
    }

    @AfterViews
    void init() {
        // A ViewStub can be inflated only once; after that, setVisibility on the stub is applied
        // to the inflated view, which is why later calls on mVsEmpty still show and hide the
        // no-data text.
        View inflate = mVsEmpty.inflate();
        mTvData = inflate.findViewById(R.id.textView);
        mTvData.setText(getString(R.string.no_audiobook));
        initLoadingDialog(true);//添加数据等待中
        // The empty view starts hidden and is shown only by onFailure or by onError.
        mVsEmpty.setVisibility(View.GONE);
        simpleActionBar.getTitleTextView().setTypeface(Typeface.DEFAULT_BOLD);
        simpleActionBar.getLeftImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Attaches this activity as the result target before the request below is made, together
        // with an AutoDispose scope that ends at ON_DESTROY.
        collectionModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        collectionModel.getAutoBookListData(AUTO_BOOK_INFO);
        showLoading();
        // The adapter built below wraps this exact list, so the rows show whatever it holds when
        // onSuccess calls notifyDataSetChanged.
        autoBookBeanList = collectionModel.getAutoBookData();

        audioBookAdapter = new CommonAdapter<AutoBookBean>(this, R.layout.item_search_details_song, autoBookBeanList) {
            @Override
            protected void convert(ViewHolder holder, final AutoBookBean autoBookBean, final int position) {

                TextView number = (TextView) holder.getView(R.id.tv_song_number);
                TextView songName = (TextView) holder.getView(R.id.tv_song_name);
                TextView songAuthor = (TextView) holder.getView(R.id.tv_song_author);
                RelativeLayout ll_song_container = (RelativeLayout) holder.getView(R.id.ll_song_container);
                // Each bind sets a fresh listener that captures this row's book, so a recycled row
                // opens the book it currently shows.
                ll_song_container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String deviceid = SpHelper.getData(BaseApp.getAppContext(), "DEVICE_ID", "DEVICE_ID", "");
                        if (deviceid.isEmpty()) {
                            ToastCenterUtil.show(SaveListOfAudioBookActivity.this, getResources().getString(R.string.please_bind_device));
                        } else {
                            Intent intent = new Intent(SaveListOfAudioBookActivity.this, PlayDetailsActivity_.class);
                            Bundle AutoBookBean = new Bundle();
                            // The details screen receives the tapped book plus the fixed values
                            // TYPE 1, FROM_HOME 1 and the play status string.
                            AutoBookBean.putParcelable(AUTO_BOOK_INFO, autoBookBean);
                            AutoBookBean.putInt("TYPE", 1);
                            AutoBookBean.putInt("FROM_HOME", 1);
                            AutoBookBean.putString("AUDIO_PLAY_STATUS", "PlaybackStarted");
                            intent.putExtras(AutoBookBean);
                            startActivity(intent);
                        }
                    }
                });

                // Positions are zero-based, so the first row shows 1 and the fifth shows 5.
                number.setText(position + 1 + "");
                songName.setText(autoBookBean.getTitle());
                songAuthor.setText(autoBookBean.getArtist());

            }
        };
        recyclerView.setAdapter(audioBookAdapter);
    }

    @Override
    public void onSuccess(String key) {
        // Only the AUTO_BOOK_INFO key sent from init is acted on; other keys are ignored and leave
        // the loading dialog open.
        switch (key) {
            case AUTO_BOOK_INFO:
                audioBookAdapter.notifyDataSetChanged();
                // The count is read after the list is filled, e.g. 3 books give 3个有声读物.
                countString.setText(autoBookBeanList.size() + "个有声读物");
                mVsEmpty.setVisibility(View.GONE);
                cancelLoading();
                break;
            default:
                break;
        }

    }

    @Override
    public void onFailure(String key, String codeStr, String result) {


        // Any failure code shows the empty view and closes the loading dialog.
        switch (codeStr) {
            case "4000":
            default:
                mVsEmpty.setVisibility(View.VISIBLE);
                cancelLoading();
                break;
        }

    }

    @Override
    public void onError(String key, Throwable throwable) {
        // Any thrown error is handled like a failure: the empty view appears and the loading
        // dialog closes.
        mVsEmpty.setVisibility(View.VISIBLE);
        cancelLoading();
    }

    @Subscribe
    public void updataDelectEvent(CancelSaveEventMessage eventMessage) {
        // Only TYPE 2 changes anything, refilling the list from DELECT_LIST and redrawing the
        // count and rows; TYPE 0 and 1 are accepted and ignored.
        if (eventMessage != null) {
            Bundle bundle = eventMessage.getBundle();
            int type = bundle.getInt("TYPE");
            switch (type) {
                case 0:

                    break;
                case 1:

                    break;
                case 2:
                    // Clearing and refilling keeps the same list object, so the adapter, which
                    // holds that object, sees the new contents.
                    autoBookBeanList.clear();
                    autoBookBeanList.addAll(bundle.getParcelableArrayList("DELECT_LIST"));
                    countString.setText(autoBookBeanList.size() + "个有声读物");
                    audioBookAdapter.notifyDataSetChanged();
                    break;
            }
        }

    }
}
