package com.tencent.qqlivetv.model.provider.decoder;

import com.qq.taf.jce.JceStruct;

/** The JCE decoder and encoder of provider.parser, under the name that its users import. */
public class JceDecoder<T extends JceStruct> extends com.tencent.qqlivetv.model.provider.parser.JceDecoder<T> {

    public JceDecoder(Class<T> cls) {
        super(cls);
    }
}
