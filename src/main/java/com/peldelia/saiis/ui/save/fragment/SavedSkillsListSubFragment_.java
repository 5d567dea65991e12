/*
 * AndroidAnnotations subclass of SavedSkillsListSubFragment that injects its views. onCreate
 * registers it with its own notifier. onCreateView inflates fragment_savedlist_skills when the
 * parent returns no view, and onViewCreated fires the notifier, whose onViewChanged looks up the
 * two views and then calls init. builder() creates instances carrying the collected arguments, and
 * onDestroyView clears the view references.
 */
package com.peldelia.saiis.ui.save.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.peldelia.saiis.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SavedSkillsListSubFragment_
        extends SavedSkillsListSubFragment
        implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The instance notifier is swapped in only around init_, so the listener registration
        // lands on it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, when no content view is held.
        return (contentView_ == null)?null:((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // The parent class does not override onCreateView, so the base Fragment returns null and
        // the layout is inflated here; passing false leaves adding it to the container to the
        // fragment manager.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_savedlist_skills, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the old hierarchy be collected while the fragment
        // instance itself remains.
        contentView_ = null;
        recyclerView = null;
        mVsEmpty = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static SavedSkillsListSubFragment_ .FragmentBuilder_ builder() {
        return new SavedSkillsListSubFragment_ .FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        recyclerView = ((RecyclerView) hasViews.internalFindViewById(R.id.rv_skills_saved));
        mVsEmpty = ((ViewStub) hasViews.internalFindViewById(R.id.vs_no_data));
        // init runs only after both fields are set, since it uses them right away.
        init();
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, SavedSkillsListSubFragment >
    {


        @Override
        public SavedSkillsListSubFragment build() {
            // build creates this subclass and not the base class, so the view injection above
            // takes place.
            SavedSkillsListSubFragment_ fragment_ = new SavedSkillsListSubFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
