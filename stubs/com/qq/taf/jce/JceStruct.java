// Stand-in (stubs/): replacement for the JCE codec's base of generated data classes. A struct writes
// its fields by tag (writeTo) and reads them back by tag (readFrom); see JceOutputStream/JceInputStream.
package com.qq.taf.jce;

import java.io.Serializable;

public abstract class JceStruct implements Serializable {

    public abstract void writeTo(JceOutputStream os);

    public abstract void readFrom(JceInputStream is);

    public void display(StringBuilder sb, int level) {
    }

    public void displaySimple(StringBuilder sb, int level) {
    }

    /** A fresh instance of the same class, used by readers to fill a field from a sample value. */
    public JceStruct newInit() {
        try {
            java.lang.reflect.Constructor<? extends JceStruct> c = getClass().getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JceDecodeException("cannot create " + getClass().getName(), e);
        }
    }

    public byte[] toByteArray() {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        return os.toByteArray();
    }

    public byte[] toByteArray(String encoding) {
        JceOutputStream os = new JceOutputStream();
        os.setServerEncoding(encoding);
        writeTo(os);
        return os.toByteArray();
    }

    public void readFrom(byte[] data) {
        readFrom(new JceInputStream(data));
    }

    public String className() {
        return getClass().getName();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        display(sb, 0);
        return sb.length() == 0 ? super.toString() : sb.toString();
    }
}
