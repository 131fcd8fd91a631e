/*
 * Holds observable poster state: a poster description, a title and subtitle as styled text, and a
 * movie info object owned by this instance. update takes values from another PosterInfo and
 * notifies only for the poster, title and subtitle that JceUtil.equals reports as different.
 */
package com.tencent.qqlivetv.arch.observable;

import android.databinding.BaseObservable;
import android.text.SpannableString;

import com.lanvenex.video.data.jce.timeRestrictedFreeMovie.TRFMovieInfo;
import com.lanvenex.video.data.jce.tvVideoSuper.PosterViewInfo;
import com.qq.taf.jce.JceUtil;

public class PosterInfo extends BaseObservable {
    private PosterViewInfo posterInfo;
    /**
     * Final and created here, so update passes the other instance's movie info to this one's
     * copyFrom instead of replacing it; that step fires no notification from this class.
     */
    private final TRFMovieInfo movieInfo = new TRFMovieInfo();

    // 标题
    private SpannableString title;

    // 副标题
    private SpannableString subtitle;

    public void setPosterInfo(PosterViewInfo posterInfo) {
        this.posterInfo = posterInfo;
        notifyPropertyChanged(78);
    }

    public void setTitle(SpannableString title) {
        this.title = title;
        notifyPropertyChanged(70);
    }

    public void setSubtitle(SpannableString subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(49);
    }

    public void update(PosterInfo other) {
        // A null argument changes nothing.
        if (other == null) {
            return;
        }

        movieInfo.copyFrom(other.movieInfo);
        if (!JceUtil.equals(posterInfo, other.posterInfo)) {
            setPosterInfo(other.posterInfo);
        }
        if (!JceUtil.equals(title, other.title)) {
            setTitle(other.title);
        }
        if (!JceUtil.equals(subtitle, other.subtitle)) {
            setSubtitle(other.subtitle);
        }
    }

    public PosterViewInfo getPosterInfo() {
        return posterInfo;
    }

    public TRFMovieInfo getMovieInfo() {
        return movieInfo;
    }

    public SpannableString getTitle() {
        return title;
    }

    public SpannableString getSubtitle() {
        return subtitle;
    }
}
