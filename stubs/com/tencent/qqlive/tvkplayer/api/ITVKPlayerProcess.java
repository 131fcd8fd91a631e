// Stand-in (stubs/): the player SDK's per-play process record: where the play is and how long its
// phases took.
package com.tencent.qqlive.tvkplayer.api;

public interface ITVKPlayerProcess {
    /** The stand-in player's state name, such as "prepared" or "playing". */
    String getState();

    /** Milliseconds from open to prepared, or -1 before prepared. */
    long getPrepareCostMs();
}
