package com.tencent.qqlivetv.arch.home.section;

import com.lanvenex.video.widget.component.layout.ComponentItem;
import com.tencent.qqlivetv.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of sections: holds the lines (sections) of a component list, which its layout manager
 * lays out.
 */
public class SectionAdapter {

    /** Told when an item of a section is clicked, with its row and column. */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView.ViewHolder vh, int row, int col);
    }

    private final List<ComponentItem> sections = new ArrayList<>();

    public void setSections(List<? extends ComponentItem> newSections) {
        sections.clear();
        if (newSections != null) {
            sections.addAll(newSections);
        }
    }

    public List<ComponentItem> getSections() {
        return sections;
    }
}
