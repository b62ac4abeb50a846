package app.core;

import com.galrator.tv.yst.api.Play;

/**
 * One play list of a module shown side by side with the others of its group, and which of its
 * cards is selected (-1 for none).
 */
public class HorizontalPlayState {
    private final Play listData;
    private int selectedPosition;

    public HorizontalPlayState(Play listData, int selectedPosition) {
        this.listData = listData;
        this.selectedPosition = selectedPosition;
    }

    public Play getListData() {
        return listData;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public String toString() {
        return "HorizontalPlayState(listType=" + (listData == null ? null : listData.getListType())
                + ", selectedPosition=" + selectedPosition + ")";
    }
}
