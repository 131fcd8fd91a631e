/*
 * Behaves like DetailItemPresenter except that initRootView fixes the item size at 160x72 after
 * the base setup.
 */
package com.tencent.qqlivetv.detail.header;

import android.view.View;

public class ShortMenuItemPresenter extends DetailItemPresenter {

    @Override
    public void initRootView(View rootView) {
        super.initRootView(rootView);

        setSize(160, 72);

    }
}
