/*
 * Callback a LoopView uses to report a newly settled item by its index in the list.
 */
package com.rendalia.tianmi.widgets.dialog.wheelpicker;

/**
 * Told which item a LoopView settled on after a scroll.
 */
public interface LoopListener {
    void onItemSelect(int item);
}
