/*
 * Holds one video's catalogue details and a watch-history record, and encodes them to and decodes
 * them from the JCE tagged binary format. writeTo emits fields 0 to 39 in ascending tag order, and
 * readFrom reads the same tags back in the same order, so each field's tag number must stay equal
 * in both methods. Only the fields up to sortOrder take part; coverId through cornerValue are
 * never written or read and exist only in memory. The two static prototype lists are shared by
 * every instance and are built on the first readFrom.
 */
package com.tencent.qqlivetv.model.jce.Database;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class VideoInfo extends JceStruct {    
	public String title = "";
	public String subtitle = "";
	public String coverUrl = "";
	public String imageUrl = "";
	public String descriptionText = "";
	public String director = "";
	public String actors = "";
	public String area = "";
	public String year = "";
	public String category = "";
	public String updateInfo = "";
	public String publishDate = "";
	public String score = "";
	public String language = "";
	public String videoId = "";
	public String vid = "";
	/**
	 * Numeric fields default to 0, and writeTo treats 0 as absent.
	 */
	public int duration = 0;
	public int totalEpisodes = 0;
	public int vipFlag = 0;
	public String pageUrl = "";
	public int playCount = 0;
	public String tagLine = "";
	public int status = 0;
	public String shareUrl = "";
	public String posterUrl = "";
	public String horizontalPosterUrl = "";
	public String verticalPosterUrl = "";
	public String bannerUrl = "";
	public int ranking = 0;
	public String ottTagText = "";
	/**
	 * Null until set or decoded; writeTo skips tags 30 and 31 while these stay null.
	 */
	public ArrayList<SquareTag> squareTags = null;
	public ArrayList<OttTagImage> ottTagImages = null;
	public int payLevel = 0;
	public int definition = 0;
	public int chargeType = 0;
	public int copyright = 0;
	public String genre = "";
	public String lastEpisode = "";
	public String creator = "";
	public int sortOrder = 0;
	// The watch-history record of the video: its cover, when and how far it was watched.
	public String coverId = "";
	public String coverType = "";
	public String recordCoverId = "";
	public String videoTitle = "";
	public String totalTime = "";
	public String watchedTime = "";
	public int viewTime = 0;
	public int totalWatchTime = 0;
	public int playProgress = 0;
	public String historyExtra = "";
	public int flags = 0;
	// Shown with the record but not kept on the wire: the tip under its poster and its corner text.
	public String recordTip = "";
	public String cornerValue = "";
	
	/**
	 * Leaves every field at its declared default: empty strings, zero ints and null tag lists.
	 */
	public VideoInfo() {
	}

	@Override
	public void writeTo(JceOutputStream _os) {		
  		if (null != this.title) {
    		_os.write(title, 0);
		}
  		if (null != this.subtitle) {
    		_os.write(subtitle, 1);
		}
  		if (null != this.coverUrl) {
    		_os.write(coverUrl, 2);
		}
  		if (null != this.imageUrl) {
    		_os.write(imageUrl, 3);
		}
  		if (null != this.descriptionText) {
    		_os.write(descriptionText, 4);
		}
  		if (null != this.director) {
    		_os.write(director, 5);
		}
  		if (null != this.actors) {
    		_os.write(actors, 6);
		}
  		if (null != this.area) {
    		_os.write(area, 7);
		}
  		if (null != this.year) {
    		_os.write(year, 8);
		}
  		if (null != this.category) {
    		_os.write(category, 9);
		}
  		if (null != this.updateInfo) {
    		_os.write(updateInfo, 10);
		}
  		if (null != this.publishDate) {
    		_os.write(publishDate, 11);
		}
  		if (null != this.score) {
    		_os.write(score, 12);
		}
  		if (null != this.language) {
    		_os.write(language, 13);
		}
  		if (null != this.videoId) {
    		_os.write(videoId, 14);
		}
  		if (null != this.vid) {
    		_os.write(vid, 15);
		}
  		// A zero duration writes nothing for tag 16. On decoding, the reader then keeps whatever
  		// value the target object already holds, which is 0 for a new object.
  		if (0 != this.duration) {
    		_os.write(duration, 16);
		}
  		if (0 != this.totalEpisodes) {
    		_os.write(totalEpisodes, 17);
		}
  		if (0 != this.vipFlag) {
    		_os.write(vipFlag, 18);
		}
  		if (null != this.pageUrl) {
    		_os.write(pageUrl, 19);
		}
  		if (0 != this.playCount) {
    		_os.write(playCount, 20);
		}
  		if (null != this.tagLine) {
    		_os.write(tagLine, 21);
		}
  		if (0 != this.status) {
    		_os.write(status, 22);
		}
  		if (null != this.shareUrl) {
    		_os.write(shareUrl, 23);
		}
  		if (null != this.posterUrl) {
    		_os.write(posterUrl, 24);
		}
  		if (null != this.horizontalPosterUrl) {
    		_os.write(horizontalPosterUrl, 25);
		}
  		if (null != this.verticalPosterUrl) {
    		_os.write(verticalPosterUrl, 26);
		}
  		if (null != this.bannerUrl) {
    		_os.write(bannerUrl, 27);
		}
  		if (0 != this.ranking) {
    		_os.write(ranking, 28);
		}
  		if (null != this.ottTagText) {
    		_os.write(ottTagText, 29);
		}
  		// An empty list is still written; only a null list is skipped.
  		if (null != squareTags) {
    		_os.write(squareTags, 30);
		}
  		if (null != ottTagImages) {
    		_os.write(ottTagImages, 31);
		}
  		if (0 != this.payLevel) {
    		_os.write(payLevel, 32);
		}
  		if (0 != this.definition) {
    		_os.write(definition, 33);
		}
  		if (0 != this.chargeType) {
    		_os.write(chargeType, 34);
		}
  		if (0 != this.copyright) {
    		_os.write(copyright, 35);
		}
  		if (null != this.genre) {
    		_os.write(genre, 36);
		}
  		if (null != this.lastEpisode) {
    		_os.write(lastEpisode, 37);
		}
  		if (null != this.creator) {
    		_os.write(creator, 38);
		}
  		if (0 != this.sortOrder) {
    		_os.write(sortOrder, 39);
		}
	}
	
	/**
	 * Shared by all instances and filled once, on the first readFrom; each holds a single element
	 * so the stream knows what element type to build.
	 */
	static ArrayList<SquareTag> squareTagDefaults;	
	static ArrayList<OttTagImage> ottTagImageDefaults;

	@Override
	public void readFrom(JceInputStream _is) {
		// Each read passes false, so a missing tag is not an error. The order mirrors writeTo, so
		// tag numbers line up.
		this.title = _is.readString(0, false);
		this.subtitle = _is.readString(1, false);
		this.coverUrl = _is.readString(2, false);
		this.imageUrl = _is.readString(3, false);
		this.descriptionText = _is.readString(4, false);
		this.director = _is.readString(5, false);
		this.actors = _is.readString(6, false);
		this.area = _is.readString(7, false);
		this.year = _is.readString(8, false);
		this.category = _is.readString(9, false);
		this.updateInfo = _is.readString(10, false);
		this.publishDate = _is.readString(11, false);
		this.score = _is.readString(12, false);
		this.language = _is.readString(13, false);
		this.videoId = _is.readString(14, false);
		this.vid = _is.readString(15, false);
		// The current value goes in as the default. When tag 16 is absent, as writeTo leaves it
		// for a zero duration, the field stays as it was.
		this.duration = _is.read(this.duration, 16, false);
		this.totalEpisodes = _is.read(this.totalEpisodes, 17, false);
		this.vipFlag = _is.read(this.vipFlag, 18, false);
		this.pageUrl = _is.readString(19, false);
		this.playCount = _is.read(this.playCount, 20, false);
		this.tagLine = _is.readString(21, false);
		this.status = _is.read(this.status, 22, false);
		this.shareUrl = _is.readString(23, false);
		this.posterUrl = _is.readString(24, false);
		this.horizontalPosterUrl = _is.readString(25, false);
		this.verticalPosterUrl = _is.readString(26, false);
		this.bannerUrl = _is.readString(27, false);
		this.ranking = _is.read(this.ranking, 28, false);
		this.ottTagText = _is.readString(29, false);
		// Prototype element tells the stream which element type to decode
		if (null == squareTagDefaults) {
			squareTagDefaults = new ArrayList<SquareTag>();

			SquareTag prototype = new SquareTag();
			squareTagDefaults.add(prototype);
		}
		// The stream returns an Object, hence the unchecked cast; the decoded result replaces any
		// list the object held.
		this.squareTags = (ArrayList<SquareTag>)_is.read(VideoInfo.squareTagDefaults, 30, false);
		// Same one-time setup as for tag 30, with an OttTagImage prototype for tag 31.
		if (null == ottTagImageDefaults) {
			ottTagImageDefaults = new ArrayList<OttTagImage>();

			OttTagImage prototype = new OttTagImage();
			ottTagImageDefaults.add(prototype);
		}
		this.ottTagImages = (ArrayList<OttTagImage>)_is.read(VideoInfo.ottTagImageDefaults, 31, false);
		this.payLevel = _is.read(this.payLevel, 32, false);
		this.definition = _is.read(this.definition, 33, false);
		this.chargeType = _is.read(this.chargeType, 34, false);
		this.copyright = _is.read(this.copyright, 35, false);
		this.genre = _is.readString(36, false);
		this.lastEpisode = _is.readString(37, false);
		this.creator = _is.readString(38, false);
		// sortOrder is the last tagged field; a new wire field would need tag 40 in both writeTo
		// and readFrom.
		this.sortOrder = _is.read(this.sortOrder, 39, false);
	}
}
