package com.sysalio.view.indexablelist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The alphabetical lists (cities, countries, games, contacts): a ListView whose fast-scroll thumb
 * shows the section of the adapter's SectionIndexer.
 */
public class IndexableListView extends ListView {

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFastScrollEnabled(true);
    }
}
