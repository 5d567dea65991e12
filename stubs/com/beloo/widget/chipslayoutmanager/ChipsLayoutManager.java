// Stand-in for ChipsLayoutManager (com.beloo.widget), which no registry serves: chips in rows, wrapping like the flow layout stand-in.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;

import com.library.flowlayout.FlowLayoutManager;

public class ChipsLayoutManager extends FlowLayoutManager {
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        public ChipsLayoutManager build() {
            return new ChipsLayoutManager();
        }
    }
}
