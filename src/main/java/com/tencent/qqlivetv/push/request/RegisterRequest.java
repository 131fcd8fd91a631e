/*
 * Builds the registration frame, whose body is a JCE-encoded PushRegisterRequest of string fields.
 * A request is created only through Builder, which fills the body field by field; toBytes then
 * encodes the body, sets the header length from its size and wraps header and body in start and
 * end bytes.
 */
package com.tencent.qqlivetv.push.request;

import com.qq.taf.jce.JceOutputStream;
import com.tencent.qqlivetv.push.util.ObjectHelper;
import com.tencent.qqlivetv.push.util.PushLogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * 注册请求实体
 *
 */
public class RegisterRequest extends Packet {
    // 请求信息
    private PushRegisterRequest body = new PushRegisterRequest();

    private RegisterRequest() {
        // Length is left unset here because it depends on the encoded body and is set in toBytes.
        header.setOpCode((short) 0x0701);
    }

    @SuppressWarnings("deprecation")
    @Override
    public byte[] toBytes() {
        JceOutputStream jos = new JceOutputStream();
        body.writeTo(jos);

        byte[] bodyBytes = jos.toByteArray();

        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bao);
        // Adds 6 header bytes and 2 bytes for the start and end markers: a 30-byte body gives 38.
        int length = bodyBytes.length + 2 + 6;
        header.setLength((short) length);
        try {
            // STX
            dos.writeByte(2);
            header.writeTo(dos);
            dos.write(bodyBytes);
            // ETX
            dos.write(3);
            dos.flush();

            return bao.toByteArray();
        } catch (IOException e) {
            PushLogger.error(e.toString());
        } finally {
            try {
                dos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only if writing failed; the error is logged and null returned.
        return null;
    }

    @Override
    public String toString() {
        ObjectHelper.ToStringHelper helper = ObjectHelper.toStringHelper(this);
        helper.add("bid", body.bid);
        helper.add("uin", body.uin);
        helper.add("did", body.did);
        helper.add("netstat", body.netstat);
        helper.add("appver", body.appver);
        helper.add("pushon", body.pushon);
        helper.add("omgid", body.omgid);
        return helper.toString();
    }

    /**
     * Every setter writes into the one request created with the Builder and build returns that
     * same object, so setters called after build still change it.
     */
    public static class Builder {
        private RegisterRequest request = new RegisterRequest();

        /**
         * Numeric inputs are stored as decimal strings, so bid 12 becomes the string 12.
         */
        public Builder setBid(short bid) {
            request.body.bid = String.valueOf(bid);
            return this;
        }

        public Builder setUin(long uin) {
            request.body.uin = String.valueOf(uin);
            return this;
        }

        public Builder setDid(String did) {
            request.body.did = did;
            return this;
        }

        public Builder setNetStat(int netStat) {
            request.body.netstat = String.valueOf(netStat);
            return this;
        }

        public Builder setAppVer(String appVer) {
            request.body.appver = appVer;
            return this;
        }

        public Builder setPushOn(String pushOn) {
            request.body.pushon = pushOn;
            return this;
        }

        public Builder setOmgId(String omgId) {
            request.body.omgid = omgId;
            return this;
        }

        public RegisterRequest build() {
            return request;
        }
    }
}
