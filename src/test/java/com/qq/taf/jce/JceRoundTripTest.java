/*
 * Serializes JCE structs with toByteArray and reads them back through JceInputStream into fresh
 * instances, checking that map entries, non-ASCII text, a negative int and a large int survive.
 * The second test checks that a null map field reads back as null and that fields whose tags are
 * not in the bytes keep the values they had. The last test expects a required read of a tag the
 * bytes lack to throw JceDecodeException.
 */
package com.qq.taf.jce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lanvenex.video.data.jce.tvVideoComm.DTReportInfo;
import com.tencent.qqlivetv.statusbar.data.Item;
import com.tencent.qqlivetv.statusbar.data.Layout;

import org.junit.Test;

import java.util.HashMap;

/** The first commit's JCE structs go through the JCE replacement and come back equal. */
public class JceRoundTripTest {

    @Test
    public void structsComeBackEqual() {
        DTReportInfo info = new DTReportInfo();
        info.reportData = new HashMap<>();
        info.reportData.put("eid", "poster");
        // A non-ASCII key and value check that strings are written and read with the same charset.
        info.reportData.put("中文", "值");
        DTReportInfo infoBack = new DTReportInfo();
        infoBack.readFrom(new JceInputStream(info.toByteArray()));
        assertEquals(info.reportData, infoBack.reportData);
        assertTrue(JceUtil.equals(info, infoBack));

        Layout layout = new Layout();
        // A negative value and one above 16 bits, 1 << 20 = 1048576, both have to come back
        // unchanged.
        layout.marginLeft = -40;
        layout.marginRight = 1 << 20;
        Layout layoutBack = new Layout();
        layoutBack.readFrom(new JceInputStream(layout.toByteArray()));
        assertEquals(-40, layoutBack.marginLeft);
        assertEquals(1 << 20, layoutBack.marginRight);

        Item item = new Item();
        item.highlight = 1;
        Item itemBack = new Item();
        itemBack.readFrom(new JceInputStream(item.toByteArray()));
        assertEquals(1, itemBack.highlight);
    }

    @Test
    public void absentTagsKeepDefaultsAndUnknownTagsAreSkipped() {
        // A null map is left out, so it reads back as null.
        DTReportInfo empty = new DTReportInfo();
        DTReportInfo emptyBack = new DTReportInfo();
        emptyBack.readFrom(new JceInputStream(empty.toByteArray()));
        assertNull(emptyBack.reportData);

        // A Layout read from a DTReportInfo's bytes skips tag 0 and keeps its own values.
        DTReportInfo other = new DTReportInfo();
        other.reportData = new HashMap<>();
        other.reportData.put("k", "v");
        Layout layout = new Layout();
        layout.marginLeft = 7;
        // readFrom here runs on a Layout that already holds 7 and is given another struct's bytes;
        // with no matching tag in them, marginLeft is left as it was.
        layout.readFrom(new JceInputStream(other.toByteArray()));
        assertEquals(7, layout.marginLeft);
    }

    @Test(expected = JceDecodeException.class)
    public void missingRequiredTagFails() {
        // Asks for tag 5 as required, default 0; the bytes of a default Layout are expected to
        // hold no tag 5, so the read throws instead of returning the default.
        new JceInputStream(new Layout().toByteArray()).read(0, 5, true);
    }
}
