/*
 * Tests the detail layout tree built from section groups. A page group holding a DetailViewCreator
 * is claimed as root and then given two DetailGroupInfo entries. Dispatching DetailItemModel lines
 * yields a tab line (DetailActionItemModel) and a head line (BannerAdLineFactory) titled with the
 * selected group. applyOffset on the creator's DetailListGroup child then switches the selection
 * to the second group. The same child object is kept, and its child model is a DetailGroupDetail.
 */
package com.tencent.qqlivetv.detail.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lanvenex.video.data.jce.tvVideoComm.ItemInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.DetailGroupInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.TitleViewInfo;
import com.tencent.qqlivetv.detail.datamodel.DetailHelper;
import com.tencent.qqlivetv.detail.datamodel.base.DetailDataModelGroup;
import com.tencent.qqlivetv.detail.datamodel.component.BannerAdLineFactory;
import com.tencent.qqlivetv.detail.datamodel.component.DetailComponentFactory;
import com.tencent.qqlivetv.detail.datamodel.component.DetailItemModel;
import com.tencent.qqlivetv.detail.unit.item.DetailActionItemModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The detail layout tree: section groups become a tab line and the selected group's head line. */
@RunWith(RobolectricTestRunner.class)
public class DetailViewCreatorTest {

    /**
     * A group with only its title set; the title is all the tab and head lines read.
     */
    private static DetailGroupInfo group(String title) {
        DetailGroupInfo info = new DetailGroupInfo();
        info.title = title;
        return info;
    }

    @SuppressWarnings("unchecked")
    private static String titleOf(BannerAdLineFactory line) {
        // The head line's first item is a DetailComponentFactory holding an ItemInfo. The title
        // comes from the TitleViewInfo that DetailHelper reads out of that item.
        ItemInfo item = ((DetailComponentFactory<ItemInfo>) line.getItemList().get(0)).getData();
        return DetailHelper.getViewInfo(item, TitleViewInfo.class).title;
    }

    @Test
    public void groupsBecomeTabLineAndHeadLineOfTheSelectedGroup() {
        DetailDataModelGroup page = new DetailDataModelGroup("page");
        DetailViewCreator creator = new DetailViewCreator("groups");
        page.addModel(creator);
        // The page is claimed as root before the creator receives any data.
        page.claimAsRoot(source -> { });
        // Two groups give tab items A, separator, B, so the groups sit at item indexes 0 and 2.
        creator.setData(new ArrayList<>(Arrays.asList(group("A"), group("B"))));

        List<DetailItemModel> lines = new ArrayList<>();
        page.dispatch(lines, DetailItemModel.class);
        assertEquals(2, lines.size());
        DetailActionItemModel tabs = (DetailActionItemModel) lines.get(0);
        assertEquals(3, tabs.getItemList().size()); // A, separator, B
        // Selection 0 is the first group's tab, A.
        assertEquals(0, tabs.selection.get());
        assertEquals("A", tabs.getTitle());
        BannerAdLineFactory head = (BannerAdLineFactory) lines.get(1);
        assertEquals("A", titleOf(head));
        assertEquals(3, head.positionType); // the line right after the tab line

        // focus on the second tab (after a separator) shows the second group
        DetailListGroup list = (DetailListGroup) creator.getChildren().get(0);
        // Offset 2 is B's index in the tab items, just past the separator at 1, so the selection
        // moves to the second group.
        list.applyOffset(2);
        // dispatch appends to the list it is given, so the old lines are cleared first.
        lines.clear();
        page.dispatch(lines, DetailItemModel.class);
        // The tab line's selection now holds 2, the index of B's tab.
        assertEquals(2, ((DetailActionItemModel) lines.get(0)).selection.get());
        assertEquals("B", titleOf((BannerAdLineFactory) lines.get(1)));
        // The switch reuses the same DetailListGroup instance instead of replacing the creator's
        // child.
        assertSame(list, creator.getChildren().get(0));
        assertTrue(list.getChildModel() instanceof DetailGroupDetail);
    }
}
