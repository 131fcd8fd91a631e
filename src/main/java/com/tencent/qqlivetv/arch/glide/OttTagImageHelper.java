/*
 * Loads corner badge images for a list of OttTag entries into the four corner elements of a
 * TagComponent taken from a view model's root view. loadTags resolves the component and passes it
 * to applyTags. applyTags first clears Glide requests left on corners the list no longer uses. It
 * then scales each tag's size, adds that size to the image URL and starts a Glide load aimed at
 * the matching corner element. When a load delivers, a corner setter sizes the element from the
 * drawable and pins it to its corner, and a per-thread SparseBooleanArray serves as scratch state
 * for marking which corners are in use.
 */
package com.tencent.qqlivetv.arch.glide;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;

import com.bumptech.glide.RequestBuilder;
import com.lanvenex.video.data.jce.tvVideoComm.OttTag;
import com.lanvenex.video.hive.BaseComponent;
import com.lanvenex.video.hive.HiveView;
import com.lanvenex.video.hive.element.DrawableElement;
import com.lanvenex.video.hive.host.ComponentHost;
import com.lanvenex.video.kit.AutoDesignUtils;
import com.lanvenex.video.kit.DrawableSetter;
import com.tencent.qqlivetv.arch.util.TagComponent;
import com.tencent.qqlivetv.arch.viewmodels.BaseViewModel;
import com.tencent.qqlivetv.tvglide.GlideTV;
import com.tencent.qqlivetv.tvglide.target.SizeResolver;
import com.tencent.qqlivetv.tvglide.target.TagSetterTarget;

import java.util.ArrayList;

/**
 * 展示OttTag角标
 */
public class OttTagImageHelper {

	/**
	 * Corner codes as carried by OttTag.getPosition(); the same values pick elements in applyTags
	 * and getTagSlot.
	 */
	private static final int TAG_TOP_LEFT = 0;
	private static final int TAG_TOP_RIGHT = 1;
	private static final int TAG_BOTTOM_LEFT = 2;
	private static final int TAG_BOTTOM_RIGHT = 3;

	/**
	 * The corners clearUnusedTags checks, one by one.
	 */
	private static int[] tagSlots = {TAG_TOP_LEFT, TAG_TOP_RIGHT, TAG_BOTTOM_LEFT, TAG_BOTTOM_RIGHT};

	/**
	 * Per-thread scratch set of corner codes, reused across calls instead of allocated each time,
	 * so it must be empty again whenever clearUnusedTags returns.
	 */
	private static ThreadLocal<SparseBooleanArray> seenTagSlots = new ThreadLocal<SparseBooleanArray>() {
		@Override
		protected SparseBooleanArray initialValue() {
			return createSparseBooleanArray();
		}

		protected SparseBooleanArray createSparseBooleanArray() {
			return new SparseBooleanArray();
		}
	};

	/**
	 * Resolves the TagComponent from the root view and loads with a fresh builder, since null is
	 * passed for it.
	 */
	public static void loadTags(BaseViewModel viewModel, ArrayList<OttTag> tags) {
		applyTags(viewModel, asTagComponent(viewModel.getRootView()), tags, null);
	}

	private static void applyTags(BaseViewModel viewModel, TagComponent tagComponent, ArrayList<OttTag> tags, RequestBuilder<Drawable> builder) {

		if (viewModel == null || tags == null) {
			return;
		}

		View view = viewModel.getRootView();
		if (view == null) {
			return;
		}

		// A null builder is replaced by a drawable request obtained from the root view through
		// GlideTV.
		if (builder == null) {
			builder = GlideTV.with(view).asDrawable();
		}

		// An empty list blanks all four corners at once; any loads still pending on them are
		// cleared by clearUnusedTags next.
		if (tags.isEmpty()) {
			tagComponent.getBottomLeftTag().setDrawable(null);
			tagComponent.getTopLeftTag().setDrawable(null);
			tagComponent.getBottomRightTag().setDrawable(null);
			tagComponent.getTopRightTag().setDrawable(null);
		}

		// Runs before the loop, so requests on corners dropped from the list are cleared before
		// the new loads start.
		clearUnusedTags(tagComponent, tags);

		for (int i = 0; i < tags.size(); i++) {

			OttTag tag = tags.get(i);
			// Example: size 110 on a component under 230 design units wide or high is scaled by
			// 90/110 and truncated to int; any other size passes through unchanged.
			int size = scaleTagSize(tag.getSize(), tagComponent.getDesignWidth(), tagComponent.getDesignHeight());

			TagSizeProvider sizeProvider = new TagSizeProvider();
			// The resolver gets the size in pixels, while the URL suffix below uses the
			// design-unit size.
			sizeProvider.tagType = AutoDesignUtils.designpx2px(size);
			String url = appendSizeSuffix(tag.getImageUrl(), size);

			DrawableElement setTarget;
			DrawableSetter drawableSetter;
			// Positions outside 0..3 leave both values null, and the tag is then skipped.
			switch (tag.getPosition()) {
				case TAG_TOP_LEFT:
					setTarget = tagComponent.getTopLeftTag();
					drawableSetter = drawable -> setTopLeftDrawable(tagComponent, drawable);
					break;
				case TAG_TOP_RIGHT:
					setTarget = tagComponent.getTopRightTag();
					drawableSetter = drawable -> setTopRightDrawable(tagComponent, drawable);
					break;
				case TAG_BOTTOM_LEFT:
					setTarget = tagComponent.getBottomLeftTag();
					drawableSetter = drawable -> setBottomLeftDrawable(tagComponent, drawable);
					break;
				case TAG_BOTTOM_RIGHT:
					setTarget = tagComponent.getBottomRightTag();
					drawableSetter = drawable -> setBottomRightDrawable(tagComponent, drawable);
					break;
				default:
					drawableSetter = null;
					setTarget = null;
			}

			if (drawableSetter == null || TextUtils.isEmpty(url)) {
				continue;
			}

			// Integer.MIN_VALUE is the value of Glide's Target.SIZE_ORIGINAL; a multiplier of 1.0
			// leaves the requested size unreduced.
			RequestBuilder<Drawable> requestBuilder = builder.override(Integer.MIN_VALUE).sizeMultiplier(1.0f);
			TagSetterTarget<View> target = new TagSetterTarget<>(view, setTarget);
			target.setSizeResolver(sizeProvider);
			// Only a ComponentHost exposes the component whose attach state gates the result;
			// other view models keep the target's own setter.
			if (viewModel instanceof ComponentHost) {
				target.setDrawableSetter(drawable -> setDrawableIfAttached(viewModel, drawableSetter, drawable));
			}

			if (viewModel == null) {
				GlideTV.into(view, requestBuilder.clone().load(url), target);
			} else {
				// Each tag loads from its own clone, so the URL set by load does not stay on the
				// builder shared by later iterations.
				GlideTV.into(viewModel, requestBuilder.clone().load(url), target);
			}
		}
	}

	/**
	 * Corner setters turn intrinsic pixels into design units and place the element flush to its
	 * corner; a null drawable only clears the image and keeps the previous rect.
	 */
	private static void setTopLeftDrawable(TagComponent tagComponent, Drawable drawable) {
		if (drawable != null) {
			int w = AutoDesignUtils.px2designpx(drawable.getIntrinsicWidth());
			int h = AutoDesignUtils.px2designpx(drawable.getIntrinsicHeight());
			tagComponent.getTopLeftTag().setDesignRect(0, 0, w, h);
		}
		tagComponent.getTopLeftTag().setDrawable(drawable);
	}

	/**
	 * Example: parent width 400 and a drawable 60 design units wide give a rect spanning 340 to
	 * 400 across the top edge.
	 */
	private static void setTopRightDrawable(TagComponent tagComponent, Drawable drawable) {
		if (drawable != null) {
			int parentW = tagComponent.getDesignWidth();
			int w = AutoDesignUtils.px2designpx(drawable.getIntrinsicWidth());
			int h = AutoDesignUtils.px2designpx(drawable.getIntrinsicHeight());
			tagComponent.getTopRightTag().setDesignRect(parentW - w, 0, parentW, h);
		}
		tagComponent.getTopRightTag().setDrawable(drawable);
	}

	private static void setBottomLeftDrawable(TagComponent tagComponent, Drawable drawable) {
		if (drawable != null) {
			int parentH = tagComponent.getDesignHeight();
			int w = AutoDesignUtils.px2designpx(drawable.getIntrinsicWidth());
			int h = AutoDesignUtils.px2designpx(drawable.getIntrinsicHeight());
			tagComponent.getBottomLeftTag().setDesignRect(0, parentH - h, w, parentH);
		}
		tagComponent.getBottomLeftTag().setDrawable(drawable);
	}

	/**
	 * Both edges are measured back from the component's design width and height, so the rect ends
	 * exactly at its bottom-right corner.
	 */
	private static void setBottomRightDrawable(TagComponent tagComponent, Drawable drawable) {
		if (drawable != null) {
			int parentW = tagComponent.getDesignWidth();
			int parentH = tagComponent.getDesignHeight();
			int w = AutoDesignUtils.px2designpx(drawable.getIntrinsicWidth());
			int h = AutoDesignUtils.px2designpx(drawable.getIntrinsicHeight());
			tagComponent.getBottomRightTag().setDesignRect(parentW - w, parentH - h, parentW, parentH);
		}
		tagComponent.getBottomRightTag().setDrawable(drawable);
	}

	/**
	 * A result that arrives while the host component is detached is dropped rather than written
	 * into it.
	 */
	private static void setDrawableIfAttached(BaseViewModel viewModel, DrawableSetter drawableSetter, Drawable drawable) {
		if (((ComponentHost) viewModel).getComponent().isAttached()) {
			drawableSetter.setDrawable(drawable);
		}
	}

	/**
	 * Accepts a view that is itself a TagComponent, or a HiveView whose component is one; anything
	 * else yields null.
	 */
	private static TagComponent asTagComponent(View view) {
		if (view instanceof TagComponent) {
			return (TagComponent) view;
		}
        if (view instanceof HiveView) {
            BaseComponent component = ((HiveView) view).getComponent();
            if (component instanceof TagComponent) {
                return (TagComponent) component;
            }
        }
		return null;
	}

	/**
	 * Marks each corner the list uses, then clears the Glide request stored on every other
	 * corner's element, so no stale load can fill a corner that should be empty.
	 */
	private static void clearUnusedTags(TagComponent tagComponent, ArrayList<OttTag> tags) {
		SparseBooleanArray seen = seenTagSlots.get();
		for (int i = 0; i < tags.size(); i++) {
			seen.put(tags.get(i).getPosition(), true);
		}
		for (int slot : tagSlots) {
			if (!seen.get(slot)) {
				DrawableElement element = getTagSlot(tagComponent, slot);
				com.bumptech.glide.request.Request request = element == null ? null : TagSetterTarget.getRequestTag(element);
				if (request != null) {
					request.clear();
				}
			}
		}
		// Without this reset, corners from this call would count as used on the next call made on
		// the same thread.
		seen.clear();
	}

	/**
	 * Unknown slot codes return null, which clearUnusedTags treats as nothing to clear.
	 */
	private static DrawableElement getTagSlot(TagComponent tagComponent, int slot) {
		DrawableElement ret;
		switch (slot) {
			case TAG_TOP_LEFT:
				ret = tagComponent.getTopLeftTag();
				break;
			case TAG_TOP_RIGHT:
				ret = tagComponent.getTopRightTag();
				break;
			case TAG_BOTTOM_LEFT:
				ret = tagComponent.getBottomLeftTag();
				break;
			case TAG_BOTTOM_RIGHT:
				ret = tagComponent.getBottomRightTag();
				break;
			default:
				ret = null;
		}
		return ret;
	}

	/**
	 * Inserts the size before the first .png and drops anything after it: icon.png?v=2 with size
	 * 90 becomes icon_90.png. URLs without .png come back as they are.
	 */
	private static String appendSizeSuffix(String url, int size) {
		if (url.contains(".png")) {
			return url.substring(0, url.indexOf(".png")) + "_" + size + ".png";
		}
		return url;
	}

	/**
	 * Only size 110 is shrunk, and only when a positive width or height is below 230; zero or
	 * negative dimensions never trigger it.
	 */
	private static int scaleTagSize(int tagSize, int width, int height) {
		float scale = 1.0f;
		if (((width > 0 && width < 230) || (height > 0 && height < 230))
				&& (tagSize == 110.0)) {
			scale = 90f / 110;
		}
		return (int) (tagSize * scale);
	}

	/**
	 * Width and height both come from tagType, so tag images are requested square, scaled again
	 * against the view's measured size.
	 */
	public static class TagSizeProvider implements SizeResolver {

		/**
		 * Pixel size, set by applyTags before the target is given this resolver.
		 */
		int tagType = 0;

		@Override
		public int measureWidth(View view) {
			return scaleTagSize(tagType, view.getMeasuredWidth(), view.getMeasuredHeight());
		}

		@Override
		public int measureHeight(View view) {
			return scaleTagSize(tagType, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
	}
}
