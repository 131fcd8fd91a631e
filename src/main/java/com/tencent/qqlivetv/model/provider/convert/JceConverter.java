package com.tencent.qqlivetv.model.provider.convert;

import com.qq.taf.jce.JceStruct;

/** The JCE decoder and encoder of provider.parser, under the name that its users import. */
public class JceConverter<T extends JceStruct> extends com.tencent.qqlivetv.model.provider.parser.JceDecoder<T> {

    public JceConverter(Class<T> cls) {
        super(cls);
    }
}
