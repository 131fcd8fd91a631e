package com.lanvenex.video.widget.function;

/** A function of two arguments; the result type comes first (R invoke(A, B)). */
public interface Function2<R, A, B> {
    R invoke(A first, B second);
}
