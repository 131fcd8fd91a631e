package com.tencent.qqlive.tvkplayer.metrics;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * <pre>
 * 埋点上报协议.
 * </pre>
 */
public final class ReportProtos {

    /**
     * <pre>
     * 数据根类.
     * </pre>
     */
    public static final class ReportEnvelope extends
            GeneratedMessageLite<ReportEnvelope, ReportEnvelope.ReportEnvelopeBuilder> implements
            ReportEnvelopeOrBuilder {
        private ReportEnvelope() {
        }
        private DeviceRecord devRecord_;

        private AppRecord appRecord_;

        private void setDevRecord(DeviceRecord value) {
            value.getClass();
            this.devRecord_ = value;
        }

        private void setAppRecord(AppRecord value) {
            value.getClass();
            this.appRecord_ = value;
        }


        public static ReportEnvelopeBuilder newBuilder() {
            return (ReportEnvelopeBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * <pre>
         * 数据根类.
         * </pre>
         */
        public static final class ReportEnvelopeBuilder extends
                GeneratedMessageLite.Builder<ReportEnvelope, ReportEnvelopeBuilder> implements
                ReportEnvelopeOrBuilder {
            // Construct using com.tencent.qqlive.tvkplayer.metrics.ReportProtos.ReportEnvelope.newBuilder()
            private ReportEnvelopeBuilder() {
                super(DEFAULT_INSTANCE);
            }


            public ReportEnvelopeBuilder setDevRecord(DeviceRecord.DeviceRecordBuilder builderForValue) {
                copyOnWrite();
                ((ReportEnvelope) instance).setDevRecord(builderForValue.build());
                return this;
            }

            public ReportEnvelopeBuilder setAppRecord(AppRecord.AppRecordBuilder builderForValue) {
                copyOnWrite();
                ((ReportEnvelope) instance).setAppRecord(builderForValue.build());
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new ReportEnvelope();
                }
                case NEW_BUILDER: {
                    return new ReportEnvelope.ReportEnvelopeBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "devRecord_",
                            "appRecord_",
                    };
                    String info =
                            "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\t\u0002\t";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<ReportEnvelope> parser = PARSER;
                    if (parser == null) {
                        synchronized (ReportEnvelope.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ReportEnvelope>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

private static final ReportEnvelope DEFAULT_INSTANCE;
        static {
            ReportEnvelope defaultInstance = new ReportEnvelope();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(ReportEnvelope.class, defaultInstance);
        }

        private static volatile Parser<ReportEnvelope> PARSER;
    }

    public interface ReportEnvelopeOrBuilder extends
            MessageLiteOrBuilder {

    }

    /**
     * <pre>
     * 应用信息.
     * </pre>
     */
    public static final class AppRecord extends
            GeneratedMessageLite<AppRecord, AppRecord.AppRecordBuilder> implements
            AppRecordOrBuilder {
        private AppRecord() {
        }

        private String pr_ = "";

        private String pt_ = "";

        private String chid_ = "";

        private String versionName_ = "";

        private String versionBuild_ = "";

        private String versionCode_ = "";

        private void setPr(String value) {
            value.getClass();
            this.pr_ = value;
        }

        private void setPt(String value) {
            value.getClass();
            this.pt_ = value;
        }

        private void setChid(String value) {
            value.getClass();
            this.chid_ = value;
        }

        private void setVersionName(String value) {
            value.getClass();
            this.versionName_ = value;
        }

        private void setVersionBuild(String value) {
            value.getClass();
            this.versionBuild_ = value;
        }

        private void setVersionCode(String value) {
            value.getClass();
            this.versionCode_ = value;
        }

        public static AppRecordBuilder newBuilder() {
            return (AppRecordBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * <pre>
         * 应用信息.
         * </pre>
         */
        public static final class AppRecordBuilder extends
                GeneratedMessageLite.Builder<AppRecord, AppRecordBuilder> implements
                AppRecordOrBuilder {
            // Construct using com.tencent.qqlive.tvkplayer.metrics.ReportProtos.AppRecord.newBuilder()
            private AppRecordBuilder() {
                super(DEFAULT_INSTANCE);
            }


            public AppRecordBuilder setPr(String value) {
                copyOnWrite();
                ((AppRecord) instance).setPr(value);
                return this;
            }

            /**
             * <code>string pt = 2;</code>
             * @param value The pt to set.
             * @return This builder for chaining.
             */
            public AppRecordBuilder setPt(String value) {
                copyOnWrite();
                ((AppRecord) instance).setPt(value);
                return this;
            }

            /**
             * <code>string chid = 3;</code>
             * @param value The chid to set.
             * @return This builder for chaining.
             */
            public AppRecordBuilder setChid(String value) {
                copyOnWrite();
                ((AppRecord) instance).setChid(value);
                return this;
            }

            /**
             * <pre>
             * app版本名称.
             * </pre>
             *
             * <code>string version_name = 4;</code>
             * @param value The versionName to set.
             * @return This builder for chaining.
             */
            public AppRecordBuilder setVersionName(String value) {
                copyOnWrite();
                ((AppRecord) instance).setVersionName(value);
                return this;
            }

            /**
             * <code>string version_build = 5;</code>
             * @param value The versionBuild to set.
             * @return This builder for chaining.
             */
            public AppRecordBuilder setVersionBuild(String value) {
                copyOnWrite();
                ((AppRecord) instance).setVersionBuild(value);
                return this;
            }

            /**
             * <pre>
             * app版本号.
             * </pre>
             *
             * <code>string version_code = 6;</code>
             * @param value The versionCode to set.
             * @return This builder for chaining.
             */
            public AppRecordBuilder setVersionCode(String value) {
                copyOnWrite();
                ((AppRecord) instance).setVersionCode(value);
                return this;
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new AppRecord();
                }
                case NEW_BUILDER: {
                    return new AppRecord.AppRecordBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "pr_",
                            "pt_",
                            "chid_",
                            "versionName_",
                            "versionBuild_",
                            "versionCode_",
                    };
                    String info =
                            "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0000\u0000\u0001"
                                    + "\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0208\u0006"
                                    + "\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<AppRecord> parser = PARSER;
                    if (parser == null) {
                        synchronized (AppRecord.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<AppRecord>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }


        private static final AppRecord DEFAULT_INSTANCE;
        static {
            AppRecord defaultInstance = new AppRecord();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(AppRecord.class, defaultInstance);
        }

        private static volatile Parser<AppRecord> PARSER;
    }

    public interface AppRecordOrBuilder extends
            MessageLiteOrBuilder {

    }

    /**
     * <pre>
     * 设备信息.
     * </pre>
     */
    public static final class DeviceRecord extends
            GeneratedMessageLite<DeviceRecord, DeviceRecord.DeviceRecordBuilder> implements
            DeviceRecordOrBuilder {
        private DeviceRecord() {
        }
        private String model_ = "";

        private String device_ = "";

        private String board_ = "";

        private String extend_ = "";

        private int si_;

        private String guid_ = "";

        private String totalMem_ = "";

        private String totalStorage_ = "";

        private int cpuArc_;

        private String cpuModel_ = "";

        private long cpuMaxFreq_;

        private int cpuNums_;

        private String devReq_ = "";

        private String devFunc_ = "";

        private void setModel(String value) {
            value.getClass();
            this.model_ = value;
        }

        private void setDevice(String value) {
            value.getClass();
            this.device_ = value;
        }

        private void setBoard(String value) {
            value.getClass();
            this.board_ = value;
        }

        private void setExtend(String value) {
            value.getClass();
            this.extend_ = value;
        }

        private void setSi(int value) {
            this.si_ = value;
        }

        private void setGuid(String value) {
            value.getClass();
            this.guid_ = value;
        }

        private void setTotalMem(String value) {
            value.getClass();
            this.totalMem_ = value;
        }

        private void setTotalStorage(String value) {
            value.getClass();
            this.totalStorage_ = value;
        }

        private void setCpuArc(int value) {
            this.cpuArc_ = value;
        }

        private void setCpuModel(String value) {
            value.getClass();
            this.cpuModel_ = value;
        }

        /**
         * <pre>
         * cpu最大频率
         * </pre>
         *
         * <code>int64 cpu_max_freq = 32;</code>
         * @param value The cpuMaxFreq to set.
         */
        private void setCpuMaxFreq(long value) {

            this.cpuMaxFreq_ = value;
        }

        /**
         * <code>int32 cpu_nums = 33;</code>
         * @param value The cpuNums to set.
         */
        private void setCpuNums(int value) {

            this.cpuNums_ = value;
        }

        /**
         * <code>string dev_req = 41;</code>
         * @param value The devReq to set.
         */
        private void setDevReq(
                String value) {
            value.getClass();
            this.devReq_ = value;
        }

        /**
         * <code>string dev_func = 42;</code>
         * @param value The devFunc to set.
         */
        private void setDevFunc(
                String value) {
            value.getClass();
            this.devFunc_ = value;
        }

        public static DeviceRecordBuilder newBuilder() {
            return (DeviceRecordBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * <pre>
         * 设备信息.
         * </pre>
         */
        public static final class DeviceRecordBuilder extends
                GeneratedMessageLite.Builder<DeviceRecord, DeviceRecordBuilder> implements
                DeviceRecordOrBuilder {
            // Construct using com.tencent.qqlive.tvkplayer.metrics.ReportProtos.DeviceRecord.newBuilder()
            private DeviceRecordBuilder() {
                super(DEFAULT_INSTANCE);
            }


            public DeviceRecordBuilder setModel(String value) {
                copyOnWrite();
                ((DeviceRecord) instance).setModel(value);
                return this;
            }

            public DeviceRecordBuilder setDevice(String value) {
                copyOnWrite();
                ((DeviceRecord) instance).setDevice(value);
                return this;
            }

            public DeviceRecordBuilder setBoard(String value) {
                copyOnWrite();
                ((DeviceRecord) instance).setBoard(value);
                return this;
            }

            public DeviceRecordBuilder setExtend(String value) {
                copyOnWrite();
                ((DeviceRecord) instance).setExtend(value);
                return this;
            }

            public DeviceRecordBuilder setSi(int value) {
                copyOnWrite();
                ((DeviceRecord) instance).setSi(value);
                return this;
            }

            public DeviceRecordBuilder setGuid(String value) {
                copyOnWrite();
                ((DeviceRecord) instance).setGuid(value);
                return this;
            }

            public DeviceRecordBuilder setTotalMem(String value) {
                copyOnWrite();
                ((DeviceRecord) instance).setTotalMem(value);
                return this;
            }

            public DeviceRecordBuilder setTotalStorage(String value) {
                copyOnWrite();
                ((DeviceRecord) instance).setTotalStorage(value);
                return this;
            }

            public DeviceRecordBuilder setCpuArc(int value) {
                copyOnWrite();
                ((DeviceRecord) instance).setCpuArc(value);
                return this;
            }

            public DeviceRecordBuilder setCpuModel(String value) {
                copyOnWrite();
                ((DeviceRecord) instance).setCpuModel(value);
                return this;
            }

            /**
             * <pre>
             * cpu最大频率
             * </pre>
             *
             * <code>int64 cpu_max_freq = 32;</code>
             * @param value The cpuMaxFreq to set.
             * @return This builder for chaining.
             */
            public DeviceRecordBuilder setCpuMaxFreq(long value) {
                copyOnWrite();
                ((DeviceRecord) instance).setCpuMaxFreq(value);
                return this;
            }

            /**
             * <code>int32 cpu_nums = 33;</code>
             * @param value The cpuNums to set.
             * @return This builder for chaining.
             */
            public DeviceRecordBuilder setCpuNums(int value) {
                copyOnWrite();
                ((DeviceRecord) instance).setCpuNums(value);
                return this;
            }

            /**
             * <code>string dev_req = 41;</code>
             * @param value The devReq to set.
             * @return This builder for chaining.
             */
            public DeviceRecordBuilder setDevReq(
                    String value) {
                copyOnWrite();
                ((DeviceRecord) instance).setDevReq(value);
                return this;
            }

            /**
             * <code>string dev_func = 42;</code>
             * @param value The devFunc to set.
             * @return This builder for chaining.
             */
            public DeviceRecordBuilder setDevFunc(
                    String value) {
                copyOnWrite();
                ((DeviceRecord) instance).setDevFunc(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DeviceRecord();
                }
                case NEW_BUILDER: {
                    return new DeviceRecord.DeviceRecordBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "model_",
                            "device_",
                            "board_",
                            "extend_",
                            "si_",
                            "guid_",
                            "totalMem_",
                            "totalStorage_",
                            "cpuArc_",
                            "cpuModel_",
                            "cpuMaxFreq_",
                            "cpuNums_",
                            "devReq_",
                            "devFunc_",
                    };
                    String info =
                            "\u0000\u000e\u0000\u0000\u0001*\u000e\u0000\u0000\u0000\u0001"
                                    + "\u0208\u0002\u0208\u0003\u0208\u0004\u0208\u0005\u0004\u0006"
                                    + "\u0208\u0014\u0208\u0015\u0208\u001e\u0004\u001f\u0208 \u0002"
                                    + "!\u0004)\u0208*\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<DeviceRecord> parser = PARSER;
                    if (parser == null) {
                        synchronized (DeviceRecord.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<DeviceRecord>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte) 1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
            }
            throw new UnsupportedOperationException();
        }

        private static final DeviceRecord DEFAULT_INSTANCE;
        static {
            DeviceRecord defaultInstance = new DeviceRecord();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(DeviceRecord.class, defaultInstance);
        }

        private static volatile Parser<DeviceRecord> PARSER;
    }

    public interface DeviceRecordOrBuilder extends
            MessageLiteOrBuilder {
    }

}
