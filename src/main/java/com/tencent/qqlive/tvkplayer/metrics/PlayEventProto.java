package com.tencent.qqlive.tvkplayer.metrics;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PlayEventProto {

    public interface PlayEventOrBuilder extends MessageLiteOrBuilder {  }

    public static final class PlayEvent extends
        GeneratedMessageLite<PlayEvent, PlayEvent.AdRecordBuilder> implements PlayEventOrBuilder {

        public static final class AdRecordBuilder extends
            GeneratedMessageLite.Builder<PlayEvent, PlayEvent.AdRecordBuilder> implements PlayEventOrBuilder {
            private AdRecordBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public AdRecordBuilder setAdType(String value) {
                return setType(value);
            }

            public long getCgiStartTime() {
                return getCgiStart();
            }

            public AdRecordBuilder setCgiStartTime(long value) {
                return setCgiStart(value);
            }

            public AdRecordBuilder setCgiEndTime(long value) {
                return setCgiEnd(value);
            }

            public AdRecordBuilder setPlayStartTime(long value) {
                return setPlayStart(value);
            }

            public AdRecordBuilder setPlayEndTime(long value) {
                return setPlayEnd(value);
            }

            public AdRecordBuilder setType(String std_string) {
                this.copyOnWrite();
                ((PlayEvent) this.instance).setType(std_string);
                return this;
            }

            public long getCgiStart() {
                return ((PlayEvent) this.instance).getCgiStart();
            }

            public AdRecordBuilder setCgiStart(long n) {
                this.copyOnWrite();
                ((PlayEvent) this.instance).setCgiStart(n);
                return this;
            }

            public AdRecordBuilder setCgiEnd(long n) {
                this.copyOnWrite();
                ((PlayEvent) this.instance).setCgiEnd(n);
                return this;
            }

            public AdRecordBuilder setCgiDuration(long n) {
                this.copyOnWrite();
                ((PlayEvent) this.instance).setCgiDuration(n);
                return this;
            }

            public AdRecordBuilder setPlayStart(long n) {
                this.copyOnWrite();
                ((PlayEvent) this.instance).setPlayStart(n);
                return this;
            }

            public AdRecordBuilder setPlayEnd(long n) {
                this.copyOnWrite();
                ((PlayEvent) this.instance).setPlayEnd(n);
                return this;
            }
        }

        private static final PlayEvent DEFAULT_INSTANCE = new PlayEvent();
        private static volatile Parser<PlayEvent> PARSER;
        private String type_ = "";
        private long cgiStart_;
        private long cgiEnd_;
        private long cgiDuration_;
        private long playStart_;
        private long playEnd_;

        static {
            GeneratedMessageLite.registerDefaultInstance(PlayEvent.class, DEFAULT_INSTANCE);
        }

        private PlayEvent() {
        }

        private void setType(String std_string) {
            std_string.getClass();
            this.type_ = std_string;
        }

        public long getCgiStart() {
            return this.cgiStart_;
        }

        private void setCgiStart(long n) {
            this.cgiStart_ = n;
        }

        private void setCgiEnd(long n) {
            this.cgiEnd_ = n;
        }

        private void setCgiDuration(long n) {
            this.cgiDuration_ = n;
        }

        private void setPlayStart(long n) {
            this.playStart_ = n;
        }

        private void setPlayEnd(long n) {
            this.playEnd_ = n;
        }

        public static AdRecordBuilder newBuilder() {
            return DEFAULT_INSTANCE.createBuilder();
        }

        @Override
        protected final Object dynamicMethod(MethodToInvoke methodToInvoke, Object object, Object object2) {
            switch (methodToInvoke) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PlayEvent();
                }
                case NEW_BUILDER: {
                    return new AdRecordBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    return newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\0\u0001\u0015\u0006\0\0\0\u0001\u0208\n\u0002\u000b\u0002\f\u0002\u0014\u0002\u0015\u0002", new Object[]{"type_", "cgiStart_", "cgiEnd_", "cgiDuration_", "playStart_", "playEnd_"});
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<PlayEvent> parser = PARSER;
                    if (parser == null) {
                        synchronized (PlayEvent.class) {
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

}
