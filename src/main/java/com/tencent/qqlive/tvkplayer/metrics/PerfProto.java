package com.tencent.qqlive.tvkplayer.metrics;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PerfProto {
    public interface PerfRecordOrBuilder extends
        MessageLiteOrBuilder {
    }

    public interface RecordBatchOrBuilder extends
        MessageLiteOrBuilder {
    }

    public static final class PerfRecord extends
        GeneratedMessageLite<PerfRecord, PerfRecord.Builder> implements PerfRecordOrBuilder {
        public static final class Builder extends
            GeneratedMessageLite.Builder<PerfRecord, PerfRecord.Builder> implements PerfRecordOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder setName(String value) {
                return setType(value);
            }

            public Builder setValue(String value) {
                return setExtra(value);
            }

            public Builder setType(String std_string) {
                this.copyOnWrite();
                ((PerfRecord) this.instance).setType(std_string);
                return this;
            }

            public long getStartTime() {
                return ((PerfRecord) this.instance).getStartTime();
            }

            public Builder setStartTime(long n) {
                this.copyOnWrite();
                ((PerfRecord) this.instance).setStartTime(n);
                return this;
            }

            public Builder setEndTime(long n) {
                this.copyOnWrite();
                ((PerfRecord) this.instance).setEndTime(n);
                return this;
            }

            public Builder setDuration(long n) {
                this.copyOnWrite();
                ((PerfRecord) this.instance).setDuration(n);
                return this;
            }

            public Builder setExtra(String std_string) {
                this.copyOnWrite();
                ((PerfRecord) this.instance).setExtra(std_string);
                return this;
            }
        }

        private static final PerfRecord DEFAULT_INSTANCE = new PerfRecord();
        private static volatile Parser<PerfRecord> PARSER;
        private String type_ = "";
        private long start_;
        private long end_;
        private long duration_;
        private String extra_ = "";

        static {
            GeneratedMessageLite.registerDefaultInstance(PerfRecord.class, DEFAULT_INSTANCE);
        }

        private PerfRecord() {
        }

        private void setType(String std_string) {
            std_string.getClass();
            this.type_ = std_string;
        }

        public long getStartTime() {
            return this.start_;
        }

        private void setStartTime(long n) {
            this.start_ = n;
        }

        private void setEndTime(long n) {
            this.end_ = n;
        }

        private void setDuration(long n) {
            this.duration_ = n;
        }

        private void setExtra(String std_string) {
            std_string.getClass();
            this.extra_ = std_string;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object object, Object object2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PerfRecord();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0005\0\0\u0001\u0005\u0005\0\0\0\u0001\u0208\u0002\u0002\u0003\u0002\u0004\u0002\u0005\u0208", new Object[]{"type_", "start_", "end_", "duration_", "extra_"});
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<PerfRecord> parser = PARSER;
                    if (parser == null) {
                        synchronized (PerfRecord.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte)1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }
    }

    public static final class RecordBatch extends
        GeneratedMessageLite<RecordBatch, RecordBatch.Builder> implements RecordBatchOrBuilder {
        public static final class Builder extends
            GeneratedMessageLite.Builder<RecordBatch, RecordBatch.Builder> implements RecordBatchOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public Builder addRecord(PerfRecord.Builder value) {
                return addRecords(value);
            }

            public Builder addRecords(PerfRecord.Builder builder) {
                this.copyOnWrite();
                ((RecordBatch) this.instance).addRecords((PerfRecord)builder.build());
                return this;
            }
        }

        private static final RecordBatch DEFAULT_INSTANCE = new RecordBatch();
        private static volatile Parser<RecordBatch> PARSER;
        private Internal.ProtobufList<PerfRecord> records_ = RecordBatch.emptyProtobufList();

        static {
            GeneratedMessageLite.registerDefaultInstance(RecordBatch.class, DEFAULT_INSTANCE);
        }

        private RecordBatch() {
        }

        private void ensureRecordsMutable() {
            Internal.ProtobufList<PerfRecord> i = this.records_;
            if (!i.isModifiable()) {
                this.records_ = GeneratedMessageLite.mutableCopy(i);
            }
        }

        private void addRecords(PerfRecord perfRecord) {
            perfRecord.getClass();
            this.ensureRecordsMutable();
            this.records_.add(perfRecord);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object object, Object object2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE: {
                    return new RecordBatch();
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                case BUILD_MESSAGE_INFO: {
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0001\0\0\u0001\u0001\u0001\0\u0001\0\u0001\u001b", new Object[]{"records_", PerfRecord.class});
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<RecordBatch> parser = PARSER;
                    if (parser == null) {
                        synchronized (RecordBatch.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
                case GET_MEMOIZED_IS_INITIALIZED: {
                    return (byte)1;
                }
                case SET_MEMOIZED_IS_INITIALIZED: {
                    return null;
                }
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static RecordBatch getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

}
