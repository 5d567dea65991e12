/*
 * Screen for creating or editing one alarm, with hour and minute wheels and rows for the note,
 * repeat and ring length. The mode is create when the "ALARM_RESOURCE" extra equals
 * "FROM_RESOURCE"; otherwise it is edit, and the AlarmBean comes from the "ALARM_DETAIL_INFO"
 * extra. Repeat is chosen in AlarmRepeatActivity, and onActivityResult replaces the bean with the
 * one that screen returns. The right action-bar text copies the wheel time, note and ring length
 * into the bean. It then returns the bean with the incoming edit position through setResult and
 * finishes.
 */
package com.peldelia.saiis.ui.my.functions.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aigestudio.wheelpicker.WheelPicker;
import com.evraria.axframe.listener.OnMultiClickListener;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.AlarmBean;
import com.peldelia.saiis.views.SimpleDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class AlarmDetailActivity extends BaseActivity {
    @BindView(R.id.wheel_hour)
    WheelPicker wheelHour;
    @BindView(R.id.wheel_miniute)
    WheelPicker wheelMiniute;
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.tv_repeat_value)
    TextView tvRepeatValue;
    @BindView(R.id.ll_set_repeat)
    LinearLayout llSetRepeat;
    @BindView(R.id.tv_int_value)
    TextView tvIntValue;
    @BindView(R.id.ll_set_ins)
    LinearLayout llSetIns;
    @BindView(R.id.tv_ring_value)
    TextView tvRingValue;
    @BindView(R.id.ll_set_ring)
    LinearLayout llSetRing;

    /**
     * Null in create mode until the repeat screen returns a bean or save creates one; in edit mode
     * it is read from the intent in updateUI.
     */
    private AlarmBean data;

    // The wheels' time as the screen opened.
    private String shownTime;

    /**
     * Kept in a field so the row click handler inside the ring-length list can dismiss the dialog
     * that list is shown in.
     */
    private SimpleDialog ringDialog;

    /**
     * Kept in a field because the row click handler refreshes the list through it.
     */
    private CommonAdapter selectionCommonAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_detail);
        ButterKnife.bind(this);
        setClickEvent(llSetIns,llSetRepeat,llSetRing);
        // Must run before the wheel positioning below, because in edit mode it loads data, which
        // the time parsing reads.
        initUIByResource();
        initTile();
        wheelHour.setData(getHourWheel());
        wheelMiniute.setData(getMiniuteWheel());
        if (!fromCreate()) {
            // An edit opens the wheels at the alarm's time, read as the list reads it.
            try {
                // Spaces are removed before parsing, so "07 : 30" becomes "07:30". Since both
                // wheel lists start at 0, the hour 7 is also position 7 and the minute 30 is
                // position 30.
                Date time = new SimpleDateFormat("HH:mm").parse(data.getDate().replace(" ", ""));
                wheelHour.setSelectedItemPosition(time.getHours());
                wheelMiniute.setSelectedItemPosition(time.getMinutes());
            } catch (ParseException e) {
                // If parsing fails, the wheels keep their initial positions.
                e.printStackTrace();
            }
        }
        // Captured after the wheels are positioned, so the save handler can tell whether the user
        // turned them.
        shownTime = getWheelTime();
    }

    private String getWheelTime() {
        // Joins the two selected entries, e.g. hour position 7 and minute position 5 give "07:05".
        return wheelHour.getData().get(wheelHour.getCurrentItemPosition()) + ":" + wheelMiniute.getData().get(wheelMiniute.getCurrentItemPosition());
    }

    //获取分钟
    private List getMiniuteWheel() {
        // Gives 60 entries "00".."59", starting at 0. Values below 10 get a leading zero,
        // e.g. 5 -> "05".
        List list = new ArrayList();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }
        }
        return list;
    }

    //获取小时
    private List getHourWheel() {
        // Gives 24 entries "00".."23", with the same zero padding, e.g. 9 -> "09".
        List list = new ArrayList();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                list.add("0" + i);
            } else {
                list.add("" + i);
            }
        }
        return list;
    }

    private void initTile() {
        // The back image finishes without calling setResult.
        barTop.setOnLeftImageClickListener(() -> finish());
        barTop.setOnRightTextClickListener(() -> {
            // In create mode the bean is new (or the one the repeat screen gave) and takes its
            // time from the wheels; an edit takes it once the wheels were turned.
            if (data == null) {
                data = new AlarmBean();
            }
            if (fromCreate() || !getWheelTime().equals(shownTime)) {
                data.setDate(getWheelTime());
            }
            data.setIns(tvIntValue.getText().toString());
            // The ring text such as "20s" has its "s" removed and is parsed as 20.
            data.setRingLength(Integer.parseInt(tvRingValue.getText().toString().replace("s", "")));
            Intent intent = new Intent();
            // Echoes the position the list sent, with 0 as the default, so the list knows which
            // row to update.
            intent.putExtra("ALARM_EDIT_POSITION", getIntent().getIntExtra("ALARM_EDIT_POSITION", 0));

            Bundle bundle = new Bundle();
            bundle.putSerializable("ALARM_DETAIL_INFO", data);
            intent.putExtras(bundle);
            setResult(0, intent);
            finish();
        });
    }

    private void initUIByResource() {
        boolean isFromCreate = fromCreate();
        if (!isFromCreate) {
            updateUI();
        }
        // The title string depends on the mode alone.
        barTop.getTitleTextView().setText(isFromCreate ? R.string.title_alarm_create : R.string.title_alarm_edit);
    }

    private void updateUI() {
        // In edit mode the bean extra must be present, since its getters are called right away.
        data = (AlarmBean) getIntent().getSerializableExtra("ALARM_DETAIL_INFO");
        tvIntValue.setText(data.getIns());
        setRepeatValue(data);
        tvRingValue.setText(data.getRingLength() + "s");
    }

    private void setRepeatValue(AlarmBean data) {
        tvRepeatValue.setText(new AlarmUtil(this).getRepeatLabel(data.getRepeat()));
    }


    private boolean fromCreate() {
        // The constant is on the left of equals, so a missing extra gives false, which means edit
        // mode.
        return "FROM_RESOURCE".equals(getIntent().getStringExtra("ALARM_RESOURCE"));
    }

    @Override
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_set_ins:
                // The note dialog is given tvIntValue, whose text is what save stores as the note.
                SimpleDialog simpleDialog = new SimpleDialog(this, "备注", tvIntValue);
                simpleDialog.show();
                break;
            case R.id.ll_set_repeat:
                Intent intent = new Intent(this, AlarmRepeatActivity.class);
                Bundle bundle = new Bundle();
                // Passes the current bean, which may still be null in create mode, to the repeat
                // screen with request code 0.
                bundle.putSerializable("ALARM_DETAIL_INFO", data);
                intent.putExtras(bundle);
                startActivityForResult(intent, 0);
                break;
            case R.id.ll_set_ring:
                ringDialog = new SimpleDialog(this, getRingLengthView(tvRingValue));
                ringDialog.show();
                break;

        }
    }

    private View getRingLengthView(final TextView tvRingValue) {
        View selectionView = getLayoutInflater().inflate(R.layout.dia_ring_length_select, null);
        //设置宽度全屏
        selectionView.setMinimumWidth(10000);
        RecyclerView rv_repeat_sure = selectionView.findViewById(R.id.rv_data);
        rv_repeat_sure.setLayoutManager(new LinearLayoutManager(this));
        // Three fixed choices. The one whose text equals the current ring value starts marked as
        // selected.
        final List<RingLength> selectionList = new ArrayList<>();
        selectionList.add(new RingLength("10s"));
        selectionList.add(new RingLength("20s"));
        selectionList.add(new RingLength("30s"));
        for (RingLength selection : selectionList) {
            if (selection.getSelection().equals(tvRingValue.getText().toString())) {
                selection.setSelected(true);
            }
        }
        selectionCommonAdapter = new CommonAdapter<RingLength>(this, R.layout.item_dia_ring_length, selectionList) {
            @Override
            protected void convert(ViewHolder holder, RingLength data, int position) {
                holder.setText(R.id.tv_selection_value, data.getSelection());
                ((ImageView) holder.getView(R.id.iv_selection_mark)).setImageResource(data.isSelected() ? R.drawable.ck_red_checked : R.drawable.ck_red_unchecked);
                holder.getView(R.id.ll_selection).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Every choice is cleared first. The tapped one is then marked, and its
                        // text becomes the ring value that save parses.
                        for (int i = 0; i < selectionList.size(); i++) {
                            selectionList.get(i).setSelected(false);
                        }
                        if (!data.isSelected()) {
                            data.setSelected(true);
                            tvRingValue.setText(data.getSelection());
                        }
                        selectionCommonAdapter.notifyDataSetChanged();
                        // Closes the dialog this list was shown in, through the field set when the
                        // ring row was clicked.
                        ringDialog.dismiss();
                    }
                });
            }
        };
        rv_repeat_sure.setAdapter(selectionCommonAdapter);
        return selectionView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The request code is not checked. A missing intent or a missing bean leaves the current
        // data and repeat label unchanged.
        if (data == null) {
            return;
        }
        this.data = (AlarmBean) data.getSerializableExtra("ALARM_DETAIL_INFO");
        if (this.data == null) {
            return;
        }
        setRepeatValue(this.data);
    }

    /**
     * One choice in the ring-length dialog: its display text such as "10s" and whether it is
     * checked.
     */
    private class RingLength {
        private String selection;
        private boolean selected;

        public RingLength() {

        }

        public RingLength(String selection) {
            this.selection = selection;
        }

        public String getSelection() {
            return selection;
        }

        public void setSelection(String selection) {
            this.selection = selection;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
