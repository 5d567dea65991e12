/*
 * Subclass that inflates fragment_voice for VoiceFragment and wires its click handler once the
 * view exists. onCreate registers this fragment with its own notifier, and onCreateView keeps the
 * root view. onViewCreated then fires the notifier, which calls onViewChanged to look up
 * tv_see_all and attach toBoxSet. Lookups go through the stored root, which onDestroyView clears.
 * builder produces fragments of this subclass with their arguments attached.
 */
package com.peldelia.saiis.ui.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VoiceFragment_
    extends VoiceFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only around init_, so the registration lands on this
        // fragment's notifier; the previous one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Before onCreateView or after onDestroyView there is no root, so lookups return null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id) ;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_voice, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null ;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        View view_tv_see_all = hasViews.internalFindViewById(R.id.tv_see_all);
        // If tv_see_all is absent, the tap is simply left unhandled rather than failing.
        if (view_tv_see_all!= null) {
            view_tv_see_all.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VoiceFragment_.this.toBoxSet(view);
                }
            });
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, VoiceFragment>
    {


        @Override
        public VoiceFragment build() {
            // Creates the subclass rather than VoiceFragment, so the view inflation and click
            // wiring above apply.
            VoiceFragment_ fragment_ = new VoiceFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
