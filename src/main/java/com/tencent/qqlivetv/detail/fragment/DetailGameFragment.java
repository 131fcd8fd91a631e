package com.tencent.qqlivetv.detail.fragment;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

/**
 * The game detail page. While it shows a QR code dialog, its activity leaves key dialogs alone.
 */
public class DetailGameFragment extends Fragment {
    public static final String FT_QRCODE_DIALOG = "fragment_tag.qrcode_dialog";

    public boolean isShowingQrcodeDialog() {
        if (!isAdded()) {
            return false;
        }
        Fragment dialog = getChildFragmentManager().findFragmentByTag(FT_QRCODE_DIALOG);
        return dialog instanceof DialogFragment && ((DialogFragment) dialog).getDialog() != null
                && ((DialogFragment) dialog).getDialog().isShowing();
    }
}
