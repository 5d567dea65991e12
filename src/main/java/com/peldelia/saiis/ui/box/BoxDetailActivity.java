/*
 * Activity that shows the activity_box_detail layout, with no behaviour of its own.
 */
package com.peldelia.saiis.ui.box;

import com.peldelia.saiis.R;
import com.peldelia.saiis.base.BaseActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_box_detail)
public class BoxDetailActivity extends BaseActivity {
}
