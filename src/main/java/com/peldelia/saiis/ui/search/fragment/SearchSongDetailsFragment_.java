/*
 * AndroidAnnotations subclass that inflates fragment_search_songs_details and binds the two
 * recycler views and the no-data text of SearchSongDetailsFragment, then runs its init. onCreate
 * installs this instance's notifier just long enough for init_ to register the fragment, then
 * restores the previous one. onViewCreated fires the notifier, and onViewChanged looks up the
 * views and calls init. onDestroyView clears only the fields bound here and the content view.
 * Instances are built through builder(), which passes the builder's arguments to the fragment.
 */
package com.peldelia.saiis.ui.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldelia.saiis.R;
import com.peldelia.saiis.views.NoScrollRecyclerView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SearchSongDetailsFragment_
        extends SearchSongDetailsFragment
        implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ =
            new OnViewChangedNotifier();
    private View contentView_;

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier =
                OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The previous notifier is restored after super.onCreate, so listeners registered by other
        // fragments are not routed to this one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Null outside the span from onCreateView to onDestroyView.
        return (contentView_ == null) ? null : ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Reached on every creation, since the parent hands back the base Fragment result,
            // which is null.
            contentView_ = inflater.inflate(R.layout.fragment_search_songs_details, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        mRecyclerView = null;
        mRecyclerViewSongs = null;
        // allScrollView and defaultLlayout are looked up by the parent and are not cleared here.
        hasNoData = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // mRecyclerView holds the song-list view and mRecyclerViewSongs the song view, matching
        // the parent's initView.
        mRecyclerView = ((NoScrollRecyclerView) hasViews.internalFindViewById(R.id.rcv_search_songlist_details));
        mRecyclerViewSongs = ((NoScrollRecyclerView) hasViews.internalFindViewById(R.id.rcv_search_song_details));
        hasNoData = ((TextView) hasViews.internalFindViewById(R.id.tv_has_no_data));
        // init uses these fields and getView, so it must run after both are set. onViewChanged
        // runs after onCreateView, which guarantees both.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SearchSongDetailsFragment> {
        @Override
        public SearchSongDetailsFragment build() {
            SearchSongDetailsFragment_ fragment_ =
                    new SearchSongDetailsFragment_();
            // args is the bundle gathered by the FragmentBuilder base.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
