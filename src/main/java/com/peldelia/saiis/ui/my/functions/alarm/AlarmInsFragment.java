/*
 * Shows the fragment_alarm_ins layout; inflating with a null parent means the layout's root params
 * are not resolved against a container.
 */
package com.peldelia.saiis.ui.my.functions.alarm;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldelia.saiis.R;

public class AlarmInsFragment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_alarm_ins,null);
        return view;
    }
}
