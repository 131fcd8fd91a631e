/*
 * Extends Glide's RequestOptions so every chainable option call returns TvRequestOptions rather
 * than the base type, letting callers keep chaining without casts. Each overridden method forwards
 * to a public with-method, and each with-method calls the superclass version explicitly and casts
 * the result. The casts hold as long as the superclass returns this object or a clone of it, since
 * a clone keeps this runtime type. Locking, auto-clone and option storage all stay in the
 * superclass; this class adds no fields.
 */
package com.tencent.qqlivetv.arch.glide;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * Final and without fields, so every instance and every clone has exactly this runtime type, which
 * the casts below depend on.
 */
public final class TvRequestOptions extends RequestOptions implements Cloneable {

	/**
	 * Merges another options object, of any BaseRequestOptions subtype, into this one through the
	 * superclass apply.
	 */
	@Override
	public TvRequestOptions apply(BaseRequestOptions<?> options) {
		return withApply(options);
	}

	/**
	 * Glide's base class rejects multipliers outside the range 0 to 1.
	 */
	@Override
	public TvRequestOptions sizeMultiplier(float sizeMultiplier) {
		return withSizeMultiplier(sizeMultiplier);
	}

	@Override
	public TvRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
		return withUnlimitedSourceGeneratorsPool(flag);
	}

	@Override
	public TvRequestOptions useAnimationPool(boolean flag) {
		return withAnimationPool(flag);
	}

	@Override
	public TvRequestOptions onlyRetrieveFromCache(boolean flag) {
		return withOnlyRetrieveFromCache(flag);
	}

	/**
	 * The strategy decides whether source data, decoded resources, both or neither are written to
	 * the disk cache.
	 */
	@Override
	public TvRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
		return withDiskCacheStrategy(strategy);
	}

	@Override
	public TvRequestOptions priority(Priority priority) {
		return withPriority(priority);
	}

	/**
	 * Placeholder shows while loading, error on failure and fallback for a null model; each comes
	 * in Drawable and resource-id forms.
	 */
	@Override
	public TvRequestOptions placeholder(Drawable drawable) {
		return withPlaceholder(drawable);
	}

	@Override
	public TvRequestOptions placeholder(int resourceId) {
		return withPlaceholderRes(resourceId);
	}

	@Override
	public TvRequestOptions fallback(Drawable drawable) {
		return withFallback(drawable);
	}

	@Override
	public TvRequestOptions fallback(int resourceId) {
		return withFallbackRes(resourceId);
	}

	@Override
	public TvRequestOptions error(Drawable drawable) {
		return withError(drawable);
	}

	@Override
	public TvRequestOptions error(int resourceId) {
		return withErrorRes(resourceId);
	}

	@Override
	public TvRequestOptions theme(Resources.Theme theme) {
		return withTheme(theme);
	}

	/**
	 * Skipping only bypasses the memory cache; disk caching is still governed by
	 * diskCacheStrategy.
	 */
	@Override
	public TvRequestOptions skipMemoryCache(boolean skip) {
		return withSkipMemoryCache(skip);
	}

	/**
	 * Glide treats the single-argument override as the same value for both dimensions, so both
	 * forms are forwarded separately.
	 */
	@Override
	public TvRequestOptions override(int width, int height) {
		return withOverrideDimensions(width, height);
	}

	@Override
	public TvRequestOptions override(int size) {
		return withOverride(size);
	}

	/**
	 * The key is mixed into cache keys, so a new signature makes Glide load afresh instead of
	 * reusing cached results.
	 */
	@Override
	public TvRequestOptions signature(Key key) {
		return withSignature(key);
	}

	/**
	 * The superclass copy is made from this object, so its runtime type is still TvRequestOptions
	 * and the cast succeeds.
	 */
	@Override
	public TvRequestOptions clone() {
		return (TvRequestOptions) super.clone();
	}

	/**
	 * Generic so the value's type must match the Option's type parameter at compile time.
	 */
	@Override
	public <Y> TvRequestOptions set(
			Option<Y> option, Y value) {
		return withOption(option, value);
	}

	@Override
	public TvRequestOptions decode(Class<?> resourceClass) {
		return withDecodeType(resourceClass);
	}

	@Override
	public TvRequestOptions encodeFormat(
			Bitmap.CompressFormat format) {
		return withEncodeFormat(format);
	}

	/**
	 * Quality goes to Bitmap compression when encoding, where 0 to 100 is the accepted range.
	 */
	@Override
	public TvRequestOptions encodeQuality(int quality) {
		return withEncodeQuality(quality);
	}

	/**
	 * Time is in microseconds and selects which video frame is decoded.
	 */
	@Override
	public TvRequestOptions frame(long frameTimeMicros) {
		return withFrame(frameTimeMicros);
	}

	/**
	 * DecodeFormat sets the preferred bitmap config; disallowHardwareConfig below keeps hardware
	 * bitmaps from being chosen.
	 */
	@Override
	public TvRequestOptions format(DecodeFormat format) {
		return withFormat(format);
	}

	@Override
	public TvRequestOptions disallowHardwareConfig() {
		return withoutHardwareConfig();
	}

	@Override
	public TvRequestOptions downsample(DownsampleStrategy strategy) {
		return withDownsample(strategy);
	}

	@Override
	public TvRequestOptions timeout(int timeoutMillis) {
		return withTimeout(timeoutMillis);
	}

	@Override
	public TvRequestOptions optionalCenterCrop() {
		return withOptionalCenterCrop();
	}

	@Override
	public TvRequestOptions centerCrop() {
		return withCenterCrop();
	}

	@Override
	public TvRequestOptions optionalFitCenter() {
		return withOptionalFitCenter();
	}

	@Override
	public TvRequestOptions fitCenter() {
		return withFitCenter();
	}

	@Override
	public TvRequestOptions optionalCenterInside() {
		return withOptionalCenterInside();
	}

	@Override
	public TvRequestOptions centerInside() {
		return withCenterInside();
	}

	@Override
	public TvRequestOptions optionalCircleCrop() {
		return withOptionalCircleCrop();
	}

	@Override
	public TvRequestOptions circleCrop() {
		return withCircleCrop();
	}

	/**
	 * Single Bitmap transformation; the varargs forms below apply several in sequence.
	 */
	@Override
	public TvRequestOptions transform(Transformation<Bitmap> transformation) {
		return withTransform(transformation);
	}

	@SafeVarargs
	@Override
	public final TvRequestOptions transform(Transformation<Bitmap>... transformations) {
		return withTransforms(transformations);
	}

	/**
	 * Deprecated to match the superclass; it routes to withDeprecatedTransforms, not to the newer
	 * withTransforms.
	 */
	@SafeVarargs
	@Override
	@Deprecated
	public final TvRequestOptions transforms(Transformation<Bitmap>... transformations) {
		return withDeprecatedTransforms(transformations);
	}

	@Override
	public TvRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
		return withOptionalTransform(transformation);
	}

	/**
	 * Class-typed variants attach a transformation to one resource class instead of Bitmap.
	 */
	@Override
	public <Y> TvRequestOptions optionalTransform(
			Class<Y> resourceClass, Transformation<Y> transformation) {
		return withOptionalTransformFor(resourceClass, transformation);
	}

	@Override
	public <Y> TvRequestOptions transform(
			Class<Y> resourceClass, Transformation<Y> transformation) {
		return withTypedTransform(resourceClass, transformation);
	}

	@Override
	public TvRequestOptions dontTransform() {
		return withoutTransform();
	}

	@Override
	public TvRequestOptions dontAnimate() {
		return withoutAnimate();
	}

	/**
	 * After locking, the superclass rejects further changes unless autoClone is enabled.
	 */
	@Override
	public TvRequestOptions lock() {
		return withLock();
	}

	/**
	 * autoClone also locks, so each later option call returns a changed copy and this instance
	 * stays as it is.
	 */
	@Override
	public TvRequestOptions autoClone() {
		return withAutoClone();
	}

	/**
	 * Each with-method must name super explicitly; an unqualified call would dispatch back to the
	 * override above, which calls the with-method again and recurses until the stack overflows.
	 */
	public TvRequestOptions withSizeMultiplier(float sizeMultiplier) {
		return (TvRequestOptions) super.sizeMultiplier(sizeMultiplier);
	}

	public TvRequestOptions withUnlimitedSourceGeneratorsPool(
			boolean flag) {
		return (TvRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
	}

	public TvRequestOptions withAnimationPool(boolean flag) {
		return (TvRequestOptions) super.useAnimationPool(flag);
	}

	public TvRequestOptions withOnlyRetrieveFromCache(boolean flag) {
		return (TvRequestOptions) super.onlyRetrieveFromCache(flag);
	}

	public TvRequestOptions withDiskCacheStrategy(
			DiskCacheStrategy strategy) {
		return (TvRequestOptions) super.diskCacheStrategy(strategy);
	}

	public TvRequestOptions withPriority(Priority priority) {
		return (TvRequestOptions) super.priority(priority);
	}

	public TvRequestOptions withPlaceholder(Drawable drawable) {
		return (TvRequestOptions) super.placeholder(drawable);
	}

	public TvRequestOptions withPlaceholderRes(int resourceId) {
		return (TvRequestOptions) super.placeholder(resourceId);
	}

	public TvRequestOptions withFallback(Drawable drawable) {
		return (TvRequestOptions) super.fallback(drawable);
	}

	public TvRequestOptions withFallbackRes(int resourceId) {
		return (TvRequestOptions) super.fallback(resourceId);
	}

	public TvRequestOptions withError(Drawable drawable) {
		return (TvRequestOptions) super.error(drawable);
	}

	public TvRequestOptions withErrorRes(int resourceId) {
		return (TvRequestOptions) super.error(resourceId);
	}

	public TvRequestOptions withTheme(Resources.Theme theme) {
		return (TvRequestOptions) super.theme(theme);
	}

	public TvRequestOptions withSkipMemoryCache(boolean skip) {
		return (TvRequestOptions) super.skipMemoryCache(skip);
	}

	public TvRequestOptions withOverrideDimensions(int width, int height) {
		return (TvRequestOptions) super.override(width, height);
	}

	public TvRequestOptions withOverride(int size) {
		return (TvRequestOptions) super.override(size);
	}

	public TvRequestOptions withSignature(Key key) {
		return (TvRequestOptions) super.signature(key);
	}

	public <Y> TvRequestOptions withOption(
			Option<Y> option, Y value) {
		return (TvRequestOptions) super.set(option, value);
	}

	public TvRequestOptions withDecodeType(Class<?> resourceClass) {
		return (TvRequestOptions) super.decode(resourceClass);
	}

	public TvRequestOptions withEncodeFormat(Bitmap.CompressFormat format) {
		return (TvRequestOptions) super.encodeFormat(format);
	}

	public TvRequestOptions withEncodeQuality(int quality) {
		return (TvRequestOptions) super.encodeQuality(quality);
	}

	public TvRequestOptions withFrame(long frameTimeMicros) {
		return (TvRequestOptions) super.frame(frameTimeMicros);
	}

	public TvRequestOptions withFormat(DecodeFormat format) {
		return (TvRequestOptions) super.format(format);
	}

	public TvRequestOptions withoutHardwareConfig() {
		return (TvRequestOptions) super.disallowHardwareConfig();
	}

	public TvRequestOptions withDownsample(DownsampleStrategy strategy) {
		return (TvRequestOptions) super.downsample(strategy);
	}

	public TvRequestOptions withTimeout(int timeoutMillis) {
		return (TvRequestOptions) super.timeout(timeoutMillis);
	}

	/**
	 * @see #centerCrop()
	 */
	public TvRequestOptions withOptionalCenterCrop() {
		return (TvRequestOptions) super.optionalCenterCrop();
	}

	public TvRequestOptions withCenterCrop() {
		return (TvRequestOptions) super.centerCrop();
	}

	/**
	 * @see #fitCenter()
	 */
	public TvRequestOptions withOptionalFitCenter() {
		return (TvRequestOptions) super.optionalFitCenter();
	}

	public TvRequestOptions withFitCenter() {
		return (TvRequestOptions) super.fitCenter();
	}

	/**
	 * @see #centerInside()
	 */
	public TvRequestOptions withOptionalCenterInside() {
		return (TvRequestOptions) super.optionalCenterInside();
	}

	public TvRequestOptions withCenterInside() {
		return (TvRequestOptions) super.centerInside();
	}

	/**
	 * @see #circleCrop()
	 */
	public TvRequestOptions withOptionalCircleCrop() {
		return (TvRequestOptions) super.optionalCircleCrop();
	}

	public TvRequestOptions withCircleCrop() {
		return (TvRequestOptions) super.circleCrop();
	}

	public TvRequestOptions withTransform(Transformation<Bitmap> transformation) {
		return (TvRequestOptions) super.transform(transformation);
	}

	@SafeVarargs
	public final TvRequestOptions withTransforms(
			Transformation<Bitmap>... transformations) {
		return (TvRequestOptions) super.transform(transformations);
	}

	@SafeVarargs
	@Deprecated
	public final TvRequestOptions withDeprecatedTransforms(
			Transformation<Bitmap>... transformations) {
		return (TvRequestOptions) super.transforms(transformations);
	}

	/**
	 * @see #transform(Transformation)
	 */
	public TvRequestOptions withOptionalTransform(
			Transformation<Bitmap> transformation) {
		return (TvRequestOptions) super.optionalTransform(transformation);
	}

	public <Y> TvRequestOptions withOptionalTransformFor(
			Class<Y> resourceClass,
			Transformation<Y> transformation) {
		return (TvRequestOptions) super.optionalTransform(resourceClass, transformation);
	}

	public <Y> TvRequestOptions withTypedTransform(
			Class<Y> resourceClass,
			Transformation<Y> transformation) {
		return (TvRequestOptions) super.transform(resourceClass, transformation);
	}

	public TvRequestOptions withoutTransform() {
		return (TvRequestOptions) super.dontTransform();
	}

	public TvRequestOptions withoutAnimate() {
		return (TvRequestOptions) super.dontAnimate();
	}

	public TvRequestOptions withApply(
			BaseRequestOptions<?> other) {
		return (TvRequestOptions) super.apply(other);
	}

	public TvRequestOptions withLock() {
		return (TvRequestOptions) super.lock();
	}

	public TvRequestOptions withAutoClone() {
		return (TvRequestOptions) super.autoClone();
	}
}
