/*
 * The arguments set by newInstance are the page's only input; onCreateView reads them to fill the
 * message and code text and to wire or hide the retry button. The listener is the hosting context,
 * when it implements the interface; it is set in onAttach and cleared in onDetach. A retry hands
 * the whole argument bundle back, including the page value, which is not read here.
 */
package com.lanvenex.video.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanvenex.video.R;

/**
 * The error page of a screen: the error's message (or the given tips) with its codes, and a
 * retry button that hands the page's arguments to the host's listener.
 */
public class ErrorFragment extends Fragment {
    /**
     * Keys inside the argument bundle. ARG_PAGE is only stored and handed back on retry.
     */
    private static final String ARG_ERR_CODE = "err_code";
    private static final String ARG_BIZ_CODE = "biz_code";
    private static final String ARG_ERR_MSG = "err_msg";
    private static final String ARG_TIPS = "tips";
    private static final String ARG_PAGE = "page";
    private static final String ARG_RETRY = "show_retry";

    /** The host of the error page; told when retry is chosen. */
    public interface ErrorFragmentListener {
        void onRetryButtonClicked(Bundle arg);
    }

    public static ErrorFragment newInstance(int errCode, int bizCode, String errMsg, String tips, int page, boolean showRetry) {
        ErrorFragment fragment = new ErrorFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ERR_CODE, errCode);
        args.putInt(ARG_BIZ_CODE, bizCode);
        args.putString(ARG_ERR_MSG, errMsg);
        args.putString(ARG_TIPS, tips);
        args.putInt(ARG_PAGE, page);
        args.putBoolean(ARG_RETRY, showRetry);
        fragment.setArguments(args);
        return fragment;
    }

    private ErrorFragmentListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only the attaching context is checked; a parent fragment is not. Without a listener,
        // retry clicks do nothing.
        listener = context instanceof ErrorFragmentListener ? (ErrorFragmentListener) context : null;
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_error, container, false);
        // Missing arguments read as an empty bundle: the default message, codes of 0, and a
        // visible retry button.
        final Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String tips = args.getString(ARG_TIPS);
        // Tips win over the error message. For tips "" and message "timeout", the result is
        // "timeout"; if both are empty, the default string is shown.
        String message = TextUtils.isEmpty(tips) ? args.getString(ARG_ERR_MSG) : tips;
        if (TextUtils.isEmpty(message)) {
            message = getString(R.string.error_page_default);
        }
        ((TextView) view.findViewById(R.id.error_message)).setText(message);
        ((TextView) view.findViewById(R.id.error_code)).setText(
                getString(R.string.error_page_code, args.getInt(ARG_ERR_CODE), args.getInt(ARG_BIZ_CODE)));
        Button retry = view.findViewById(R.id.error_retry);
        // The default of true keeps the retry button when the key is absent.
        if (args.getBoolean(ARG_RETRY, true)) {
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at click time, because the fragment may have been detached since the
                    // view was built.
                    if (listener != null) {
                        listener.onRetryButtonClicked(args);
                    }
                }
            });
        } else {
            // GONE removes the button from the layout, so it takes no space.
            retry.setVisibility(View.GONE);
        }
        return view;
    }

    /** The retry button takes the focus once the page is in the window. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When the button is GONE, this request has no effect, since a gone view cannot take
        // focus.
        view.findViewById(R.id.error_retry).requestFocus();
    }
}
