/*
 * Lets the user choose how an alarm repeats, either from fixed presets or from a custom set of
 * weekdays, and returns the edited AlarmBean to the caller. onCreate builds both lists and
 * adapters before updateUI reads the incoming alarm and marks the matching rows. Every choice ends
 * in setSelectedResult, which stores a comma-separated day string and writes its parsed form into
 * data. Days are numbered 1 to 7 with 7 for Sunday, while the weekday list keeps Sunday at index
 * 0.
 */
package com.peldelia.saiis.ui.my.functions.alarm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.listener.OnMultiClickListener;
import com.orhanobut.logger.Logger;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.AlarmBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;
import per.goweii.actionbarex.listener.OnRightTextClickListener;

public class AlarmRepeatActivity extends BaseActivity {
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.rv_repeat)
    RecyclerView rvRepeat;
    @BindView(R.id.rv_weekday)
    RecyclerView rvWeekday;
    @BindView(R.id.ll_custom)
    LinearLayout llCustom;
    /**
     * Seven weekday rows for the custom panel: index 0 is Sunday and indexes 1 to 6 are Monday to
     * Saturday.
     */
    private List<DayBean> dayBeanList = new ArrayList<>();
    private List<Selection> selectionList = new ArrayList<>();
    private CommonAdapter selectionCommonAdapter;
    private CommonAdapter dayBeanCommonAdapter;
    /**
     * Current repeat days as numbers 1 to 7 joined by commas, for example "1,3,7"; an empty string
     * means the alarm rings once.
     */
    private String selectedResult = "";

    /**
     * Splits on commas and parses each non-empty piece, so "1," yields [1] and an empty string
     * yields an empty list; a non-numeric piece makes parseInt throw.
     */
    public List<Integer> getSelectedResult() {
        List<Integer> list = new ArrayList<>();
        if (TextUtils.isEmpty(selectedResult)) {
            return list;
        }
        String[] xx = selectedResult.split(",");
        for (int i = 0; i < xx.length; i++) {
            if (!TextUtils.isEmpty(xx[i])) {
                list.add(Integer.parseInt(xx[i]));
            }

        }
        return list;
    }

    /**
     * data must already be set; updateUI creates it before its own call, and the click handlers
     * only run after onCreate.
     */
    public void setSelectedResult(String selectedResult) {
        this.selectedResult = selectedResult;
        this.data.setRepeat(getSelectedResult());
    }

    /**
     * Read from the launching intent or created in updateUI, then put back into the result intent
     * on confirm.
     */
    private AlarmBean data;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_repeat);
        ButterKnife.bind(this);
        initDefaultRv();
        initCustomRv();
        updateUI();
        initTile();
    }

    private void initTile() {
        // Confirm returns the alarm under the same key it was read from, with result code 0; the
        // back image finishes without setting a result.
        barTop.setOnRightTextClickListener(new OnRightTextClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("ALARM_DETAIL_INFO", data);
                intent.putExtras(bundle);
                setResult(0, intent);
                finish();
            }
        });
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * With no alarm in the intent, this selects the first preset and gives a new AlarmBean an
     * empty repeat list. Otherwise AlarmUtil turns the repeat list into a label, and the preset
     * row whose name equals that label is selected.
     */
    private void updateUI() {
        this.data = (AlarmBean) getIntent().getSerializableExtra("ALARM_DETAIL_INFO");
        if (this.data == null) {
            selectionList.get(0).setSelected(true);
            selectionCommonAdapter.notifyDataSetChanged();
            this.data = new AlarmBean();
            setSelectedResult("");
        } else {
            CharSequence label = new AlarmUtil(this).getRepeatLabel(this.data.getRepeat());
            // For a custom alarm, the panel is shown and each listed day is checked. The label is
            // then replaced with the custom row's name, so that row is chosen even when the days
            // match a preset.
            if (this.data.getIsCustom() == 1) {
                llCustom.setVisibility(View.VISIBLE);
                for (int i = 0; i < dayBeanList.size(); i++) {
                    for (int j = 0; j < this.data.getRepeat().size(); j++) {
                        //日期7对应列表第0项（周日），1-6对应同序号项
                        if (this.data.getRepeat().get(j) % 7 == i) {
                            dayBeanList.get(i).setSelected(true);
                        }
                    }
                }
                dayBeanCommonAdapter.notifyDataSetChanged();
                label = "自定义";
            }
            // A list such as [1,3] gives the label "周一,周三", which names no row, so a non-custom
            // alarm with such days leaves every row unselected.
            for (int i = 0; i < selectionList.size(); i++) {
                if (selectionList.get(i).getSelectionName().equals(label)) {
                    selectionList.get(i).setSelected(true);
                    selectionCommonAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sunday comes first so that both a day number modulo 7 and the indexes read by
     * getSelectedResultByBar line up with these positions.
     */
    private void initDefaultCustomData() {
        dayBeanList.add(new DayBean("日"));
        dayBeanList.add(new DayBean("一"));
        dayBeanList.add(new DayBean("二"));
        dayBeanList.add(new DayBean("三"));
        dayBeanList.add(new DayBean("四"));
        dayBeanList.add(new DayBean("五"));
        dayBeanList.add(new DayBean("六"));
    }

    private void initDefaultRv() {
        initDefaultData();
        rvRepeat.setLayoutManager(new LinearLayoutManager(this));
        selectionCommonAdapter = new CommonAdapter<Selection>(this, R.layout.item_alarm_repeat, selectionList) {
            @Override
            protected void convert(ViewHolder holder, Selection selection, final int position) {
                // Each bind rewrites the panel's visibility: it is shown only while the selected
                // custom row is being bound, and hidden on any other bind.
                if (isCustomRepeat(position) && selection.isSelected()) {
                    llCustom.setVisibility(View.VISIBLE);
                } else {
                    llCustom.setVisibility(View.GONE);
                }
                //设置选择文本
                holder.setText(R.id.tv_selection_repeat, selection.getSelectionName());
                ImageView ivSelect = (ImageView) holder.getView(R.id.iv_select);
                ivSelect.setImageResource(selection.isSelected() ? R.drawable.ck_red_checked : R.drawable.ck_red_unchecked);
                holder.getView(R.id.ll_selection).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        if (selection.isSelected()) {//判读当前item是否已被选择，如果已经选择，则直接return
                            return;
                        }
                        // Deselects every row. If the custom row was the selected one, its checked
                        // weekdays are also cleared, so switching back to custom starts empty.
                        for (int i = 0; i < selectionList.size(); i++) {
                            if (selectionList.get(i).isSelected() && isCustomRepeat(i)) {
                                if (position != i) {
                                    clearCustomSelection();
                                }
                            }
                            selectionList.get(i).setSelected(false);//循环所有item设置未被选择状态
                        }
                        if (!selection.isSelected()) {//正在被选择的当前item状态设为选择状态
                            selection.setSelected(true);
                        }
                        // isCustom is 1 only for the last row. The custom row's day string is
                        // empty, so it stores no days until a weekday is checked; choosing 周一至周五
                        // stores "1,2,3,4,5", and data gets [1,2,3,4,5].
                        data.setIsCustom(isCustomRepeat(position) ? 1 : 0);
                        selectionCommonAdapter.notifyDataSetChanged();
                        setSelectedResult(selection.getRepeat());
                    }
                });
            }
        };
        rvRepeat.setAdapter(selectionCommonAdapter);

    }

    /**
     * 清空自定义
     */
    private void clearCustomSelection() {
        for (int i = 0; i < dayBeanList.size(); i++) {
            dayBeanList.get(i).setSelected(false);
        }
        dayBeanCommonAdapter.notifyDataSetChanged();
    }

    /**
     * Relies on initDefaultData adding the custom option last.
     */
    private boolean isCustomRepeat(int position) {
        return position == selectionList.size() - 1;
    }

    //初始化默认的重复选项：只响一次、每天、周一至周五、周六至周日、自定义
    private void initDefaultData() {
        // The once row and the custom row both start with an empty day string.
        selectionList.add(new Selection("只响一次", ""));
        selectionList.add(new Selection("每天", "1,2,3,4,5,6,7"));
        selectionList.add(new Selection("周一至周五", "1,2,3,4,5"));
        selectionList.add(new Selection("周六至周日", "6,7"));
        selectionList.add(new Selection("自定义", ""));
    }

    /**
     * 初始化自定义重复
     */
    private void initCustomRv() {
        initDefaultCustomData();
        //禁止横向滚动
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvWeekday.setLayoutManager(linearLayoutManager);
        dayBeanCommonAdapter = new CommonAdapter<DayBean>(this, R.layout.item_alarm_repeat_weekday, dayBeanList) {
            @Override
            protected void convert(ViewHolder holder, final DayBean dayBean, int position) {
                // Every bind resets the checkbox from its bean, so a recycled view shows the
                // bean's state rather than a leftover check.
                final CheckBox rb = (CheckBox) holder.getView(R.id.rb_weekday);
                rb.setText(dayBean.getDayName());
                rb.setChecked(dayBean.isSelected());
                rb.setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // After copying the checkbox state into the bean, the whole day string is
                        // rebuilt from all seven beans.
                        dayBean.setSelected(rb.isChecked());
                        Logger.d(dayBean.getDayName() + "~~~单机~~~~" + dayBean.isSelected());
                        String result = getSelectedResultByBar();
                        setSelectedResult(result);
                    }
                });
            }
        };
        /**
         * 关闭嵌套滚动
         */
        rvWeekday.setNestedScrollingEnabled(false);
        rvWeekday.setAdapter(dayBeanCommonAdapter);
    }

    /**
     * Each checked index from 1 to 6 is appended with a trailing comma, and Sunday at index 0 is
     * added last as 7. Checking Sunday, Monday and Wednesday gives "1,3,7". Checking only Monday
     * gives "1,", which getSelectedResult reads as [1]. Checking nothing gives an empty string.
     */
    private String getSelectedResultByBar() {
        StringBuffer result = new StringBuffer("");
        boolean isSunSelected = false;
        for (int i = 0; i < dayBeanList.size(); i++) {
            if (dayBeanList.get(i).isSelected()) {
                if (i == 0) {
                    isSunSelected = true;
                } else {
                    result.append(i + ",");
                }
            }
        }
        //周日写在最后
        if (isSunSelected) {
            result.append(7);
        }

        Logger.d("选中结果：" + result.toString());
        return result.toString();
    }


    /**
     * One preset row: its shown name, its day string in the selectedResult format, and whether it
     * is the chosen row.
     */
    class Selection {

        String selectionName;

        boolean selected;

        String repeat;

        public String getRepeat() {
            return repeat;
        }

        public void setRepeat(String repeat) {
            this.repeat = repeat;
        }

        public Selection(String selectionName, String repeat) {
            this.selectionName = selectionName;
            this.repeat = repeat;
        }

        public Selection() {
        }

        public String getSelectionName() {
            return selectionName;

        }

        public void setSelectionName(String selectionName) {
            this.selectionName = selectionName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * One weekday checkbox: its short day label and whether it is checked.
     */
    class DayBean {
        public DayBean(String dayName) {
            this.dayName = dayName;
        }

        String dayName;

        boolean selected;

        public String getDayName() {
            return dayName;

        }

        public void setDayName(String dayName) {
            this.dayName = dayName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
