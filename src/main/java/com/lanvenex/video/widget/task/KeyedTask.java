package com.lanvenex.video.widget.task;

/**
 * A task with a key: a serial handler keeps one pending task a key, so a newer task replaces the
 * older one of the same key. The tag tells what the task was posted for.
 */
public class KeyedTask implements Runnable {
    private final Runnable runnable;
    private final int key;
    private final Object tag;

    public KeyedTask(Runnable runnable, int key, Object tag) {
        this.runnable = runnable;
        this.key = key;
        this.tag = tag;
    }

    public int getKey() {
        return key;
    }

    public Object getTag() {
        return tag;
    }

    @Override
    public void run() {
        if (runnable != null) {
            runnable.run();
        }
    }
}
