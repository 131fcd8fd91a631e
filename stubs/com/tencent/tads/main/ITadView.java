// Stand-in (stubs/): the view that shows a splash or screen-saver ad.
package com.tencent.tads.main;

public interface ITadView {
}
