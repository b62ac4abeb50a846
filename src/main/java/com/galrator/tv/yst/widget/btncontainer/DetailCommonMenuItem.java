/*
 * Common contract that lets the container fill either kind of button from one ItemData.
 */
package com.galrator.tv.yst.widget.btncontainer;

public interface DetailCommonMenuItem {

    void setData(DetailMenuContainer.ItemData data);
}
