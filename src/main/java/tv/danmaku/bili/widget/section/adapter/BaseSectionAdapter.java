package tv.danmaku.bili.widget.section.adapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list made of sections, each a run of rows of one view type. fillSections declares them in
 * order; they are read again whenever the item count is asked, so they follow the data.
 */
public abstract class BaseSectionAdapter extends BaseAdapter {

    private final SectionManager sections = new SectionManager();

    public abstract void fillSections(SectionManager manager);

    @Override
    public int getItemCount() {
        sections.clear();
        fillSections(sections);
        return sections.total;
    }

    @Override
    public int getItemViewType(int position) {
        Section s = sections.find(position);
        return s == null ? 0 : s.type;
    }

    /** The position of the row within its own section, or -1 outside every section. */
    public int getIndexInSection(int position) {
        Section s = sections.find(position);
        return s == null ? -1 : position - s.start;
    }

    private static final class Section {
        final int start;
        final int count;
        final int type;

        Section(int start, int count, int type) {
            this.start = start;
            this.count = count;
            this.type = type;
        }
    }

    public static class SectionManager {
        private final List<Section> list = new ArrayList<>();
        private int total;

        /** Adds count rows of the given view type after the sections so far. */
        public void addSection(int count, int type) {
            if (count <= 0) return;
            list.add(new Section(total, count, type));
            total += count;
        }

        void clear() {
            list.clear();
            total = 0;
        }

        Section find(int position) {
            for (Section s : list) {
                if (position >= s.start && position < s.start + s.count) return s;
            }
            return null;
        }
    }
}
