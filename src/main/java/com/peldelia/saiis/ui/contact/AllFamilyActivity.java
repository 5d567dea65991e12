/*
 * Shows a paged, pull-to-refresh list of family contacts loaded through ConverseModel, and offers
 * a batch mode for checking and deleting several contacts at once. rvInit sets up the adapter,
 * delete button, title bar, popup menu and refresh listeners, then starts the first refresh. Each
 * request carries one of the REQUEST_CODE_* tags, which onSuccess, onFailure and onError switch on
 * to finish the matching step. sourceData is the one list read by the adapter, the holders,
 * select-all and delete, so each change to it is followed by notifyDataSetChanged. Checked items
 * leave the list as soon as delete is tapped and are put back if the request fails.
 */
package com.peldelia.saiis.ui.contact;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.evraria.axframe.adapter.adapter.CommonAdapter;
import com.evraria.axframe.holder.BaseHolder;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.model.IModel;
import com.evraria.axframe.mvp.view.base.IViewManager;
import com.evraria.axframe.mvp.view.rv.IRvManager;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseRvActivity;
import com.peldelia.saiis.data.model.ConverseModel;
import com.peldelia.saiis.ui.contact.holder.GroupFamilyHolder;
import com.peldelia.saiis.ui.contact.synccontact.ContactInfo;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftTextClickListener;

public class AllFamilyActivity extends BaseRvActivity {
    /**
     * transTitileState compares against this value only; any other flag returns the title to
     * normal mode.
     */
    private final String OPERATION_TRANS_TO_EDIT = "OPERATION_TRANS_TO_EDIT";
    private final String OPERATION_TRANS_TO_NORMAL = "OPERATION_TRANS_TO_NOEMAL";

    /**
     * Tags sent with each ConverseModel request and handed back to the result callbacks to pick
     * the matching completion step.
     */
    private final String REQUEST_CODE_GET = "REQUEST_CODE_GET";
    private final String REQUEST_CODE_GET_MORE = "REQUEST_CODE_GET_MORE";
    private final String REQUEST_CODE_DELETE = "REQUEST_CODE_DELETE";

    /**
     * Overwritten by every getHolder call, so it refers to the most recently created holder only.
     */
    private GroupFamilyHolder contactInfoHolder;
    private CommonAdapter<ContactInfo> familyCommonAdapter;
    @BindView(R.id.sab_title)
    SimpleActionBar sabTitle;
    @BindView(R.id.ly_outer)
    LinearLayout lyOuter;
    @BindView(R.id.ly_sync_bt)
    LinearLayout lySyncBt;

    /**
     * The left title text doubles as the select-all state: its click handler compares the current
     * text with LABEL_SELECT_ALL to decide whether to check or uncheck every item.
     */
    private final String LABEL_SELECT_ALL = "全选";
    private final String LABEL_UNSELECT_ALL = "全不选";
    /**
     * Returned by loadModel, so the results of its requests arrive in this activity's onSuccess,
     * onFailure and onError.
     */
    private ConverseModel converseModel = new ConverseModel();
    private List<ContactInfo> sourceData;
    /**
     * Filled when delete is tapped and kept until the request answers, so onSuccess can drop these
     * items or onRequestFailed can restore them.
     */
    private List<ContactInfo> deleteList = new ArrayList<>();
    /**
     * Index of the last page asked for: 0 after a refresh, raised before each load-more and
     * lowered again if that load-more fails. Example: after a refresh page is 0, load-more asks
     * for 1, a failure puts it back to 0, and the retry asks for 1 again.
     */
    private int page;
    private PopupWindow popupWindow;
    /**
     * Page size used by both refresh and load-more requests.
     */
    private static final int ROWS = 20;

    @Override
    protected IRvManager initRvManager() {
        // setRefresh(true, true) pairs with the refresh and load-more listeners installed in
        // initListener.
        return new IRvManager(R.id.fl_container).setRefresh(true, true);
    }

    @Override
    protected IViewManager initViewManager() {
        return new IViewManager(R.layout.activity_all_family)
                .setStatusBar(true);
    }

    @Override
    protected void refreshAgain() {
        // autoRefresh goes through the layout's refresh listener, so this ends in loadList.
        getRefreshLayout().autoRefresh();
    }

    @Override
    protected void rvInit() {
        // Assigned before initAllFamilyRv because the adapter and every holder keep this same list
        // reference.
        sourceData = converseModel.getAllFamily();
        initAllFamilyRv();
        inirDeleteEvent();
        initTitle();
        initPop();
        initListener();
        // Runs after initListener, so this first refresh reaches loadList.
        getRefreshLayout().autoRefresh();
    }

    private void initListener() {
        getRefreshLayout().setOnLoadMoreListener(layout -> loadMoreList());
        getRefreshLayout().setOnRefreshListener(layout -> loadList());
    }

    private void loadMoreList() {
        // Pre-increment: the first load-more after a refresh requests page 1.
        converseModel.getAllFamily(REQUEST_CODE_GET_MORE, ++page, ROWS);
    }

    private void loadList() {
        // Resetting page here makes the next load-more continue from page 1.
        page = 0;
        converseModel.getAllFamily(REQUEST_CODE_GET, 0, ROWS);
    }

    /**
     * Rounds to the nearest pixel; with density 3.0, 123dp gives (int)(369 + 0.5) = 369.
     */
    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    private void initTitle() {
        sabTitle.setOnLeftImageClickListener(
                () -> finish()
        );
        sabTitle.setOnRightImageClickListener(
                () -> {
                    // Half alpha dims the window while the popup shows; the dismiss listener from
                    // initPop sets it back to 1.
                    bgAlpha(0.5f);
                    // Placed relative to the top-left corner, 123dp right and 70dp down.
                    popupWindow.showAtLocation(lyOuter, Gravity.TOP | Gravity.LEFT, dip2px(123), dip2px(70));
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    popupWindow.update();
                }
        );
        TextView leftTextView = sabTitle.getLeftTextView();
        sabTitle.setOnLeftTextClickListener(new OnLeftTextClickListener() {
            @Override
            public void onClick() {
                if (leftTextView.getText().toString().equals(LABEL_SELECT_ALL)) {
                    leftTextView.setText(LABEL_UNSELECT_ALL);
                    setDataSelected(true);
                } else {
                    leftTextView.setText(LABEL_SELECT_ALL);
                    setDataSelected(false);
                }
            }

            private void setDataSelected(boolean isSeleceed) {
                // Changes only the selection flags; the adapter redraws from this same list after
                // notifyDataSetChanged.
                for (int i = 0; i < sourceData.size(); i++) {
                    sourceData.get(i).setisSeleced(isSeleceed);
                }
                familyCommonAdapter.notifyDataSetChanged();
            }
        });
    }

    private void inirDeleteEvent() {
        lySyncBt.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                //初始化
                deleteList.clear();
                //判空操作
                if (sourceData.size() == 0) {
                    return;
                }
                // Collects checked items in list order.
                for (int i = 0; i < sourceData.size(); i++) {
                    if (sourceData.get(i).isisSeleced()) {
                        deleteList.add(sourceData.get(i));
                    }
                }
                // With nothing checked, a warning is shown and no request is sent.
                if (deleteList.size() == 0) {
                    toast(R.string.warning_empty_delete_list);
                    return;
                } else {
                    // The list is updated right after sending, without waiting for the reply; the
                    // outcome arrives under REQUEST_CODE_DELETE in onSuccess or onRequestFailed.
                    converseModel.syncContactsGroup(REQUEST_CODE_DELETE, ConverseModel.OPERATION_FLAG_DELETE, deleteList);
                    //调用更新UI的接口
                    updateDeleteUI();
                }
            }
        });
    }

    /**
     * Removes, by name, every item in deleteList from the shown list, while the removal request is
     * under way. An unchecked item that shares a name with a checked one is removed too.
     */
    private void updateDeleteUI() {
        Logger.d(deleteList);
        for (int i = 0; i < sourceData.size(); i++) {
            for (int j = 0; j < deleteList.size(); j++) {
                if (sourceData.get(i).getName().equals(deleteList.get(j).getName())) {
                    sourceData.remove(sourceData.get(i));
                }
            }
        }
        Logger.d(sourceData);
        familyCommonAdapter.notifyDataSetChanged();
    }

    private void initAllFamilyRv() {
        getRecyclerView().setLayoutManager(new LinearLayoutManager(this));
        // Bound to the sourceData reference itself, so edits to that list appear after
        // notifyDataSetChanged.
        familyCommonAdapter = new CommonAdapter<ContactInfo>(this, R.layout.item_group_family, sourceData) {
            @Override
            protected BaseHolder getHolder(Context context, View itemView) {
                // Every holder shares sourceData and gets a callback that redraws the whole
                // adapter when the holder changes an item.
                contactInfoHolder = new GroupFamilyHolder(context, itemView).setDataSource(sourceData);
                return contactInfoHolder.setDataSource(sourceData)
                        .setOnClickListener(new GroupFamilyHolder.OnClickListener() {
                            @Override
                            public void updateUI() {
                                familyCommonAdapter.notifyDataSetChanged();
                            }
                        });
            }
        };
        getRecyclerView().setAdapter(familyCommonAdapter);
    }

    @Override
    protected IModel[] loadModel() {
        return new IModel[]{converseModel};
    }

    @Override
    public void onSuccess(String tag) {
        switch (tag) {
            // Refresh and load-more only stop their loading indicators here; the adapter is
            // redrawn after the switch.
            case REQUEST_CODE_GET:
                getRefreshLayout().finishRefresh();
                break;
            case REQUEST_CODE_GET_MORE:
                getRefreshLayout().finishLoadMore();
                break;
            case REQUEST_CODE_DELETE:
                // Drops any deleteList items still in sourceData, matched with equals.
                sourceData.removeAll(deleteList);
                break;
        }
        familyCommonAdapter.notifyDataSetChanged();
    }

    private void initPop() {
        LayoutInflater mLayoutInflater = LayoutInflater.from(this);
        View popView;
        LinearLayout addFromLocalLayout;
        LinearLayout addFromNewLayout;
        LinearLayout editLayout;
        //占位
        View zhanWei;
        // Inflated without a parent because the view is placed inside the PopupWindow.
        popView = mLayoutInflater.inflate(R.layout.pop_family_edit, null);
        addFromLocalLayout = (LinearLayout) popView.findViewById(R.id.ly_add_from_local);
        addFromNewLayout = (LinearLayout) popView.findViewById(R.id.ly_add_from_new);
        editLayout = (LinearLayout) popView.findViewById(R.id.ly_edit);
        zhanWei = popView.findViewById(R.id.v_zhanwei);
        // The last argument makes the popup focusable from creation.
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams
                .WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        // A background drawable is set together with outside-touch so that tapping outside the
        // popup dismisses it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        addFromLocalLayout.setOnClickListener(v -> {
            startActivity(new Intent(this, SyncContactsActivity.class));
            popupWindow.dismiss();
        });
        addFromNewLayout.setOnClickListener(v -> {
            startActivity(new Intent(this, SyncOneFamilyActivity.class));
            popupWindow.dismiss();
        });
        editLayout.setOnClickListener(v -> {
            // The edit option switches the list and title bar into batch mode.
            transTitileState(OPERATION_TRANS_TO_EDIT);
            popupWindow.dismiss();
        });
        // Tapping the v_zhanwei view inside the popup also closes it.
        zhanWei.setOnClickListener(v -> popupWindow.dismiss());
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup closes, so the window always returns to full opacity.
                bgAlpha(1f);
            }
        });
    }

    private void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    private void transTitileState(String operationFlag) {
        // Only OPERATION_TRANS_TO_EDIT enters batch mode; every other value goes to normal mode.
        if (operationFlag.equals(OPERATION_TRANS_TO_EDIT)) {
            transTitleToBatch();
        } else {
            transTitleToNormal();
        }
    }

    private void transTitleToNormal() {
        // Hides the checkboxes and clears all selections before the title bar is restored.
        updateBatchUI(false);
        //将左边的图片变为可见状态
        sabTitle.getLeftImageView().setVisibility(View.VISIBLE);
        //将左边的文字变为不可见状态
        sabTitle.getLeftTextView().setVisibility(View.GONE);
        sabTitle.getTitleTextView().setText(R.string.title_all_family);
        sabTitle.getRightImageView().setVisibility(View.VISIBLE);
        sabTitle.getRightTextView().setVisibility(View.GONE);
        // The delete button is shown only in batch mode.
        lySyncBt.setVisibility(View.GONE);
    }

    private void transTitleToBatch() {
        // Shows a checkbox on every item, all unchecked.
        updateBatchUI(true);
        //将左边的图片变为不可见状态
        sabTitle.getLeftImageView().setVisibility(View.GONE);
        //同步图标变为可见
        lySyncBt.setVisibility(View.VISIBLE);
        //将左边的文字变为全选并可见
        sabTitle.getLeftTextView().setText("全选");
        // Reset to the same text as LABEL_SELECT_ALL so the toggle always starts in its select-all
        // state.
        sabTitle.getLeftTextView().setVisibility(View.VISIBLE);
        //标题变为批量操作
        sabTitle.getTitleTextView().setText(R.string.title_batch_operation);
        sabTitle.getRightImageView().setVisibility(View.GONE);
        sabTitle.getRightTextView().setVisibility(View.VISIBLE);
        sabTitle.getRightTextView().setText(R.string.cancel_bt);
        // Cancel on the right returns to normal mode; this listener is set again each time batch
        // mode is entered.
        sabTitle.setOnRightTextClickListener(() -> {
            transTitleToNormal();
        });
    }

    private void updateBatchUI(boolean isBatch) {
        // Each item's checkbox visibility follows isBatch and its check is cleared; deleteList is
        // emptied as well so no earlier selection carries over.
        for (int i = 0; i < sourceData.size(); i++) {
            sourceData.get(i).setShowSelecCk(isBatch);
            sourceData.get(i).setisSeleced(false);
            deleteList.clear();
        }
        familyCommonAdapter.notifyDataSetChanged();
    }

    @Override
    public void lazyLoad() {
    }

    @Override
    public void onFailure(String tag, String code, String msg) {
        // Failures and errors share the same recovery path.
        onRequestFailed(tag);
    }

    @Override
    public void onError(String tag, Throwable e) {
        onRequestFailed(tag);
    }

    private void onRequestFailed(String tag) {
        switch (tag) {
            case REQUEST_CODE_GET:
                getRefreshLayout().finishRefresh();
                break;
            case REQUEST_CODE_GET_MORE:
                // Undoes the increment from loadMoreList so the next attempt asks for the same
                // page.
                page--;
                getRefreshLayout().finishLoadMore();
                break;
            case REQUEST_CODE_DELETE:
                // Puts back items that updateDeleteUI removed, skipping any still present
                // (contains uses equals). They are appended, so a restored item moves to the end
                // of the list.
                for (ContactInfo info : deleteList) {
                    if (!sourceData.contains(info)) {
                        sourceData.add(info);
                    }
                }
                break;
        }
        // Redrawn for every tag so restored items and stopped indicators show at once.
        familyCommonAdapter.notifyDataSetChanged();
    }
}
