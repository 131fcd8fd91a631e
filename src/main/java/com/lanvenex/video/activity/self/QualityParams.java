/*
 * Holds six flags that are set through QualityParamsBuilder and fixed by build into final fields.
 * ActivitySelfConfig reads them to drop the definitions a device lacks. A flag left unset is
 * false, so a special definition is offered only if its setter was called with true, whereas a
 * null QualityParams keeps every definition.
 */
package com.lanvenex.video.activity.self;

/** Which special definitions the device and the video support: 8K, IMAX, Dolby, HDR, 4K, 3D. */
public class QualityParams {
    public final boolean support8K;
    public final boolean supportImax;
    public final boolean supportDolby;
    public final boolean supportHdr;
    public final boolean supportUhd;
    public final boolean support3D;

    /**
     * Copies the builder's primitive flags, so later builder calls do not change an instance
     * already built.
     */
    private QualityParams(QualityParamsBuilder builder) {
        support8K = builder.support8K;
        supportImax = builder.supportImax;
        supportDolby = builder.supportDolby;
        supportHdr = builder.supportHdr;
        supportUhd = builder.supportUhd;
        support3D = builder.support3D;
    }

    /**
     * Each setter returns the builder for chaining, and one builder can build several instances.
     */
    public static class QualityParamsBuilder {
        private boolean support8K;
        private boolean supportImax;
        private boolean supportDolby;
        private boolean supportHdr;
        private boolean supportUhd;
        private boolean support3D;

        public QualityParamsBuilder setSupport8K(boolean value) {
            support8K = value;
            return this;
        }

        public QualityParamsBuilder setSupportImax(boolean value) {
            supportImax = value;
            return this;
        }

        public QualityParamsBuilder setSupportDolby(boolean value) {
            supportDolby = value;
            return this;
        }

        public QualityParamsBuilder setSupportHdr(boolean value) {
            supportHdr = value;
            return this;
        }

        public QualityParamsBuilder setSupportUhd(boolean value) {
            supportUhd = value;
            return this;
        }

        public QualityParamsBuilder setSupport3D(boolean value) {
            support3D = value;
            return this;
        }

        /**
         * These short names are aliases of the setters above, each setting the same field.
         */
        public QualityParamsBuilder set8k(boolean value) {
            return setSupport8K(value);
        }

        public QualityParamsBuilder setImax(boolean value) {
            return setSupportImax(value);
        }

        public QualityParamsBuilder setDolby(boolean value) {
            return setSupportDolby(value);
        }

        public QualityParamsBuilder setHdr(boolean value) {
            return setSupportHdr(value);
        }

        public QualityParamsBuilder setUhd(boolean value) {
            return setSupportUhd(value);
        }

        public QualityParamsBuilder set3d(boolean value) {
            return setSupport3D(value);
        }

        public QualityParams build() {
            return new QualityParams(this);
        }
    }
}
