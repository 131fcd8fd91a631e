package com.tencent.qqlivetv.tvplayer.model;

import android.text.TextUtils;

import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.tvplayer.model.interact.InteractChapter;
import com.tencent.qqlivetv.tvplayer.model.interact.InteractConfigItem;
import com.tencent.qqlivetv.tvplayer.model.interact.InteractNode;
import com.tencent.qqlivetv.tvplayer.model.interact.JumpConfig;
import com.tencent.qqlivetv.tvplayer.model.interact.JumpTarget;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The data of the interactive video being played: its story nodes, kept by node id until the
 * player leaves the video.
 */
public class InteractDataManager {
    private static final InteractDataManager INSTANCE = new InteractDataManager();

    /** Hears when the loaded structure or the played node changes. */
    public interface DataObserver {
        void onInteractInfoUpdated();

        void onMenuDataUpdated();
    }

    private final Map<String, InteractNode> nodes = new LinkedHashMap<>();
    private final ArrayList<InteractChapter> chapters = new ArrayList<>();
    private final ArrayList<JumpConfig> jumpConfigs = new ArrayList<>();
    private final Set<String> visitedNodeIds = new HashSet<>();
    private final List<DataObserver> observers = new CopyOnWriteArrayList<>();
    private String interactId;
    private String vid;
    private InteractNode currentNode;
    private String rollbackId = "";
    private InteractVideoRequest request;

    public static InteractDataManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the nodes of the last interactive video. */
    public synchronized void clearCache() {
        nodes.clear();
    }

    /** Forgets all data and starts over for the interactive series columnId. */
    public synchronized void resetData(String columnId) {
        clearCache();
        chapters.clear();
        jumpConfigs.clear();
        visitedNodeIds.clear();
        currentNode = null;
        rollbackId = "";
        vid = null;
        interactId = columnId;
    }

    /** Whether the structure was loaded for this vid. */
    public synchronized boolean hasData(String vid) {
        return !nodes.isEmpty() && TextUtils.equals(this.vid, vid);
    }

    /**
     * Loads the structure starting at columnId (a series or node id) for the vid; observers hear
     * of it when it arrives. The node with columnId's id, else the first node, becomes current.
     */
    public synchronized void loadData(final String vid, final String columnId) {
        if (request != null) {
            request.cancel();
        }
        final InteractVideoRequest req = new InteractVideoRequest(columnId);
        request = req;
        InterfaceTools.netWorkService().get(req, new ITVResponse<InteractVideoRequest.Data>() {
            @Override
            public void onSuccess(InteractVideoRequest.Data data, boolean fromCache) {
                if (data != null && !req.isCanceled()) {
                    onDataLoaded(vid, columnId, data);
                }
            }

            @Override
            public void onFailure(TVRespErrorData error) {
            }
        });
    }

    private void onDataLoaded(String vid, String columnId, InteractVideoRequest.Data data) {
        synchronized (this) {
            this.vid = vid;
            nodes.clear();
            if (data.nodes != null) {
                for (InteractNode node : data.nodes) {
                    if (node != null) {
                        nodes.put(node.nodeId, node);
                    }
                }
            }
            chapters.clear();
            if (data.chapters != null) {
                chapters.addAll(data.chapters);
            }
            jumpConfigs.clear();
            if (data.jumpConfigs != null) {
                jumpConfigs.addAll(data.jumpConfigs);
            }
            if (currentNode == null || !nodes.containsKey(currentNode.nodeId)) {
                currentNode = nodes.containsKey(columnId) ? nodes.get(columnId)
                        : nodes.isEmpty() ? null : nodes.values().iterator().next();
            } else {
                currentNode = nodes.get(currentNode.nodeId);
            }
            if (currentNode != null) {
                visitedNodeIds.add(currentNode.nodeId);
                if (TextUtils.isEmpty(interactId)) {
                    interactId = currentNode.interactId;
                }
            }
        }
        notifyObservers();
    }

    public void registerObserver(DataObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    private void notifyObservers() {
        for (DataObserver observer : observers) {
            observer.onInteractInfoUpdated();
            observer.onMenuDataUpdated();
        }
    }

    public synchronized InteractNode getCurrentNode() {
        return currentNode;
    }

    public synchronized InteractNode getNode(String nodeId) {
        return nodeId == null ? null : nodes.get(nodeId);
    }

    public synchronized ArrayList<InteractNode> getInteractNodes() {
        return new ArrayList<>(nodes.values());
    }

    public synchronized ArrayList<InteractChapter> getChapters() {
        return chapters;
    }

    /** The story tree of the series: its chapters, null until they are loaded. */
    public synchronized ArrayList<InteractChapter> getStoryTree() {
        return chapters.isEmpty() ? null : chapters;
    }

    public synchronized ArrayList<JumpConfig> getJumpConfigs() {
        return jumpConfigs;
    }

    /** The id of the node that a rollback returns to. */
    public synchronized String getRollbackId() {
        return rollbackId;
    }

    /**
     * The node played after the current one when the user chooses nothing: the default option's
     * node, else the first option's, else the node after the current one in the story's order.
     */
    public synchronized InteractNode getNextNode() {
        if (currentNode == null) {
            return null;
        }
        if (currentNode.needShow()) {
            InteractConfigItem chosen = currentNode.config.items.get(0);
            for (InteractConfigItem item : currentNode.config.items) {
                if (item != null && item.isDefault) {
                    chosen = item;
                    break;
                }
            }
            return chosen == null ? null : nodes.get(chosen.nextNodeId);
        }
        boolean found = false;
        for (InteractNode node : nodes.values()) {
            if (found) {
                return node;
            }
            found = node == currentNode;
        }
        return null;
    }

    /** The current node ends the story: no node follows it. */
    public synchronized boolean isEndNode() {
        return currentNode != null && getNextNode() == null;
    }

    /** Records the node now played for the vid; a jump to it is no longer pending. */
    public synchronized void updateNode(String vid, InteractNode node, String rollbackId, JumpTarget jumpTarget) {
        this.vid = vid;
        this.rollbackId = rollbackId == null ? "" : rollbackId;
        if (node == null) {
            return;
        }
        currentNode = node;
        visitedNodeIds.add(node.nodeId);
        for (JumpConfig config : jumpConfigs) {
            if (config != null && config.target != null && (config.target == jumpTarget
                    || TextUtils.equals(config.target.nodeId, node.nodeId))) {
                config.setPending(false);
            }
        }
    }

    public void notifyNodeSwitched(InteractNode node, String rollbackId) {
        notifyObservers();
    }

    /** Whether key names the interactive video being played (its series id or vid). */
    public synchronized boolean isCurrentVideo(String key) {
        return !TextUtils.isEmpty(key) && (TextUtils.equals(key, interactId) || TextUtils.equals(key, vid));
    }

    /** The share of the story's nodes played so far, from 0 to 1. */
    public synchronized float getProgress() {
        return nodes.isEmpty() ? 0f : Math.min(1f, (float) visitedNodeIds.size() / nodes.size());
    }
}
