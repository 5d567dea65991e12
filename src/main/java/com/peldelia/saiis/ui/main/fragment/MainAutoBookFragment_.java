/*
 * Subclass that wires view lookup and lifecycle for the annotated fragment above. During onCreate
 * it temporarily installs its own notifier so registering itself as a listener lands there, then
 * restores the previous notifier. onCreateView keeps the inflated root, and onViewCreated fires
 * the notifier, which calls onViewChanged to look up the RecyclerView and then run init.
 * onDestroyView drops both references, and a nested builder creates instances carrying arguments.
 */
package com.peldelia.saiis.ui.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldelia.saiis.R;
import com.peldelia.saiis.views.NoScrollRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainAutoBookFragment_ extends MainAutoBookFragment implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap must bracket init_ so the registration goes to this instance's notifier and not
        // a shared one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null once the view has been destroyed or before it is created.
        return (contentView_ == null)?null:(T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base Fragment returns null unless a subclass supplies a view, in which case the
        // layout is inflated here; attachToRoot is false because the fragment manager adds the
        // view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_main_audio, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Cleared so the destroyed view hierarchy is not held; the next onViewChanged assigns it
        // again.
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

    public static MainAutoBookFragment_ .FragmentBuilder_ builder() {
        return new MainAutoBookFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The lookup must come before init, which uses recyclerView immediately.
        recyclerView = (NoScrollRecyclerView) hasViews.internalFindViewById(R.id.rcy_audio_main);
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<MainAutoBookFragment_ .FragmentBuilder_, MainAutoBookFragment> {

        @Override
        public MainAutoBookFragment build() {
            MainAutoBookFragment_ fragment_ = new MainAutoBookFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
