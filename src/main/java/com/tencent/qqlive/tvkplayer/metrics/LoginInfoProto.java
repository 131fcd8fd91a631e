package com.tencent.qqlive.tvkplayer.metrics;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class LoginInfoProto {
    public static final class LoginInfo extends GeneratedMessageLite<LoginInfo, LoginInfo.Builder> implements LoginInfoOrBuilder {
        private static final LoginInfo DEFAULT_INSTANCE;
        private static volatile Parser<LoginInfo> PARSER;
        private String loginType_ = "";
        private String userId_ = "";
        private String openId_ = "";

        private LoginInfo() {
        }

        public static final class Builder
                extends GeneratedMessageLite.Builder<LoginInfoProto.LoginInfo, Builder>
                implements LoginInfoProto.LoginInfoOrBuilder {
            private Builder() {
                super(LoginInfoProto.LoginInfo.DEFAULT_INSTANCE);
            }

            public Builder setVUserId(String value) {
                return setUserId(value);
            }

            public Builder setLoginType(String value) {
                copyOnWrite();
                ((LoginInfoProto.LoginInfo)this.instance).setLoginType(value);
                return this;
            }

            public Builder setUserId(String value) {
                copyOnWrite();
                ((LoginInfoProto.LoginInfo)this.instance).setUserId(value);
                return this;
            }

            public Builder setOpenId(String value) {
                copyOnWrite();
                ((LoginInfoProto.LoginInfo)this.instance).setOpenId(value);
                return this;
            }
        }


        private void setLoginType(String value) {
            if (value == null)
                throw new NullPointerException();
            this.loginType_ = value;
        }

        private void setUserId(String value) {
            if (value == null)
                throw new NullPointerException();
            this.userId_ = value;
        }

        private void setOpenId(String value) {
            if (value == null)
                throw new NullPointerException();
            this.openId_ = value;
        }

        public static Builder newBuilder() {
            return (Builder)(DEFAULT_INSTANCE.createBuilder());
        }

        @Override
        protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LoginInfo();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = { "loginType_", "userId_", "openId_" };
                    String info = "\0\u0003\0\0\u0001\u0003\u0003\0\0\0\u0001\u0208\u0002\u0208\u0003\u0208";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<LoginInfo> parser = PARSER;
                    if (parser == null)
                        synchronized (LoginInfo.class) {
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

        static {
            LoginInfo defaultInstance = new LoginInfo();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(LoginInfo.class, defaultInstance);
        }
    }

    public interface LoginInfoOrBuilder extends MessageLiteOrBuilder {
    }
}
