/*
 * AndroidAnnotations subclass that inflates the layout and binds the view fields of
 * SearchAudioDetailsFragment, then runs its init. onCreate briefly installs this instance's
 * notifier so that init_ registers the fragment as a listener, then restores the previous
 * notifier. onCreateView inflates the layout when the parent returns no view. onViewCreated then
 * fires the notifier, which calls onViewChanged to look up the three views by id and run init.
 * onDestroyView clears the content view and the bound fields, which is what the parent's null
 * checks rely on. Instances are created through builder().
 */
package com.peldelia.saiis.ui.search.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchAudioDetailsFragment_ extends SearchAudioDetailsFragment implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate
            (
                    Bundle savedInstanceState) {
        // replaceNotifier returns the notifier it replaces. Registration in init_ goes to
        // whichever notifier is current, so it must happen between this swap and the restore
        // below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById
            (
                    int id) {
        // Returns null before onCreateView and after onDestroyView, so any lookup outside that
        // window yields null fields.
        return (contentView_ == null ? null : (T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView
            (
                    LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent does not override onCreateView, so the base Fragment call returns null and
        // the layout is always inflated here.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_search_audio_details, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mRecyclerView = null;
        allScrollView = null;
        defaultLlayout = null;
    }

    private void init_
            (
                    Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated
            (
                    final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this instance, which is the only listener registered with this
        // notifier.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged
            (
                    HasViews hasViews) {
        mRecyclerView =
                (RecyclerView)
                        hasViews.internalFindViewById(R.id.rcv_search_audio_details);
        allScrollView =
                (LinearLayout)
                        hasViews.internalFindViewById(R.id.ll_all);
        defaultLlayout =
                (ViewStub)
                        hasViews.internalFindViewById(R.id.vs_default);
        // Runs after every view creation, so each recreated view starts a fresh model request.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SearchAudioDetailsFragment> {

        @Override
        public SearchAudioDetailsFragment build() {
            SearchAudioDetailsFragment_ fragment_ = new SearchAudioDetailsFragment_();
            // args is filled by the FragmentBuilder base before build is called.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
