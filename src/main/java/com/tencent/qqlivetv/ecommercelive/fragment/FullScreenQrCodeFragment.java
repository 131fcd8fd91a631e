/*
 * Shows a product QR code in a dialog. The factory packs a dialog theme and an image URL into the
 * fragment's arguments, and onCreate applies that theme as a title-less dialog style.
 * onViewCreated then loads the QR image and a frame image, whose URL comes from configuration,
 * into the inflated layout with GlideTV. When the URL argument is missing or empty, the error is
 * logged and neither image is loaded.
 */
package com.tencent.qqlivetv.ecommercelive.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lanvenex.utils.log.TVCommonLog;
import com.ktkid.video.R;
import com.tencent.qqlive.module.videoreport.inject.fragment.FragmentViewInjector;
import com.tencent.qqlivetv.config.ConfigCenter;
import com.tencent.qqlivetv.tvglide.GlideTV;

/**
 * 全屏小窗二维码
 */
public class FullScreenQrCodeFragment extends DialogFragment {
    private static final String ARG_DIALOG_STYLE = "arg_dialog_style";
    private static final String ARG_QR_IMAGE_URL = "arg_qr_image_url";
    /**
     * @param style：对话框样式
     * @param imgUrl：二维码图片地址
     */
    public static FullScreenQrCodeFragment newInstance(int style, String imgUrl) {
        // Values travel through setArguments rather than fields so the framework can restore them
        // when it recreates the fragment.
        FullScreenQrCodeFragment fragment = new FullScreenQrCodeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_DIALOG_STYLE, style);
        bundle.putString(ARG_QR_IMAGE_URL, imgUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A theme of 0 lets DialogFragment choose its default theme for the style, and it is used
        // when no arguments were set.
        int style = 0;
        Bundle args = getArguments();
        if (args != null) {
            style = args.getInt(ARG_DIALOG_STYLE, 0);
        }
        // setStyle only affects a dialog that has not been built yet, so it runs here before
        // super.onCreate and well before onCreateDialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, style);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_full_screen_qr_code, container, false);
        FragmentViewInjector.onFragmentViewCreated(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arg = getArguments();
        String imgUrl = null;
        if (arg != null) {
            imgUrl = arg.getString(ARG_QR_IMAGE_URL);
        }
        // The early return leaves both image views exactly as inflated, including the frame.
        if (TextUtils.isEmpty(imgUrl)) {
            TVCommonLog.e("FullScreenQRCodeFragment", "imgUrl is empty");
            return;
        }
        ImageView qrCodeImg = (ImageView) view.findViewById(R.id.iv_product_qrcode);
        GlideTV.with(this).load(imgUrl).into(qrCodeImg);

        ImageView qrCodeViewContainerImg = (ImageView) view.findViewById(R.id.iv_full_screen_qrcode_container);
        // The frame URL is read from ConfigCenter under a fixed key, independent of the arguments
        // passed to newInstance.
        String qrCodeViewContainerImgUrl = ConfigCenter.getInstance().getConfig("product_full_screen_qr_container");
        GlideTV.with(this).load(qrCodeViewContainerImgUrl).into(qrCodeViewContainerImg);
    }
}
