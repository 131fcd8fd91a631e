package com.tencent.qqlive.tvkplayer.metrics;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class PlaySessionProtos {

    /**
     * <pre>
     * 数据根类.
     * </pre>
     */
    public static final class PlaySession extends
            GeneratedMessageLite<PlaySession, PlaySession.PlaySessionBuilder> implements
            PlaySessionOrBuilder {
        private PlaySession() {
        }

        private String flowId_ = "";

        private long startTime_;

        private long endTime_;

        private long duration_;

        private String finishMsg_ = "";

        private String playPath_ = "";

        private String playPage_ = "";

        private String vid_ = "";

        private String cid_ = "";

        private String title_ = "";

        private LoginInfoProto.LoginInfo userRecord_;

        private Internal.ProtobufList<PlayEventProto.PlayEvent> adRecords_ =
                emptyProtobufList();

        private Internal.ProtobufList<PlayStatsProto.PlayInfo> playSections_ =
                emptyProtobufList();

        /**
         * <pre>
         * 流ID.
         * </pre>
         *
         * <code>string flow_id = 1;</code>
         * @return The flowId.
         */

        public String getFlowId() {
            return flowId_;
        }


        private void setFlowId(String value) {
            value.getClass();
            this.flowId_ = value;
        }

        /**
         * <code>int64 start_time = 2;</code>
         * @return The startTime.
         */
        public long getStartTime() {
            return startTime_;
        }


        private void setStartTime(long value) {

            this.startTime_ = value;
        }

        /**
         * <code>int64 end_time = 3;</code>
         * @param value The endTime to set.
         */
        private void setEndTime(long value) {

            this.endTime_ = value;
        }

        /**
         * <code>int64 duration = 4;</code>
         * @param value The duration to set.
         */
        private void setDuration(long value) {

            this.duration_ = value;
        }

        /**
         * <pre>
         * 结束消息描述.
         * </pre>
         *
         * <code>string finish_msg = 5;</code>
         * @param value The finishMsg to set.
         */
        private void setFinishMsg(
                String value) {
            value.getClass();
            this.finishMsg_ = value;
        }

        /**
         * <pre>
         * 播放路径.
         * </pre>
         *
         * <code>string play_path = 10;</code>
         * @param value The playPath to set.
         */
        private void setPlayPath(
                String value) {
            value.getClass();
            this.playPath_ = value;
        }

        /**
         * <pre>
         * 播放页面.
         * </pre>
         *
         * <code>string play_page = 11;</code>
         * @param value The playPage to set.
         */
        private void setPlayPage(
                String value) {
            value.getClass();
            this.playPage_ = value;
        }

        /**
         * <pre>
         * 播放的视频id.
         * </pre>
         *
         * <code>string vid = 12;</code>
         * @param value The vid to set.
         */
        private void setVid(
                String value) {
            value.getClass();
            this.vid_ = value;
        }

        /**
         * <pre>
         * 视频所属cid.
         * </pre>
         *
         * <code>string cid = 13;</code>
         * @param value The cid to set.
         */
        private void setCid(
                String value) {
            value.getClass();
            this.cid_ = value;
        }

        /**
         * <code>string title = 14;</code>
         * @param value The title to set.
         */
        private void setTitle(
                String value) {
            value.getClass();
            this.title_ = value;
        }

        /**
         * <code>LoginInfo user_record = 30;</code>
         */
        private void setUserRecord(LoginInfoProto.LoginInfo value) {
            value.getClass();
            this.userRecord_ = value;
        }


        // Copies the list before the first write while it is still immutable.
        private void ensureAdRecordsMutable() {
            Internal.ProtobufList<PlayEventProto.PlayEvent> tmp = adRecords_;
            if (!tmp.isModifiable()) {
                adRecords_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <pre>
         * 广告播放信息.
         * </pre>
         *
         * <code>repeated AdRecord ad_records = 31;</code>
         */
        private void addAdRecords(
                PlayEventProto.PlayEvent value) {
            value.getClass();
            ensureAdRecordsMutable();
            adRecords_.add(value);
        }


        // Copies the list before the first write while it is still immutable.
        private void ensurePlaySectionsMutable() {
            Internal.ProtobufList<PlayStatsProto.PlayInfo> tmp = playSections_;
            if (!tmp.isModifiable()) {
                playSections_ =
                        GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * <pre>
         * 播放分段.
         * </pre>
         *
         * <code>repeated PlayInfo play_sections = 32;</code>
         */
        private void addPlaySections(
                PlayStatsProto.PlayInfo value) {
            value.getClass();
            ensurePlaySectionsMutable();
            playSections_.add(value);
        }


        public static PlaySessionBuilder newBuilder() {
            return (PlaySessionBuilder) DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * <pre>
         * 数据根类.
         * </pre>
         */
        public static final class PlaySessionBuilder extends
                GeneratedMessageLite.Builder<PlaySession, PlaySessionBuilder> implements
                PlaySessionOrBuilder {
            // Construct using com.tencent.qqlive.tvkplayer.metrics.PlaySessionProtos.PlaySession.newBuilder()
            private PlaySessionBuilder() {
                super(DEFAULT_INSTANCE);
            }


            public PlaySessionBuilder setPlayId(String value) {
                return setFlowId(value);
            }

            public PlaySessionBuilder setEndReason(String value) {
                return setFinishMsg(value);
            }

            public PlaySessionBuilder setVideoTitle(String value) {
                return setTitle(value);
            }

            public PlaySessionBuilder setScenePage(String value) {
                return setPlayPage(value);
            }

            public PlaySessionBuilder setScenePath(String value) {
                return setPlayPath(value);
            }

            public PlaySessionBuilder setLoginInfo(LoginInfoProto.LoginInfo.Builder value) {
                return setUserRecord(value);
            }

            public PlaySessionBuilder addAdRecord(PlayEventProto.PlayEvent.AdRecordBuilder value) {
                return addAdRecords(value);
            }

            public PlaySessionBuilder addPlayInfo(PlayStatsProto.PlayInfo.Builder value) {
                return addPlaySections(value);
            }

            /**
             * <pre>
             * 流ID.
             * </pre>
             *
             * <code>string flow_id = 1;</code>
             * @param value The flowId to set.
             * @return This builder for chaining.
             */
            public PlaySessionBuilder setFlowId(
                    String value) {
                copyOnWrite();
                ((PlaySession) instance).setFlowId(value);
                return this;
            }

            /**
             * <code>int64 start_time = 2;</code>
             * @return The startTime.
             */
            public long getStartTime() {
                return instance.getStartTime();
            }

            /**
             * <code>int64 start_time = 2;</code>
             * @param value The startTime to set.
             * @return This builder for chaining.
             */
            public PlaySessionBuilder setStartTime(long value) {
                copyOnWrite();
                ((PlaySession) instance).setStartTime(value);
                return this;
            }

            /**
             * <code>int64 end_time = 3;</code>
             * @param value The endTime to set.
             * @return This builder for chaining.
             */
            public PlaySessionBuilder setEndTime(long value) {
                copyOnWrite();
                ((PlaySession) instance).setEndTime(value);
                return this;
            }

            /**
             * <code>int64 duration = 4;</code>
             * @param value The duration to set.
             * @return This builder for chaining.
             */
            public PlaySessionBuilder setDuration(long value) {
                copyOnWrite();
                ((PlaySession) instance).setDuration(value);
                return this;
            }

            /**
             * <pre>
             * 结束消息描述.
             * </pre>
             *
             * <code>string finish_msg = 5;</code>
             * @param value The finishMsg to set.
             * @return This builder for chaining.
             */
            public PlaySessionBuilder setFinishMsg(
                    String value) {
                copyOnWrite();
                ((PlaySession) instance).setFinishMsg(value);
                return this;
            }

            /**
             * <pre>
             * 播放路径.
             * </pre>
             *
             * <code>string play_path = 10;</code>
             * @param value The playPath to set.
             * @return This builder for chaining.
             */
            public PlaySessionBuilder setPlayPath(
                    String value) {
                copyOnWrite();
                ((PlaySession) instance).setPlayPath(value);
                return this;
            }

            /**
             * <pre>
             * 播放页面.
             * </pre>
             *
             * <code>string play_page = 11;</code>
             * @param value The playPage to set.
             * @return This builder for chaining.
             */
            public PlaySessionBuilder setPlayPage(
                    String value) {
                copyOnWrite();
                ((PlaySession) instance).setPlayPage(value);
                return this;
            }

            /**
             * <pre>
             * 播放的视频id.
             * </pre>
             *
             * <code>string vid = 12;</code>
             * @param value The vid to set.
             * @return This builder for chaining.
             */
            public PlaySessionBuilder setVid(
                    String value) {
                copyOnWrite();
                ((PlaySession) instance).setVid(value);
                return this;
            }

            /**
             * <pre>
             * 视频所属cid.
             * </pre>
             *
             * <code>string cid = 13;</code>
             * @param value The cid to set.
             * @return This builder for chaining.
             */
            public PlaySessionBuilder setCid(
                    String value) {
                copyOnWrite();
                ((PlaySession) instance).setCid(value);
                return this;
            }

            /**
             * <code>string title = 14;</code>
             * @param value The title to set.
             * @return This builder for chaining.
             */
            public PlaySessionBuilder setTitle(
                    String value) {
                copyOnWrite();
                ((PlaySession) instance).setTitle(value);
                return this;
            }

            /**
             * <code>LoginInfo user_record = 30;</code>
             */
            public PlaySessionBuilder setUserRecord(
                    LoginInfoProto.LoginInfo.Builder builderForValue) {
                copyOnWrite();
                ((PlaySession) instance).setUserRecord(builderForValue.build());
                return this;
            }

            /**
             * <pre>
             * 广告播放信息.
             * </pre>
             *
             * <code>repeated AdRecord ad_records = 31;</code>
             */
            public PlaySessionBuilder addAdRecords(
                    PlayEventProto.PlayEvent.AdRecordBuilder builderForValue) {
                copyOnWrite();
                ((PlaySession) instance).addAdRecords(builderForValue.build());
                return this;
            }

            /**
             * <pre>
             * 播放分段.
             * </pre>
             *
             * <code>repeated PlayInfo play_sections = 32;</code>
             */
            public PlaySessionBuilder addPlaySections(
                    PlayStatsProto.PlayInfo.Builder builderForValue) {
                copyOnWrite();
                ((PlaySession) instance).addPlaySections(builderForValue.build());
                return this;
            }
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    return new PlaySession();
                }
                case NEW_BUILDER: {
                    return new PlaySession.PlaySessionBuilder();
                }
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[]{
                            "flowId_",
                            "startTime_",
                            "endTime_",
                            "duration_",
                            "finishMsg_",
                            "playPath_",
                            "playPage_",
                            "vid_",
                            "cid_",
                            "title_",
                            "userRecord_",
                            "adRecords_",
                            PlayEventProto.PlayEvent.class,
                            "playSections_",
                            PlayStatsProto.PlayInfo.class,
                    };
                    String info =
                            "\u0000\r\u0000\u0000\u0001 \r\u0000\u0002\u0000\u0001"
                                    + "\u0208\u0002\u0002\u0003\u0002\u0004\u0002\u0005\u0208\n"
                                    + "\u0208\u000b\u0208\f\u0208\r\u0208\u000e\u0208\u001e\t\u001f"
                                    + "\u001b \u001b";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                case GET_PARSER: {
                    Parser<PlaySession> parser = PARSER;
                    if (parser == null) {
                        synchronized (PlaySession.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<PlaySession>(DEFAULT_INSTANCE);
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

        private static final PlaySession DEFAULT_INSTANCE;

        static {
            PlaySession defaultInstance = new PlaySession();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(PlaySession.class, defaultInstance);
        }

        private static volatile Parser<PlaySession> PARSER;
    }

    public interface PlaySessionOrBuilder extends
            MessageLiteOrBuilder {

    }


}
