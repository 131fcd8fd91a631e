/*
 * Result of one random cover lookup; type selects which field holds the target.
 */
package com.tencent.qqlivetv.model.open;

public class RandomCoverInfo {
    public int type;
    public String cid;
    public String redPageUrl;
}
