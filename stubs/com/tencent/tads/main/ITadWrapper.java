// Stand-in (stubs/): an ad answer of the ad SDK (empty when there is no ad).
package com.tencent.tads.main;

public interface ITadWrapper {
    boolean isEmpty();

    String getId();
}
