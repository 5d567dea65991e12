/*
 * Subclass that fills the fragment's RecyclerView field and calls init once its layout exists.
 * onCreate registers the instance with a notifier, and onCreateView inflates fragment_recent_list
 * when the parent returns no view. onViewCreated then fires the notifier, so onViewChanged looks
 * up the RecyclerView and runs init. onDestroyView drops the view references, and builder()
 * produces instances that carry the arguments the fragment reads.
 */
package com.peldelia.saiis.ui.my.functions.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecentlistFragment_ extends RecentlistFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is installed only around init_, so the registration lands
        // there. The previous notifier is then restored so that other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return ((contentView_ == null)?null:((T)(contentView_.findViewById(id))));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_recent_list, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared together with the view so the fragment does not keep the destroyed RecyclerView.
        // init runs again on the next view creation.
        recyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RecentlistFragment_.FragmentBuilder_ builder() {
        return new RecentlistFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.recent_rv));
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RecentlistFragment_.FragmentBuilder_, RecentlistFragment>
    {


        @Override
        public RecentlistFragment build() {
            RecentlistFragment_ fragment_ = new RecentlistFragment_();
            // The builder's bundle becomes the fragment's arguments, so a "type" key set on the
            // builder reaches init.
            fragment_.setArguments(args);
            return fragment_;
        }
    }

}
