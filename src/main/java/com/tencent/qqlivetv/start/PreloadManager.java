/*
 * Loads home-page data ahead of time, before the home screen is shown. Unless the home type is 2,
 * preload builds a HomeDataAdapter for the current home type and keeps it by type in a
 * SparseArray. For type 0 it also starts a HomeDataSource on "chosen" with preload enabled, and
 * only that case returns true. clear releases the adapters and the source, after which adapter
 * lookups return null.
 */
package com.tencent.qqlivetv.start;

import android.util.SparseArray;

import com.tencent.qqlivetv.arch.home.dataserver.HomeDataAdapter;
import com.tencent.qqlivetv.arch.home.dataserver.HomeDataSource;
import com.tencent.qqlivetv.model.hometype.HomeTypeManager;
import com.tencent.qqlivetv.uikit.observable.ObservableArrayList;
import com.tencent.qqlivetv.uikit.observable.change.ObservableChange;

import java.util.Collection;

public class PreloadManager {
    private SparseArray<HomeDataAdapter> homeDataAdapters = null;
    private PreloadData preloadData = null;
    private HomeDataSource homeDataSource = null;

    public PreloadManager() {
        homeDataAdapters = new SparseArray<HomeDataAdapter>();
    }

    public PreloadData getPreloadData() {
        return preloadData;
    }

    public boolean preload() {
        int homeType = HomeTypeManager.getInstance().getHomeType();
        // Type 2 gets no adapter and returns false; other non-zero types keep their adapter but
        // also return false.
        if (homeType != 2) {

            HomeDataAdapter homeDataAdapter = createHomeDataAdapter(HomeTypeManager.getInstance().getHomeType(), true);

            homeDataAdapters.put(homeType, homeDataAdapter);

            if (homeType == 0) {
                homeDataSource = new HomeDataSource(homeDataAdapter, "chosen");
                homeDataSource.setHomeType(homeType);
                homeDataSource.setPreloadEnabled(true);
                homeDataSource.addListener(new HomeDataSource.HomeDataSourceListener<HomeDataSource.HomeItem>() {
                    @Override
                    public void onItemsLoaded(ObservableArrayList<HomeDataSource.HomeItem> data) {

                    }

                    @Override
                    public void onItemsChanged(ObservableArrayList<HomeDataSource.HomeItem> data,
                            Collection<ObservableChange> change) {

                    }
                });
                homeDataSource.setCurrentIndex(0);

                return true;
            }
        }

        return false;
    }

    public void clear() {
        if (homeDataAdapters != null) {
            homeDataAdapters.clear();
            // Setting the map to null, not just emptying it, sends getHomeDataAdapter down its
            // null branch.
            homeDataAdapters = null;
        }

        homeDataSource = null;

    }

    public HomeDataAdapter getHomeDataAdapter(int homeType) {

        if (homeDataAdapters != null)
            return homeDataAdapters.get(homeType);

        return null;
    }

    public HomeDataSource getHomeDataSource() {
        return homeDataSource;
    }

    /**
     * Protected so that a subclass can supply a different adapter; preload always builds its
     * adapter through this method.
     */
    protected HomeDataAdapter createHomeDataAdapter(int homeType, boolean enablePreload) {
        return new HomeDataAdapter(homeType, enablePreload);

    }


    public static class PreloadData {

    }


}
