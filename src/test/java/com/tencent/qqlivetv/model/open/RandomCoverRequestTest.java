/*
 * Checks that RandomCoverRequest's URL starts with the configured CGI base, and that parse maps
 * the JSON data object onto RandomCoverInfo for type 1 (a cid) and type 2 (a RedPageUrl) and
 * returns null for empty input.
 */
package com.tencent.qqlivetv.model.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.qqlive.constants.CgiConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A request builds its URL and parses its answer (RandomCoverRequest). */
@RunWith(RobolectricTestRunner.class)
public class RandomCoverRequestTest {

    @Test
    public void buildsTheCoverUrlAndParsesBothAnswerTypes() throws Exception {
        RandomCoverRequest request = new RandomCoverRequest();
        String url = request.makeRequestUrl();
        assertTrue(url, url.startsWith(CgiConstants.CgiUrls.RandomOneCoverUrl));

        // A type 1 answer fills cid and leaves redPageUrl null.
        RandomCoverInfo play = (RandomCoverInfo) request.parse("{\"data\":{\"type\":1,\"cid\":\"c42\"}}");
        assertEquals(1, play.type);
        assertEquals("c42", play.cid);
        assertNull(play.redPageUrl);

        // The JSON key is spelled "RedPageUrl" with capitals, yet it lands in the redPageUrl
        // field.
        RandomCoverInfo link = (RandomCoverInfo) request.parse("{\"data\":{\"type\":2,\"RedPageUrl\":\"http://h/p\"}}");
        assertEquals("http://h/p", link.redPageUrl);
        assertNull(link.cid);
        // Empty input gives null rather than an exception.
        assertNull(request.parse(""));
    }
}
