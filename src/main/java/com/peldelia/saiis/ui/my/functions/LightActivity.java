/*
 * Drives a smart light from one screen. A power switch, brightness and color-temperature seek
 * bars, a color slider and a two-column grid of light modes each send a command through
 * lightControlModel.lightManage, tagged with an action string. The model reports back through the
 * IPresenter callbacks, and onSuccess, onFailure and onError branch on that same tag. The light
 * flag is the shared state: the switch listener and ON/OFF successes set it, isChecked enables or
 * disables the adjusters from it, and mode taps are refused while it is false. A failed or errored
 * ON command rolls back the switch and the mode selection.
 */
package com.peldelia.saiis.ui.my.functions;

import android.arch.lifecycle.Lifecycle;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evraria.axframe.listener.OnMultiClickListener;
import com.evraria.axframe.mvp.presenter.IPresenter;
import com.rtugeek.android.colorseekbar.ColorSeekBar;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;
import com.peldelia.saiis.bean.DeviceBindListBean;
import com.peldelia.saiis.data.model.LightControlModel;
import com.peldelia.saiis.utils.ToastCenterUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import per.goweii.actionbarex.SimpleActionBar;

public class LightActivity extends BaseActivity implements IPresenter {
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.sw_normal)
    Switch swLight;
    @BindView(R.id.rv_light_model)
    RecyclerView rvLightModel;
    @BindView(R.id.sk_bright)
    SeekBar skBright;
    @BindView(R.id.sk_temperature)
    SeekBar skTemperature;
    @BindView(R.id.csk_color)
    ColorSeekBar cskColor;
    @BindView(R.id.tv_lightness_value)
    TextView tvLightnessValue;
    @BindView(R.id.tv_temp_value)
    TextView tvTempValue;
    @BindView(R.id.iv_color_value)
    ImageView ivColorValue;


    DeviceBindListBean device;
    /**
     * One model per activity. onCreate attaches this activity to it as presenter before any
     * listener can send a command, so callbacks have somewhere to go.
     */
    LightControlModel lightControlModel = new LightControlModel();
    /**
     * Kept as a field so row click handlers and resetWhenPowerOnFails can redraw the grid and
     * reach the mode list the adapter holds.
     */
    CommonAdapter<LightModel> modelCommonAdapter;

    /**
     * Action tags passed as the second argument of lightManage and handed back to onSuccess,
     * onFailure and onError. onSuccess matches them with string literals of the same text, so
     * changing a value here without changing its case there stops that branch from running.
     */
    String OFF_MODEL = "OFF_MODEL";
    String ON_MODEL = "ON_MODEL";
    String SWITCH_MODEL_LIGHT = "SWITCH_MODEL_LIGHT";
    String ADJUST_BRIGHTNESS = "ADJUST_BRIGHTNESS";
    String ADJUST_COLOR_TEMPERATURE = "ADJUST_COLOR_TEMPERATURE";
    String ADJUST_COLOR = "ADJUST_COLOR";
    /**
     * True while the light is taken to be on. It starts false, so onCreate disables the adjusters
     * and mode taps show a toast until the switch is turned on.
     */
    private boolean light = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_light);
        //这是ButterKnife的绑定
        ButterKnife.bind(this);

        getIntent().getExtras();
        //绑定presenter，传递了一个AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY)，
        //作用域截止到onDestroy
        lightControlModel.attachPresenter(this, AndroidLifecycleScopeProvider.from(getLifecycle(), Lifecycle.Event.ON_DESTROY));
        initTitle();//初始化Titile上的返回按钮
        isChecked(light);//根据开关状态设置各调节控件是否可用
        initLightModelRv();//初始化灯的各种模式
        initEvent();

        // Zero padding and thumb offset make each track start and end at the view edges.
        skBright.setPadding(0, 0, 0, 0);
        skBright.setThumbOffset(0);
        skTemperature.setPadding(0, 0, 0, 0);
        skTemperature.setThumbOffset(0);
        cskColor.setPadding(0, 0, 0, 0);
    }


    /**
     * @param isOff 开关是否打开
     * @function 这个是判断isOff 是否选中打开开关，如果选中打开开关则亮度，色温，颜色的调节控件都可以用，反之则不能用
     */
    public void isChecked(boolean isOff) {
        // The seek bars are disabled with setEnabled, but the color slider is blocked by a touch
        // listener instead. Returning true when isOff is false consumes every touch before the
        // slider sees it, and returning false lets touches through. Each call installs a new
        // listener that replaces the previous one.
        skBright.setEnabled(isOff);
        skTemperature.setEnabled(isOff);
        cskColor.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return !isOff;
            }
        });
    }

    private void initEvent() {
        // Each toggle updates light at once and sends ON or OFF. The adjusters are enabled or
        // disabled only later, in onSuccess, after the device confirms.
        swLight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                light = isChecked;
                if (isChecked) {
                    lightControlModel.lightManage(LightActivity.this, ON_MODEL, null, "light", "light.power", "SET", "ON");
                } else {
                    lightControlModel.lightManage(LightActivity.this, OFF_MODEL, null, "light", "light.power", "SET", "OFF");
                }
            }
        });
        //设置亮度的API调用
        skBright.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is shown and sent unchanged: progress 40 appears as "40%" and is sent
                // as "40". A command goes out on every progress change, including each step of a
                // drag.
                tvLightnessValue.setText(progress + "%");
                lightControlModel.lightManage(LightActivity.this, ADJUST_BRIGHTNESS, null, "light", "light.Brightness", "SET", progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //色温调节的API调用
        skTemperature.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Shows the raw progress with no unit and sends the same number as the color
                // temperature.
                tvTempValue.setText(progress + "");
                lightControlModel.lightManage(LightActivity.this, ADJUST_COLOR_TEMPERATURE, null, "light", "light.Colortemp", "SET", progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //调色板的API调用
        cskColor.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
            @Override
            public void onColorChangeListener(int i, int i1, int i2) {
                ((GradientDrawable) ivColorValue.getBackground()).setColor(i2);
                Log.e("light", new Integer(i2).toString());
                // Only the third callback argument, the color, is used, and it is sent as an
                // "r,g,b" string.
                lightControlModel.lightManage(LightActivity.this, ADJUST_COLOR, null, "light", "light.RGB", "SET", converArgbToRgb(i2));
            }
        });
    }

    /**
     * Masks out each 8-bit channel before shifting, so the sign bit of a negative ARGB int never
     * leaks into a channel, and alpha is dropped. For example, 0xFF3366CC gives 0x33, 0x66 and
     * 0xCC, returned as "51,102,204".
     */
    public String converArgbToRgb(int argb) {
        int[] rgb = new int[3];
        rgb[0] = (argb & 0xFF0000) >> 16;
        rgb[1] = (argb & 0xFF00) >> 8;
        rgb[2] = (argb & 0xFF);
        return rgb[0] + "," + rgb[1] + "," + rgb[2];
    }

    private void initLightModelRv() {
        List<LightModel> models = new ArrayList<>();
        // The display name is also the value sent as light.Lightshow when the mode is chosen, so
        // changing these strings changes what the device receives.
        models.add(new LightModel("小夜灯", R.drawable.light_item_nightlight, false));
        models.add(new LightModel("阅读灯", R.drawable.light_item_read, false));
        models.add(new LightModel("彩虹灯", R.drawable.light_item_rainbow, false));
        models.add(new LightModel("浪漫灯", R.drawable.light_item__romance, false));
        // Two columns, so the four modes lay out in two rows.
        rvLightModel.setLayoutManager(new GridLayoutManager(this, 2));
        modelCommonAdapter = new CommonAdapter<LightModel>(this, R.layout.item_mine_light, models) {
            @Override
            protected void convert(ViewHolder viewHolder, LightModel model, int i) {
                viewHolder.setText(R.id.tv_tv_light_model_name, model.getModelName());
                ImageView imageView = viewHolder.getView(R.id.iv_light_model_cover);
                imageView.setImageResource(model.getModelCover());
                viewHolder.getView(R.id.iv_light_model_selected).setVisibility(model.isSelected() ? View.VISIBLE : View.GONE);
                viewHolder.getView(R.id.ly_model_item).setOnClickListener(new OnMultiClickListener() {
                    @Override
                    public void onMultiClick(View v) {
                        // Mode changes are refused with a toast while light is false.
                        if (!light) {
                            ToastCenterUtil.show(LightActivity.this, "请先打开炫彩灯");
                            return;
                        }
                        // Tapping the mode that is already selected does nothing. Otherwise the
                        // command is sent and the selection is moved before any reply arrives,
                        // leaving exactly one selected item.
                        if (!model.isSelected()) {
                            lightControlModel.lightManage(LightActivity.this, SWITCH_MODEL_LIGHT, null, "light", "light.Lightshow", "SET", model.getModelName());
                            for (int i = 0; i < models.size(); i++) {
                                models.get(i).setSelected(false);
                            }
                            model.setSelected(true);
                            modelCommonAdapter.notifyDataSetChanged();
                        }
                    }
                });
            }
        };
        rvLightModel.setAdapter(modelCommonAdapter);
    }

    private void initTitle() {
        // The left icon of the action bar closes the screen.
        barTop.setOnLeftImageClickListener(() -> finish());
    }

    /**
     *
     * @function 上面调用的各种API成功后回调的方法，据此更新UI以及提示
     * @param action 用于区分不同的回调
     *
     */
    @Override
    public void onSuccess(String action) {
        // Only ON_MODEL and OFF_MODEL change state: they set light from the confirmed result and
        // refresh which adjusters accept input. Mode success shows a toast, the three adjust
        // actions are only logged, and any other tag has no effect.
        switch (action) {
            case "OFF_MODEL":
                light = false;
                isChecked(light);
                ToastCenterUtil.show(this, "灯光已关闭");
                break;
            case "ON_MODEL":
                light = true;
                isChecked(light);
                ToastCenterUtil.show(this, "灯光已打开");
                break;
            case "SWITCH_MODEL_LIGHT":
                ToastCenterUtil.show(this, "模式已切换");
                break;
            case "ADJUST_BRIGHTNESS":
                Log.e("light", "调节亮度");
                break;
            case "ADJUST_COLOR_TEMPERATURE":
                Log.e("light", "调节色温");
                break;
            case "ADJUST_COLOR":
                Log.e("light", "调节色彩");
                break;
        }
    }

    @Override
    public void onFailure(String action, String errorCode, String errorMsg) {
        // Only a failed ON command is undone; failures of other actions leave the UI as it is.
        resetWhenPowerOnFails(action);
    }

    @Override
    public void onError(String action, Throwable e) {
        // Errors are handled the same way as failures.
        resetWhenPowerOnFails(action);
    }

    /**
     * When the ON request does not succeed, turns the switch back off (its listener clears light)
     * and clears any mode selected meanwhile.
     */
    private void resetWhenPowerOnFails(String action) {
        if (!ON_MODEL.equals(action)) {
            return;
        }
        // If the switch is checked, unchecking it runs its listener, which also sends an OFF
        // command through lightManage.
        swLight.setChecked(false);
        // Set directly as well, because the switch listener fires only when the checked state
        // actually changes. If the switch is already off, setChecked(false) does nothing.
        light = false;
        // Clears the mark on every mode the adapter holds, so the grid redraws with no selection.
        for (LightModel model : modelCommonAdapter.getDatas()) {
            model.setSelected(false);
        }
        modelCommonAdapter.notifyDataSetChanged();
    }

    /**
     * Row data for the mode grid: the display name (also the command value), a drawable resource
     * id for the cover, and whether the row shows the selected mark.
     */
    class LightModel {
        String modelName;
        int modelCover;
        boolean selected;

        public LightModel(String modelName, int modelCover, boolean selected) {
            this.modelName = modelName;
            this.modelCover = modelCover;
            this.selected = selected;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public int getModelCover() {
            return modelCover;
        }

        public void setModelCover(int modelCover) {
            this.modelCover = modelCover;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
