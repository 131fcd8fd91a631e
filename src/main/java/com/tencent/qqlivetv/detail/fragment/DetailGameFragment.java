package com.tencent.qqlivetv.detail.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ktkid.video.R;
import com.lanvenex.utils.log.TVCommonLog;
import com.lanvenex.video.activity.detail.DetailBaseActivity;
import com.lanvenex.video.widget.ErrorFragment;
import com.qq.taf.jce.JceDecodeException;
import com.tencent.qqlive.constants.CgiConstants;
import com.tencent.qqlive.core.TenVideoGlobal;
import com.tencent.qqlivetv.detail.model.page.CoverPageResponse;
import com.tencent.qqlivetv.framemgr.ActionValueMap;
import com.tencent.qqlivetv.infmgr.InterfaceTools;
import com.tencent.qqlivetv.model.jce.JceRequest;
import com.tencent.qqlivetv.model.provider.parser.JceDecoder;
import com.tencent.qqlivetv.modules.ott.network.ITVResponse;
import com.tencent.qqlivetv.modules.ott.network.TVRespErrorData;
import com.tencent.qqlivetv.utils.DateUtils;

/**
 * The game detail page: the game that its action names ("game_id", or its url's), asked of the
 * video server, in its header (the game's title and subtitle), or the failure's error page. While it
 * shows a QR code dialog, its activity leaves key dialogs alone.
 */
public class DetailGameFragment extends Fragment {
    public static final String FT_QRCODE_DIALOG = "fragment_tag.qrcode_dialog";
    private static final String TAG = "DetailGameFragment";

    /** The page's header, which the layout's fragment tag takes; its dialogs are child fragments. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_detail_header_game, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActionValueMap values = DateUtils.getActionValueMap(getActivity().getIntent(), DetailBaseActivity.KEY_EXTRA_DATA);
        String gameId = values == null ? null : values.getString("game_id");
        if (TextUtils.isEmpty(gameId) && values != null) {
            gameId = DateUtils.parseUrlParams(values.getString("url")).get("game_id");
        }
        InterfaceTools.netWorkService().get(new GameDetailRequest(gameId), new ITVResponse<CoverPageResponse>() {
            @Override
            public void onSuccess(CoverPageResponse data, boolean fromCache) {
                View page = getView();
                if (page != null && data != null && data.controlInfo != null) {
                    ((TextView) page.findViewById(R.id.title)).setText(data.controlInfo.title);
                    ((TextView) page.findViewById(R.id.subtitle_view)).setText(data.controlInfo.subTitle);
                }
            }

            @Override
            public void onFailure(TVRespErrorData error) {
                TVCommonLog.e(TAG, "game detail request failed: " + error);
                // the failure's error page over the header (the page's view has the fragment tag's id)
                if (getView() != null && error != null) {
                    getChildFragmentManager().beginTransaction().add(getView().getId(), ErrorFragment.newInstance(
                            error.errCode, error.bizCode, error.errMsg, null, 0, false)).commitAllowingStateLoss();
                }
            }
        });
    }

    public boolean isShowingQrcodeDialog() {
        if (!isAdded()) {
            return false;
        }
        Fragment dialog = getChildFragmentManager().findFragmentByTag(FT_QRCODE_DIALOG);
        return dialog instanceof DialogFragment && ((DialogFragment) dialog).getDialog() != null
                && ((DialogFragment) dialog).getDialog().isShowing();
    }

    /** The game's detail, read as a detail page's answer (its control info). */
    private static final class GameDetailRequest extends JceRequest<CoverPageResponse> {
        private final String gameId;

        GameDetailRequest(String gameId) {
            this.gameId = gameId;
        }

        @Override
        public CoverPageResponse parseJce(byte[] body) throws JceDecodeException {
            return new JceDecoder<>(CoverPageResponse.class).parse(body);
        }

        @Override
        public String makeRequestUrl() {
            return CgiConstants.CgiUrls.GameDetailUrl + "&game_id=" + gameId + "&"
                    + TenVideoGlobal.getCommonUrlSuffix().replace("format=json&", "");
        }

        @Override
        public String getRequstName() {
            return "GameDetailRequest";
        }
    }
}
