/*
 * A menu screen that links to two help pages. After inflating the layout and binding its views,
 * onCreate wires three click targets. The back image in the action bar finishes this activity, and
 * each of the two rows starts its own screen: product instructions or question instructions.
 * Neither row finishes this screen, so back returns here.
 */
package com.peldelia.saiis.ui.box.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peldelia.saiis.R;
import com.peldelia.saiis.ui.my.other.ProductInsActivity;
import com.peldelia.saiis.ui.my.other.QuestionInsActivity;

import per.goweii.actionbarex.SimpleActionBar;
import per.goweii.actionbarex.listener.OnLeftImageClickListener;

public class UseInsActivity extends AppCompatActivity {
    @BindView(R.id.bar_top)
    SimpleActionBar barTop;
    @BindView(R.id.rl_title_product_ins)
    RelativeLayout ProductIns;
    @BindView(R.id.rl_title_question_ins)
    RelativeLayout QuestionIns;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_use_ins);
        // Must follow setContentView; the listeners below rely on these fields being non-null.
        ButterKnife.bind(this);
        barTop.setOnLeftImageClickListener(new OnLeftImageClickListener() {
            @Override
            public void onClick() {
                UseInsActivity.this.finish();
            }
        });
        ProductIns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes no extras; the target screen gets only the plain Intent.
                startActivity(new Intent(UseInsActivity.this, ProductInsActivity.class));
            }
        });
        QuestionIns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UseInsActivity.this, QuestionInsActivity.class));
            }
        });
    }
}
