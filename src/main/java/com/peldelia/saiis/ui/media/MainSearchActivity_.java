/*
 * Subclass of MainSearchActivity that finds its views and wires the search click. Every
 * setContentView notifies this activity's notifier, which calls onViewChanged to bind ivBg and the
 * search button to the new content.
 */
package com.peldelia.saiis.ui.media;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.peldelia.saiis.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the MainSearchActivity views and its search click.
 */
public final class MainSearchActivity_ extends MainSearchActivity implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // While super.onCreate runs, this activity's notifier is current, so view-change listeners
        // registered then, this one included, attach to it; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Setting the layout here triggers the first onViewChanged.
        setContentView(R.layout.activity_main_search);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs after every content change, so the fields follow the current layout.
        ivBg = hasViews.internalFindViewById(R.id.iv_bg);
        View search = hasViews.internalFindViewById(R.id.search);
        // A layout without the search view just gets no click handler.
        if (search != null) {
            search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MainSearchActivity_.this.search();
                }
            });
        }
    }
}
