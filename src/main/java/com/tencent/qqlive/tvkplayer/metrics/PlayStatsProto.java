package com.tencent.qqlive.tvkplayer.metrics;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

import java.util.Map;

public final class PlayStatsProto {
    public interface PlayInfoOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class PlayInfo extends GeneratedMessageLite<PlayInfo, PlayInfo.Builder> implements PlayInfoOrBuilder {
        private long cgiEnd_;
        private String cgiUrl_ = "";
        private String cgiClientIp_ = "";
        private String cgiServerIp_ = "";
        private long cgiStart_;
        private long cgiDuration_;
        private Internal.ProtobufList<String> perfRecords_ = emptyProtobufList();
        private Internal.ProtobufList<PerfProto.PerfRecord> bufferRecords_ = emptyProtobufList();
        private Internal.ProtobufList<PerfProto.PerfRecord> speedRecords_ = emptyProtobufList();

        private static volatile Parser<PlayInfo> PARSER;
        private static final PlayInfo DEFAULT_INSTANCE = new PlayInfo();

        static {
            GeneratedMessageLite.registerDefaultInstance(PlayInfo.class, DEFAULT_INSTANCE);
        }

        private PlayInfo() {
        }

        // Default map entry used in the message info for abnormalRecords_.
        private static final class EntryDefaults {
            static final MapEntryLite<String, PerfProto.RecordBatch> defaultEntry;

            static {
                MapEntryLite<String, PerfProto.RecordBatch> forMapMetadata = MapEntryLite.newDefaultInstance(WireFormat.FieldType.STRING, "", WireFormat.FieldType.MESSAGE, PerfProto.RecordBatch.getDefaultInstance());
                defaultEntry = forMapMetadata;
            }
        }

        private long playStart_;
        private long playEnd_;
        private long playDuration_;
        private long loadStart_;
        private long loadEnd_;
        private String playUrl_ = "";
        private String playerType_ = "";
        private String playDef_ = "";
        private int fmtId_;
        private int videoWidth_;
        private int videoHeight_;
        private long byterate_;
        private String playClientIp_ = "";  // 客户端IP
        private String playCdnIp_ = "";     // CDN IP
        private boolean isProjection_;
        private int netStatus_;             // 网络状态
        private DiagnosticProtos.DiagnosticRecord errorRecord_;
        private MapFieldLite<String, PerfProto.RecordBatch> abnormalRecords_ = MapFieldLite.emptyMapField();
        private long avgSpeed_;
        private long avgMem_;
        private int avgCpu_;
        private int avgFps_;

        public long getPlayStart() {
            return playStart_;
        }
        private void setPlayStart(long value) {
            this.playStart_ = value;
        }

        public long getLoadStart() {
            return loadStart_;
        }
        private void setLoadStart(long value) {
            loadStart_ = value;
        }

        public static Builder newBuilder() {
            return (Builder)(DEFAULT_INSTANCE.createBuilder());
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<PlayStatsProto.PlayInfo, Builder>
                implements PlayInfoOrBuilder {
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            public long getStartTime() {
                return getPlayStart();
            }

            public Builder setStartTime(long value) {
                return setPlayStart(value);
            }

            public Builder setEndTime(long value) {
                return setPlayEnd(value);
            }

            public Builder setDuration(long value) {
                return setPlayDuration(value);
            }

            public long getPreparingTime() {
                return getLoadStart();
            }

            public Builder setPreparingTime(long value) {
                return setLoadStart(value);
            }

            public Builder setPreparedTime(long value) {
                return setLoadEnd(value);
            }

            public Builder setCgiName(String value) {
                return setCgiUrl(value);
            }

            public Builder setCgiIp(String value) {
                return setCgiServerIp(value);
            }

            public Builder setCgiStartTime(long value) {
                return setCgiStart(value);
            }

            public Builder setCgiEndTime(long value) {
                return setCgiEnd(value);
            }

            public Builder setWanIp(String value) {
                return setCgiClientIp(value);
            }

            public Builder setUserIp(String value) {
                return setPlayClientIp(value);
            }

            public Builder setPlayUrlIp(String value) {
                return setPlayCdnIp(value);
            }

            public Builder setDefinition(String value) {
                return setPlayDef(value);
            }

            public Builder setDefinitionId(int value) {
                return setFmtId(value);
            }

            public Builder setBitrate(long value) {
                return setByterate(value);
            }

            public Builder setWidth(int value) {
                return setVideoWidth(value);
            }

            public Builder setHeight(int value) {
                return setVideoHeight(value);
            }

            public Builder setNetworkType(int value) {
                return setNetStatus(value);
            }

            public Builder addBufferRecord(PerfProto.PerfRecord.Builder value) {
                return addBufferRecords(value);
            }

            public Builder addSpeedRecord(PerfProto.PerfRecord.Builder value) {
                return addSpeedRecords(value);
            }

            public Builder addErrorRecord(DiagnosticProtos.DiagnosticRecord.DiagnosticRecordBuilder value) {
                return setDetail(value);
            }

            public Builder putPerfRecords(String key, PerfProto.RecordBatch value) {
                return putPlayInfoMap(key, value);
            }

            public long getPlayStart() {
                return ((PlayInfo)this.instance).getPlayStart();
            }

            public Builder setPlayStart(long value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setPlayStart(value);
                return this;
            }

            public Builder setPlayEnd(long value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setPlayEnd(value);
                return this;
            }

            public Builder setPlayDuration(long value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setPlayDuration(value);
                return this;
            }

            public long getLoadStart() {
                return ((PlayInfo)this.instance).getLoadStart();
            }

            public Builder setLoadStart(long value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setLoadStart(value);
                return this;
            }

            public Builder setLoadEnd(long value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setLoadEnd(value);
                return this;
            }

            public Builder setPlayUrl(String value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setPlayUrl(value);
                return this;
            }

            public Builder setPlayerType(String value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setPlayerType(value);
                return this;
            }

            public Builder setCgiStart(long value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setCgiStart(value);
                return this;
            }

            public Builder setPlayDef(String value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setPlayDef(value);
                return this;
            }

            public Builder setFmtId(int value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setFmtId(value);
                return this;
            }

            public Builder setCgiUrl(String value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setCgiUrl(value);
                return this;
            }

            public Builder setCgiClientIp(String value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setCgiClientIp(value);
                return this;
            }

            public Builder setCgiServerIp(String value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setCgiServerIp(value);
                return this;
            }

            public Builder setVideoWidth(int value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setVideoWidth(value);
                return this;
            }

            public Builder setVideoHeight(int value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setVideoHeight(value);
                return this;
            }

            public Builder setByterate(long value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setByterate(value);
                return this;
            }

            public Builder setCgiEnd(long value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setCgiEnd(value);
                return this;
            }

            public Builder setPlayClientIp(String value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setPlayClientIp(value);
                return this;
            }

            public Builder setPlayCdnIp(String value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setPlayCdnIp(value);
                return this;
            }

            public Builder setNetStatus(int value) {
                copyOnWrite();
                ((PlayInfo)this.instance).setNetStatus(value);
                return this;
            }

            public Builder addAllPerfRecordsList(Iterable<String> values) {
                copyOnWrite();
                ((PlayInfo)this.instance).addAllPerfRecordsList(values);
                return this;
            }

            public Builder setDetail(DiagnosticProtos.DiagnosticRecord.DiagnosticRecordBuilder builderForValue) {
                copyOnWrite();
                ((PlayInfo)this.instance).setDetail(builderForValue.build());
                return this;
            }

            public Builder addBufferRecords(PerfProto.PerfRecord.Builder builderForValue) {
                copyOnWrite();
                ((PlayInfo)this.instance)
                        .addBufferRecords(builderForValue.build());
                return this;
            }

            public Builder addSpeedRecords(PerfProto.PerfRecord.Builder builderForValue) {
                copyOnWrite();
                ((PlayInfo)this.instance)
                        .addSpeedRecords(builderForValue.build());
                return this;
            }

            public Builder putPlayInfoMap(String key, PerfProto.RecordBatch value) {
                if (key == null) {
                    throw new NullPointerException();
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                ((PlayInfo)this.instance).getPlayInfoMap().put(key, value);
                return this;
            }
        }

        private void setPlayEnd(long value) {
            playEnd_ = value;
        }

        private void setPlayDuration(long value) {
            playDuration_ = value;
        }

        private void setLoadEnd(long value) {
            loadEnd_ = value;
        }

        private void setPlayUrl(String value) {
            if (value == null)
                throw new NullPointerException();
            playUrl_ = value;
        }

        private void setPlayerType(String value) {
            if (value == null)
                throw new NullPointerException();
            playerType_ = value;
        }

        private void setCgiStart(long value) {
            cgiStart_ = value;
        }

        private void setPlayDef(String value) {
            if (value == null)
                throw new NullPointerException();
            playDef_ = value;
        }

        private void setFmtId(int value) {
            fmtId_ = value;
        }

        private void setCgiUrl(String value) {
            if (value == null)
                throw new NullPointerException();
            cgiUrl_ = value;
        }

        private void setCgiClientIp(String value) {
            if (value == null)
                throw new NullPointerException();
            cgiClientIp_ = value;
        }

        private void setCgiServerIp(String value) {
            if (value == null)
                throw new NullPointerException();
            cgiServerIp_ = value;
        }

        private void setVideoWidth(int value) {
            videoWidth_ = value;
        }

        private void setVideoHeight(int value) {
            videoHeight_ = value;
        }

        private void setByterate(long value) {
            byterate_ = value;
        }

        private void setCgiEnd(long value) {
            this.cgiEnd_ = value;
        }

        private void setPlayClientIp(String value) {
            if (value == null)
                throw new NullPointerException();
            playClientIp_ = value;
        }

        private void setPlayCdnIp(String value) {
            if (value == null)
                throw new NullPointerException();
            playCdnIp_ = value;
        }

        private void setNetStatus(int value) {
            netStatus_ = value;
        }

        private void ensurePerfRecordsListIsMutable() {
            Internal.ProtobufList<String> tmp = perfRecords_;
            if (!tmp.isModifiable())
                perfRecords_ = GeneratedMessageLite.mutableCopy(tmp);
        }

        private void addAllPerfRecordsList(Iterable<String> values) {
            ensurePerfRecordsListIsMutable();
            AbstractMessageLite.addAll(values, perfRecords_);
        }

        private MapFieldLite<String, PerfProto.RecordBatch> internalGetMutablePlayInfoMap() {
            if (!this.abnormalRecords_.isMutable())
                this.abnormalRecords_ = this.abnormalRecords_.mutableCopy();
            return this.abnormalRecords_;
        }

        private void setDetail(DiagnosticProtos.DiagnosticRecord value) {
            if (value == null)
                throw new NullPointerException();
            this.errorRecord_ = value;
        }

        private void ensureBufferRecordsIsMutable() {
            Internal.ProtobufList<PerfProto.PerfRecord> tmp = bufferRecords_;
            if (!tmp.isModifiable())
                bufferRecords_ = GeneratedMessageLite.mutableCopy(tmp);
        }

        private void addBufferRecords(PerfProto.PerfRecord values) {
            if (values == null)
                throw new NullPointerException();
            ensureBufferRecordsIsMutable();
            bufferRecords_.add(values);
        }

        private void ensureSpeedRecordsIsMutable() {
            Internal.ProtobufList<PerfProto.PerfRecord> tmp = this.speedRecords_;
            if (!tmp.isModifiable())
                this.speedRecords_ = GeneratedMessageLite.mutableCopy(tmp);
        }

        private void addSpeedRecords(PerfProto.PerfRecord values) {
            if (values == null)
                throw new NullPointerException();
            ensureSpeedRecordsIsMutable();
            this.speedRecords_.add(values);
        }

        private Map<String, PerfProto.RecordBatch> getPlayInfoMap() {
            return internalGetMutablePlayInfoMap();
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new PlayInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = { "playStart_", "playEnd_", "playDuration_", "loadStart_", "loadEnd_", "playerType_", "cgiStart_", "cgiEnd_", "cgiDuration_", "cgiUrl_", "cgiClientIp_", "cgiServerIp_", "playUrl_", "playDef_", "fmtId_", "videoWidth_", "videoHeight_", "byterate_", "playClientIp_", "playCdnIp_", "isProjection_", "netStatus_", "perfRecords_", "errorRecord_", "bufferRecords_", PerfProto.PerfRecord.class, "speedRecords_", PerfProto.PerfRecord.class, "abnormalRecords_", PlayInfo.EntryDefaults.defaultEntry, "avgSpeed_", "avgMem_", "avgCpu_", "avgFps_" };
                    String info = "\0\u001f\0\0\u0001\u00cc\u001f\u0001\u0003\0\u0001\u0002\u0002\u0002\u0003\u0002\u0005\u0002\u0006\u0002\u0007\u0208\u0014\u0002\u0015\u0002\u0016\u0002\u0017\u0208\u0018\u0208\u0019\u0208\u001e\u0208\u001f\u0208 \u0004!\u0004\"\u0004#\u0002(\u0208)\u02082\u00073\u0004e\u021af\tg\u001bh\u001bi2\u00c9\u0002\u00ca\u0002\u00cb\u0004\u00cc\u0004";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<PlayInfo> parser = PARSER;
                    if (parser == null)
                        synchronized (PlayInfo.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            }
                        }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return Byte.valueOf((byte) 1);
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
            }
            throw new UnsupportedOperationException();
        }
    }
}
