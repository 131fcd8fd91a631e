package com.tencent.qqlivetv.detail.fragment;

import com.tencent.qqlivetv.detail.dialog.CoverProfileFragment;
import com.tencent.qqlivetv.detail.dialog.CoverProfileFragmentDataWrapper;

/**
 * The cover's profile shown while the cover can play (supportPlay): the same profile over the
 * detail page, whose player keeps playing beneath it.
 */
public class CoverProfilePlayFragment extends CoverProfileFragment {
    public static CoverProfilePlayFragment newInstance(CoverProfileFragmentDataWrapper data) {
        return withData(new CoverProfilePlayFragment(), data);
    }
}
