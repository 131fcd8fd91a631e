package com.tencent.qqlive.tvkplayer.metrics;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * <pre>
 * 异常诊断信息统计协议.
 * </pre>
 */
public final class DiagnosticProtos {

    /**
     * <pre>
     * 数据根类.
     * </pre>
     */
    public static final class DiagnosticRecord extends
            GeneratedMessageLite<DiagnosticRecord, DiagnosticRecord.DiagnosticRecordBuilder> implements
            DiagnosticRecordOrBuilder {
        private DiagnosticRecord() {
        }
        private String detail_ = "";

        private long model_;

        private long code_;

        private long exem_;

        private String info_ = "";

        private void setDetail(String value) {
            value.getClass();
            this.detail_ = value;
        }

        private void setCode(long value) {

            this.code_ = value;
        }

        private void setExem(long value) {

            this.exem_ = value;
        }


        public static DiagnosticRecordBuilder newBuilder() {
            return (DiagnosticRecordBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * <pre>
         * 数据根类.
         * </pre>
         */
        public static final class DiagnosticRecordBuilder extends
                GeneratedMessageLite.Builder<DiagnosticRecord, DiagnosticRecordBuilder> implements
                DiagnosticRecordOrBuilder {
            // Construct using com.tencent.qqlive.tvkplayer.metrics.DiagnosticProtos.DiagnosticRecord.newBuilder()
            private DiagnosticRecordBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public DiagnosticRecordBuilder setErrorInfo(String value) {
                return setDetail(value);
            }

            public DiagnosticRecordBuilder setErrorCode(long value) {
                return setCode(value);
            }

            public DiagnosticRecordBuilder setErrorModel(long value) {
                copyOnWrite();
                ((DiagnosticRecord) instance).model_ = value;
                return this;
            }

            public DiagnosticRecordBuilder setDetail(String value) {
                copyOnWrite();
                ((DiagnosticRecord) instance).setDetail(value);
                return this;
            }

            public DiagnosticRecordBuilder setCode(long value) {
                copyOnWrite();
                ((DiagnosticRecord) instance).setCode(value);
                return this;
            }

            public DiagnosticRecordBuilder setExem(long value) {
                copyOnWrite();
                ((DiagnosticRecord) instance).setExem(value);
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new DiagnosticRecord();
                }
                case NEW_BUILDER: {
                    return new DiagnosticRecord.DiagnosticRecordBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "model_",
                            "code_",
                            "exem_",
                            "detail_",
                            "info_",
                    };
                    String info =
                            "\u0000\u0005\u0000\u0000\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u0002\u0002\u0002" +
                                    "\u0003\u0002\u0004\u0208\u0005\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<DiagnosticRecord> parser = PARSER;
                    if (parser == null) {
                        synchronized (DiagnosticRecord.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<DiagnosticRecord>(DEFAULT_INSTANCE);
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

        private static final DiagnosticRecord DEFAULT_INSTANCE;

        static {
            DiagnosticRecord defaultInstance = new DiagnosticRecord();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(DiagnosticRecord.class, defaultInstance);
        }

        private static volatile Parser<DiagnosticRecord> PARSER;
    }

    public interface DiagnosticRecordOrBuilder extends
            MessageLiteOrBuilder {

    }


}
