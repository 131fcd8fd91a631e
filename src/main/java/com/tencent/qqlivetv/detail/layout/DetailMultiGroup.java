/*
 * Rebuilds the child group nodes from a list of group infos. Each call first detaches and forgets
 * every group of the call before, then makes one node per entry, binds it, attaches it, and
 * notifies once at the end. getGroups returns the live list itself, in the order of the infos.
 */
package com.tencent.qqlivetv.detail.layout;

import com.lanvenex.video.data.jce.tvVideoSuper.DetailGroupInfo;
import com.tencent.qqlivetv.detail.datamodel.base.DetailNode;

import java.util.ArrayList;
import java.util.List;

/** The groups of a detail list one under the other: a collapsed group as a search group, any other with its head line. */
public class DetailMultiGroup extends DetailNode {
    private final List<DetailGroupPresenter> groups = new ArrayList<>();

    public DetailMultiGroup(String name) {
        super(name);
    }

    public void setGroupInfos(List<DetailGroupInfo> infos) {
        for (DetailGroupPresenter group : groups) {
            detachChild(group);
        }
        groups.clear();
        if (infos != null) {
            for (int i = 0; i < infos.size(); i++) {
                DetailGroupInfo info = infos.get(i);
                // Names follow the position: with modelId "m", the third group is named "m_2", and
                // a later call reuses the same names for new objects.
                String name = modelId + "_" + i;
                // A null info still gets a DetailGroupDetail that is bound and attached, so the
                // group count always equals infos.size().
                DetailGroupPresenter group = info != null && info.collapsed
                        ? new SearchGroupDetail(name) : new DetailGroupDetail(name);
                group.bindGroupInfo(info, true);
                groups.add(group);
                attachChild(group);
            }
        }
        notifyDataChanged();
    }

    public List<DetailGroupPresenter> getGroups() {
        return groups;
    }
}
