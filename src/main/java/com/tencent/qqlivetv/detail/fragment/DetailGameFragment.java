package com.tencent.qqlivetv.detail.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The game detail page. While it shows a QR code dialog, its activity leaves key dialogs alone.
 */
public class DetailGameFragment extends Fragment {
    public static final String FT_QRCODE_DIALOG = "fragment_tag.qrcode_dialog";

    /** The page's container, which the layout's fragment tag takes; its dialogs are child fragments. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public boolean isShowingQrcodeDialog() {
        if (!isAdded()) {
            return false;
        }
        Fragment dialog = getChildFragmentManager().findFragmentByTag(FT_QRCODE_DIALOG);
        return dialog instanceof DialogFragment && ((DialogFragment) dialog).getDialog() != null
                && ((DialogFragment) dialog).getDialog().isShowing();
    }
}
