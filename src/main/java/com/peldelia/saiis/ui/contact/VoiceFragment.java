/*
 * Voice tab fragment whose one action, a tap on tv_see_all, opens the box settings screen.
 */
package com.peldelia.saiis.ui.contact;

import android.support.v4.app.Fragment;
import android.view.View;

import com.peldelia.saiis.R;
import com.peldelia.saiis.ui.box.BoxSetActivity_;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_voice)
public class VoiceFragment extends Fragment {

    @Click(R.id.tv_see_all)
    void toBoxSet(View view) {
        BoxSetActivity_.intent(getActivity()).start();
    }
}
