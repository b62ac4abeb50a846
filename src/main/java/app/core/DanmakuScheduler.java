/*
 * Places danmaku items vertically on a displayer by sending each one, by its integer type, to one
 * of six Retainer objects that remember what is already on screen. PositionRetainer stacks items
 * downward from the top edge. ScrollRetainer stacks them upward from the view's bottom.
 * BottomRetainer is a PositionRetainer that only checks the bottom limit. DirectRetainer lays
 * items out at top 0 and keeps them in two lists. Before settling on a top, each retainer linked
 * in setup asks the shared DirectRetainer to adjust it through computeTop, then passes the top,
 * row and stack-end flag to DisplayCallback, which can veto the layout.
 */
package app.core;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuList;
import master.flame.danmaku.danmaku.model.Displayer;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class DanmakuScheduler {
    /**
     * draw picks one of these by type (1 scroll, 4 bottom, 5 fixed, 6 stack, 100 direct, 101
     * float), and each one keeps its own list of placed items.
     */
    private Retainer scrollRetainer = null;
    private Retainer directRetainer = null;
    private Retainer stackRetainer = null;
    private Retainer fixedRetainer = null;
    private Retainer bottomRetainer = null;
    private Retainer floatRetainer = null;

    public DanmakuScheduler(boolean isScrolling) {
        setup(isScrolling);
    }

    /**
     * The scroll, stack and direct retainers are rebuilt on every call. The fixed, bottom and
     * float retainers are created only on the first call, and they keep their lists. The fixed
     * and bottom retainers are linked to the current direct retainer on every call.
     */
    public void setup(boolean isScrolling) {
        // The same isScrolling choice applies to both the scroll and the stack slots, and the
        // previous instances and their lists are dropped.
        scrollRetainer = isScrolling ? new ScrollRetainer() : new PositionRetainer();
        directRetainer = new DirectRetainer();
        scrollRetainer.setNext(directRetainer);
        stackRetainer = isScrolling ? new ScrollRetainer() : new PositionRetainer();
        stackRetainer.setNext(directRetainer);
        if (fixedRetainer == null) {
            fixedRetainer = new BottomRetainer();
        }
        // Relinking is needed because directRetainer was just replaced; without it the kept fixed
        // and bottom retainers would keep consulting the discarded DirectRetainer.
        fixedRetainer.setNext(directRetainer);
        if (bottomRetainer == null) {
            bottomRetainer = new ScrollRetainer();
        }
        bottomRetainer.setNext(directRetainer);
        // floatRetainer never gets setNext, so its next stays null and its render skips the
        // computeTop cross-check.
        if (floatRetainer == null) {
            floatRetainer = new ScrollRetainer();
        }
    }

    /**
     * DirectRetainer.clear has an empty body, so its topList and bottomList keep their items
     * through this call.
     */
    public void clearAll() {
        if (scrollRetainer != null)
            scrollRetainer.clear();
        if (directRetainer != null)
            directRetainer.clear();
        if (stackRetainer != null)
            stackRetainer.clear();
        if (fixedRetainer != null)
            fixedRetainer.clear();
        if (bottomRetainer != null)
            bottomRetainer.clear();
        if (floatRetainer != null)
            floatRetainer.clear();
    }

    /**
     * Maps a type code to the retainer draw uses for it; type 7 and unknown codes do nothing, and
     * a null Integer throws NullPointerException when it is unboxed for the switch.
     */
    public void clearType(Integer danmakuType) {
        switch (danmakuType) {
            case 101:
                floatRetainer.clear();
                break;
            case 1:
                scrollRetainer.clear();
                break;
            case 100:
                directRetainer.clear();
                break;
            case 5:
                fixedRetainer.clear();
                break;
            case 4:
                bottomRetainer.clear();
                break;
            case 6:
                stackRetainer.clear();
                break;
            default:
                break;
        }
    }

    /**
     * Type 7 is laid out at left 0, top 0 with no retainer, so it is never tracked and the
     * callback is never consulted; unknown types are not laid out at all.
     */
    public void draw(BaseDanmaku danmaku, Displayer displayer, DisplayCallback callback) {
        switch (danmaku.getType()) {
            case 1:
                scrollRetainer.render(danmaku, displayer, callback);
                break;
            case 4:
                bottomRetainer.render(danmaku, displayer, callback);
                break;
            case 5:
                fixedRetainer.render(danmaku, displayer, callback);
                break;
            case 6:
                stackRetainer.render(danmaku, displayer, callback);
                break;
            case 7:
                danmaku.layout(displayer, 0.0f, 0.0f);
                break;
            case 100:
                directRetainer.render(danmaku, displayer, callback);
                break;
            case 101:
                floatRetainer.render(danmaku, displayer, callback);
                break;
            default:
                break;
        }
    }

    /**
     * setup is not rerun, so the retainer kinds chosen by isScrolling stay in place.
     */
    public void reset() {
        clearAll();
    }

    /**
     * Keeps PositionRetainer's downward stacking but swaps in a looser overflow test;
     * ScrollRetainer extends this class and replaces the test again, so it applies only to plain
     * BottomRetainer instances.
     */
    private static class BottomRetainer extends PositionRetainer {
        private BottomRetainer() {
        }

        /**
         * Restarts only when the item's bottom passes height minus the margin at index 3: with
         * height 1000, that margin 20 and paintHeight 40, any top greater than 940 overflows,
         * while tops near the top edge never do.
         */
        @Override
        protected boolean overflows(boolean fromTop, BaseDanmaku currentDanmaku, Displayer context, float newTopOffset, BaseDanmaku lowestNode, BaseDanmaku nearestNode) {
            if (newTopOffset + currentDanmaku.paintHeight > context.getHeight() - context.getMargin(currentDanmaku.getType(), 3)) {
                return true;
            }
            return false;
        }
    }

    /**
     * Keeps every item it renders in both topList and bottomList, and answers computeTop for the
     * linked retainers by walking one of those lists and pushing a proposed top clear of the
     * entries it overlaps.
     */
    private static class DirectRetainer implements Retainer {
        protected DirectVisitor visitor = new DirectVisitor();
        protected DanmakuList topList = new DanmakuList(1);
        protected DanmakuList bottomList = new DanmakuList(2);

        /**
         * Carries the query for one walk, namely the proposed top, the item being placed and the
         * push direction; lastTop holds the latest adjusted top and is what d returns.
         */
        protected static class DirectVisitor extends IDanmakus.c<BaseDanmaku, Float> {
            public Displayer context;
            public float top;
            public BaseDanmaku target;
            public boolean fromTop;
            private float lastTop;

            /**
             * Inclusive at both ends, so an edge that only touches the item's span counts as
             * inside.
             */
            private boolean inRange(float l, float t, float b) {
                return l >= t && l <= b;
            }

            @Override
            public void c() {
                super.c();
                // Seeding lastTop from top makes d return the proposed top unchanged when no later
                // step moves it.
                this.lastTop = this.top;
            }

            /**
             * Returns 2 for timed-out items. Returns 1 when the target's top or bottom edge lies
             * in the item's span, DanmakuUtils.isOverlapping reports no overlap, and the target
             * ends no lower than the item. Otherwise it returns 0, moving the top first if they
             * overlap.
             */
            @Override
            public int a(BaseDanmaku item) {
                if (item.isTimeOut())
                    return 2;

                if (inRange(this.top, item.getTop(), item.getBottom())
                        || inRange(this.top + this.target.paintHeight, item.getTop(), item.getBottom())) {
                    if (!DanmakuUtils.isOverlapping(this.context, item, this.target, this.top)) {
                        if (this.top + this.target.paintHeight <= item.getBottom()) {
                            return 1;
                        }
                    } else {
                        // Pushing from the top drops the target to just below the item, and
                        // pushing from the bottom lifts it so it ends at the item's top: with top
                        // 100, paintHeight 40 and an item spanning 90 to 130, fromTop gives 130,
                        // otherwise 50.
                        float top = this.fromTop ? item.getBottom() : item.getTop() - this.target.paintHeight;
                        this.top = top;
                        this.lastTop = top;
                    }
                }
                return 0;
            }

            @Override
            public Float d() {
                return lastTop;
            }
        }

        @Override
        public void clear() {
        }

        @Override
        public float computeTop(Displayer context, float topOffset, BaseDanmaku item, boolean fromTop) {
            // One visitor is reused for every query, so all four fields are overwritten before
            // each walk; fromTop picks both the list walked and the direction of the push.
            DirectVisitor v = this.visitor;
            DanmakuList target = fromTop ? this.topList : this.bottomList;
            v.top = topOffset;
            v.target = item;
            v.context = context;
            v.fromTop = fromTop;
            target.forEachSync(v);
            return this.visitor.d();
        }

        @Override
        public void setNext(Retainer r) {
            DanmakuHelper.copyState(this, r);
        }

        @Override
        public void render(BaseDanmaku currentDanmaku, Displayer context, DisplayCallback callback) {
            // The top is always 0 at the item's current left and the callback is ignored; the
            // contains checks keep either list from holding the same item twice.
            currentDanmaku.layout(context, currentDanmaku.getLeft(), 0.0f);
            if (!this.topList.contains(currentDanmaku))
                this.topList.addItem(currentDanmaku);
            if (!this.bottomList.contains(currentDanmaku))
                this.bottomList.addItem(currentDanmaku);
        }
    }

    /**
     * Stacks items downward from paddingTop plus the margin at index 1: a new item goes below the
     * last item it collides with, into a gap, or onto a reused row, and the stack restarts at the
     * top when overflows says so. stayList holds the placed items; cleared is set by clear() and
     * reset at the start of each placement.
     */
    private static class PositionRetainer implements Retainer {
        protected BottomRangeVisitor bottomVisitor;
        protected boolean cleared;
        protected Retainer next;
        protected DanmakuList stayList;
        protected StackVisitor topVisitor;

        /**
         * render sets lower to the just-placed item's top and upper to its bottom plus line
         * spacing before walking stayList.
         */
        protected static class BottomRangeVisitor extends IDanmakus.d<BaseDanmaku> {
            public float lower = 0.0f;
            public float upper = 0.0f;

            /**
             * Returns 1 when an item's bottom is greater than upper, 2 when lower < bottom <=
             * upper, and 0 when bottom <= lower.
             */
            @Override
            public int a(BaseDanmaku item) {
                if (item.getBottom() > this.upper) {
                    return 1;
                }
                if (item.getBottom() <= this.lower || item.getBottom() > this.upper) {
                    return 0;
                }
                return 2;
            }
        }

        /**
         * Walks stayList for the item being placed (lowest). cursor tracks the line below the last
         * colliding item and previous holds that item. candidate is a non-colliding item whose row
         * can be reused, nearest the item with the smallest right edge, and topmost the first item
         * seen. first is not reset by c, so it keeps its value between walks.
         */
        protected class StackVisitor extends IDanmakus.c<BaseDanmaku, VisitResult> {
            public Displayer context;
            public BaseDanmaku candidate;
            int count;
            public BaseDanmaku lowest;
            public BaseDanmaku nearest;
            public BaseDanmaku previous;
            boolean overlapping;
            public BaseDanmaku topmost;
            boolean first;
            float cursor;
            boolean stacked;
            boolean checked;

            public StackVisitor() {
                this.count = 0;
                this.candidate = null;
                this.topmost = null;
                this.previous = null;
                this.nearest = null;
                this.lowest = null;
                this.cursor = 0.0f;
                this.overlapping = false;
                this.stacked = false;
                this.checked = false;
                this.first = true;
            }

            /**
             * Leaves lowest, context, cursor and first alone; render sets the first three before
             * each walk.
             */
            @Override
            public void c() {
                this.count = 0;
                this.nearest = null;
                this.previous = null;
                this.topmost = null;
                this.candidate = null;
                this.checked = false;
                this.stacked = false;
                this.overlapping = false;
            }

            @Override
            public int a(BaseDanmaku item) {
                // While the retainer is cleared, every item returns 1 at once.
                if (PositionRetainer.this.cleared) {
                    return 1;
                }
                // Reaching the placed item itself means it is already in stayList: it becomes the
                // candidate and stacked reports it as shown, so render leaves it on its own top
                // and does not add it again.
                if (item == this.lowest) {
                    this.candidate = item;
                    this.previous = null;
                    this.stacked = true;
                    this.checked = false;
                    return 1;
                }
                if (this.topmost == null) {
                    this.topmost = item;
                }
                // If the placed item, put at this item's top, would end past height minus the
                // margin at index 3, overlapping is set and the walk returns 1; render can then
                // reuse nearest's row.
                if (item.getTop() + this.lowest.paintHeight > this.context.getHeight() - this.context.getMargin(this.lowest.getType(), 3)) {
                    this.overlapping = true;
                    return 1;
                }
                // nearest keeps the smallest right edge, and the >= lets a later item with an
                // equal right edge win.
                if (this.nearest == null) {
                    this.nearest = item;
                } else if (this.nearest.getRight() >= item.getRight()) {
                    this.nearest = item;
                }
                // Collision is judged with the placed item's duration and accumulated timer; a
                // DirectRetainer that would move the top at this item's row also counts as a
                // collision.
                this.checked = DanmakuUtils.isCollided(this.context, item, this.lowest, this.lowest.getDuration(), this.lowest.getTimer().getAccumulated());
                if (!this.checked && PositionRetainer.this.next != null) {
                    float top = PositionRetainer.this.next.computeTop(this.context, item.getTop(), this.lowest, true);
                    if (top != item.getTop()) {
                        this.checked = true;
                    }
                }
                // When the item before did not collide and this item starts more than paintHeight
                // below cursor, a gap is open and the walk ends with checked false: with cursor
                // 130 and paintHeight 40, an item whose top is 200 opens one since 200 > 170.
                if (!this.first && item.getTop() > this.lowest.paintHeight + this.cursor) {
                    this.checked = false;
                    return 1;
                }
                // A non-colliding item becomes the candidate only when it comes first or right
                // after a collision; a colliding one clears the candidate, counts a row and moves
                // cursor to its bottom plus line spacing.
                if (!this.checked) {
                    if (this.first)
                        this.candidate = item;
                } else {
                    this.count++;
                    this.candidate = null;
                    this.previous = item;
                    this.cursor = this.previous.getBottom() + this.context.getLineSpacing();
                }
                this.first = this.checked;
                return 0;
            }

            /**
             * Renames state onto VisitResult: candidate to topDanmaku, topmost to lastDanmaku,
             * previous to neighbour, nearest to rightmost, overlapping to fromTop, stacked to
             * shown and checked to overlapped.
             */
            @Override
            public VisitResult d() {
                VisitResult result = new VisitResult();
                result.count = this.count;
                result.topDanmaku = this.candidate;
                result.lastDanmaku = this.topmost;
                result.neighbour = this.previous;
                result.rightmost = this.nearest;
                result.fromTop = this.overlapping;
                result.shown = this.stacked;
                result.overlapped = this.checked;
                return result;
            }
        }

        public PositionRetainer() {
            this.stayList = new DanmakuList(1);
            this.cleared = false;
            this.topVisitor = new StackVisitor();
            this.bottomVisitor = new BottomRangeVisitor();
        }

        /**
         * Besides emptying stayList, cleared makes StackVisitor return 1 at once until the next
         * render resets it.
         */
        @Override
        public void clear() {
            this.cleared = true;
            this.stayList.clear();
        }

        /**
         * render passes the first stayList item seen as lowestNode and the last colliding item as
         * nearestNode.
         */
        protected boolean overflows(boolean fromTop, BaseDanmaku currentDanmaku, Displayer context, float newTopOffset, BaseDanmaku lowestNode, BaseDanmaku nearestNode) {
            int topMargin = context.getMargin(currentDanmaku.getType(), 1);
            int bottomMargin = context.getMargin(currentDanmaku.getType(), 3);

            // With paddingTop 10, margins 20 and 20, height 1000 and paintHeight 40, only tops
            // from 30 to 940 pass. A lowestNode whose top is below paddingTop plus topMargin also
            // forces a restart.
            boolean flag = newTopOffset < context.getPaddingTop() + topMargin
                    || (lowestNode != null && lowestNode.getTop() > context.getPaddingTop() + topMargin)
                    || newTopOffset + currentDanmaku.paintHeight > context.getHeight() - bottomMargin;

            if (flag) {
                return true;
            } else {
                return false;
            }
        }

        @Override
        public void render(BaseDanmaku currentDanmaku, Displayer context, DisplayCallback callback) {
            // Items reporting isOutside are neither laid out nor tracked.
            if (currentDanmaku.isOutside())
                return;

            int type = currentDanmaku.getType();
            // This is the default top, the first row below the padding and the margin at index 1;
            // an item already shown skips the search and is laid out here with row 0.
            float topOffset = context.getPaddingTop() + context.getMargin(type, 1);
            boolean shown = currentDanmaku.isShown();
            int displayerRow = 0;
            // Before the walk, stack end means an unshown item arrives while other items are still
            // held.
            boolean isStackEnd = !shown && !this.stayList.isEmpty();
            int margin = context.getLineSpacing();
            boolean needRestart = false;

            if (!shown) {
                // Resetting cleared lets the walk run; lowest and cursor seed StackVisitor with
                // this item and the default top.
                this.cleared = false;
                this.topVisitor.context = context;
                this.topVisitor.lowest = currentDanmaku;
                this.topVisitor.cursor = topOffset;
                this.stayList.forEachSync(this.topVisitor);
                VisitResult result = this.topVisitor.d();
                BaseDanmaku current = null;
                BaseDanmaku previous = null;
                BaseDanmaku recorded = null;
                BaseDanmaku rightmost = null;

                boolean movable = false;

                int count = 0;
                // d always returns a new VisitResult, so this branch always runs.
                if (result != null) {
                    count = result.count;
                    current = result.topDanmaku;
                    previous = result.lastDanmaku;
                    recorded = result.neighbour;
                    rightmost = result.rightmost;
                    movable = result.fromTop;
                    shown = result.shown;
                    isStackEnd = result.overlapped;
                }

                // the candidate position is checked for overflow unless it was taken from the rightmost item
                float newTopOffset;
                boolean hasOverlap = true;
                // The placements in priority order are: below the last colliding item, or on the
                // candidate's own top; the rightmost item's row when the walk hit the bottom
                // limit; below the last colliding item; the default top when stayList is empty;
                // otherwise the first item's top. A last colliding item ending at 130 with line
                // spacing 4 gives 134.
                if (current != null) {
                    if (recorded != null) {
                        newTopOffset = recorded.getBottom() + margin;
                    } else {
                        newTopOffset = current.getTop();
                    }
                    // Only an item found at its own list entry keeps shown true, which keeps it
                    // from being added again.
                    if (current != currentDanmaku) {
                        shown = false;
                    }
                } else if (movable && rightmost != null) {
                    newTopOffset = rightmost.getTop();
                    hasOverlap = false;
                    shown = false;
                } else if (recorded != null) {
                    newTopOffset = recorded.getBottom() + margin;
                    isStackEnd = false;
                } else if (previous == null) {
                    newTopOffset = topOffset;
                } else {
                    newTopOffset = previous.getTop();
                    shown = false;
                }

                float mustTopOffset = newTopOffset;
                // The DirectRetainer link may push the top past one of its items; any such move
                // forces the overflow check, even for the rightmost-row case.
                if (this.next != null) {
                    mustTopOffset = this.next.computeTop(context, newTopOffset, currentDanmaku, true);
                    if (mustTopOffset != newTopOffset) {
                        hasOverlap = true;
                    }
                }

                if (hasOverlap) {
                    needRestart = overflows(movable, currentDanmaku, context, mustTopOffset, previous, recorded);
                }
                // A restart returns to the default top as row 1 with stack end set; clear() waits
                // until the callback has accepted the placement.
                if (needRestart) {
                    mustTopOffset = topOffset;
                    isStackEnd = true;
                    displayerRow = 1;
                } else {
                    displayerRow = count;
                }

                // Any item landing on the default top is treated as unshown, so it is added to
                // stayList after layout.
                if (mustTopOffset == topOffset) {
                    shown = false;
                }
                topOffset = mustTopOffset;
            }
            // A true return from onPlace ends the call with no restart clear, no layout and no
            // list change.
            if (callback != null && callback.onPlace(currentDanmaku, topOffset, displayerRow, isStackEnd)) {
                return;
            }
            // Clearing before addItem leaves the restarted item as the only entry.
            if (needRestart)
                clear();
            currentDanmaku.layout(context, currentDanmaku.getLeft(), topOffset);
            if (!shown) {
                // The range covers the new item plus one line spacing below it, and the walk runs
                // before the item itself is added.
                this.bottomVisitor.lower = currentDanmaku.getTop();
                this.bottomVisitor.upper = currentDanmaku.getBottom() + margin;
                this.stayList.forEachSync(this.bottomVisitor);
                this.stayList.addItem(currentDanmaku);
            }
        }

        @Override
        public float computeTop(Displayer context, float topOffset, BaseDanmaku item, boolean targetFromTop) {
            return DanmakuHelper.computeOffset(this, context, topOffset, item, targetFromTop);
        }

        @Override
        public void setNext(Retainer r) {
            this.next = r;
        }
    }

    /**
     * Stacks items upward from the view's bottom slot: the first item sits at viewHeight minus
     * paintHeight minus the margin at index 3, later ones above the items they collide with, and
     * placement restarts at the bottom once a top would rise above bottomLimit. It uses its own
     * staying list; clear empties staying, not the inherited stayList.
     */
    private static class ScrollRetainer extends BottomRetainer {
        protected DanmakuList staying;
        protected RollingVisitor visitor;

        /**
         * Walks staying for the item being placed (nearest), moving cursorTop up one row per
         * colliding item; candidate is the first non-colliding item, which render swaps out of
         * staying for the new one.
         */
        protected class RollingVisitor extends IDanmakus.c<BaseDanmaku, VisitResult> {
            public Displayer context;
            public BaseDanmaku previous;
            public BaseDanmaku nearest;
            public BaseDanmaku candidate;
            int visibleCount;
            boolean overlapping;
            float cursorTop;

            public RollingVisitor() {
                this.visibleCount = 0;
                this.previous = null;
                this.nearest = null;
                this.candidate = null;
                this.overlapping = false;
            }

            /**
             * nearest and cursorTop are not reset here; render sets both before each walk.
             */
            @Override
            public void c() {
                this.visibleCount = 0;
                this.previous = null;
                this.candidate = null;
                this.overlapping = false;
            }

            @Override
            public int a(BaseDanmaku item) {
                if (ScrollRetainer.this.cleared) {
                    return 1;
                }
                this.visibleCount++;
                // Meeting the placed item itself stops the walk with no candidate.
                if (item == this.nearest) {
                    this.candidate = null;
                    this.overlapping = false;
                    return 1;
                }
                // The first item visited is remembered; if its bottom is not on the bottom slot,
                // the walk stops at once and cursorTop keeps its starting value.
                if (this.previous == null) {
                    this.previous = item;
                    if (this.previous.getBottom() != this.context.getViewHeight() - this.context.getMargin(item.getType(), 3)) {
                        return 1;
                    }
                }
                // Once cursorTop has risen above bottomLimit no row is offered for reuse, and
                // render's overflow check then sends the item back to the bottom.
                if (this.cursorTop < ScrollRetainer.this.bottomLimit(this.context, item.getType())) {
                    this.candidate = null;
                    return 1;
                }
                // A collision, or a DirectRetainer move when the placed item's bottom is aligned
                // with this item's bottom, marks the row as taken.
                this.overlapping = DanmakuUtils.isCollided(this.context, item, this.nearest, this.nearest.getDuration(), this.nearest.getTimer().getAccumulated());
                if (!this.overlapping && ScrollRetainer.this.next != null && ScrollRetainer.this.next.computeTop(this.context, item.getBottom() - this.nearest.paintHeight, this.nearest, false) != item.getBottom() - this.nearest.paintHeight)
                    this.overlapping = true;
                // A free row: its item becomes the one to replace and cursorTop stays where it is.
                if (!this.overlapping) {
                    this.candidate = item;
                    return 1;
                }
                // Moves one row up: with item top 1100, line spacing 4 and paintHeight 40,
                // cursorTop becomes 1056.
                this.cursorTop = (item.getTop() - this.context.getLineSpacing()) - this.nearest.paintHeight;
                return 0;
            }

            /**
             * Only count, lastDanmaku, leftmost and overlapped are filled, so shown stays false.
             */
            @Override
            public VisitResult d() {
                VisitResult result = new VisitResult();
                result.count = this.visibleCount;
                result.lastDanmaku = this.previous;
                result.leftmost = this.candidate;
                result.overlapped = this.overlapping;
                return result;
            }
        }

        private ScrollRetainer() {
            this.visitor = new RollingVisitor();
            this.staying = new DanmakuList(2);
        }

        @Override
        public void clear() {
            this.cleared = true;
            this.staying.clear();
        }

        /**
         * Smallest top allowed, made of paddingTop, the gap between view height and displayer
         * height, and the margin at index 1: padding 10, view height 1200, height 1000 and margin
         * 20 give 230.
         */
        private int bottomLimit(Displayer context, int type) {
            return context.getPaddingTop() + (context.getViewHeight() - context.getHeight()) + context.getMargin(type, 1);
        }

        /**
         * Only the upper limit is checked; a top near the bottom never overflows here.
         */
        @Override
        protected boolean overflows(boolean fromTop, BaseDanmaku currentDanmaku, Displayer context, float newTopOffset, BaseDanmaku lowestNode, BaseDanmaku nearestNode) {
            return newTopOffset < ((float) bottomLimit(context, currentDanmaku.getType()));
        }

        @Override
        public void render(BaseDanmaku currentDanmaku, Displayer context, DisplayCallback callback) {
            if (currentDanmaku.isOutside())
                return;

            // An unshown item starts at -1, so whenever bottomLimit is above -1 it is moved to the
            // bottom slot; a shown item keeps its own top unless that has risen above the limit.
            float topOffset = -1.0f;
            boolean shown = currentDanmaku.isShown();
            int type = currentDanmaku.getType();
            if (shown) {
                topOffset = currentDanmaku.getTop();
            }
            int displayerRow = 1;
            boolean overflow = false;
            boolean isStackEnd = !shown && !this.staying.isEmpty();
            if (topOffset < ((float) bottomLimit(context, type))) {
                // Bottom slot example: view height 1200, paintHeight 40 and bottom margin 20 give
                // 1140.
                topOffset = (context.getViewHeight() - currentDanmaku.paintHeight) - context.getMargin(type, 3);
            }

            BaseDanmaku replacedEntry = null;

            if (!shown) {
                // cursorTop starts at the bottom slot and, after the walk, holds the proposed top.
                this.cleared = false;
                this.visitor.cursorTop = topOffset;
                this.visitor.context = context;
                this.visitor.nearest = currentDanmaku;
                this.staying.forEachSync(this.visitor);
                VisitResult result = this.visitor.d();
                float mustTopOffset = this.visitor.cursorTop;
                int count = 0;
                BaseDanmaku recordEntry = null;
                if (result != null) {
                    count = result.count;
                    recordEntry = result.lastDanmaku;
                    replacedEntry = result.leftmost;
                    // RollingVisitor.d leaves shown false, so the item is always added to staying
                    // unless the callback vetoes it.
                    shown = result.shown;
                    isStackEnd = result.overlapped;
                }
                // The assignment inside the condition keeps DirectRetainer's answer when it
                // differs from mustTopOffset; otherwise, or with no next, the walk's value is
                // used.
                if (this.next == null || (topOffset = this.next.computeTop(context, mustTopOffset, currentDanmaku, false)) == mustTopOffset) {
                    topOffset = mustTopOffset;
                }
                overflow = overflows(false, currentDanmaku, context, topOffset, recordEntry, null);
                // On overflow the item restarts at the bottom slot as row 1 with stack end set,
                // and staying is cleared only after the callback accepts.
                if (overflow) {
                    topOffset = (context.getViewHeight() - currentDanmaku.paintHeight) - context.getMargin(type, 3);
                    isStackEnd = true;
                } else {
                    // overflows compares against this same limit, so the test passes whenever
                    // there was no overflow, and stack end is then cleared.
                    if (topOffset >= bottomLimit(context, type)) {
                        isStackEnd = false;
                    }
                    // A replaced entry frees one row, so the row drops by one: count 3 with a
                    // candidate gives row 2.
                    displayerRow = replacedEntry != null ? count - 1 : count;
                }
            } else {
                // Shown items report row 0.
                displayerRow = 0;
            }
            // A true return from onPlace skips the overflow clear, the layout and the list update.
            if (callback != null && callback.onPlace(currentDanmaku, topOffset, displayerRow, isStackEnd)) {
                return;
            }
            if (overflow) {
                clear();
            }
            currentDanmaku.layout(context, currentDanmaku.getLeft(), topOffset);
            if (!shown) {
                // The free-row item found by the walk, when there is one, leaves staying before
                // the new item is added.
                this.staying.removeItem(replacedEntry);
                this.staying.addItem(currentDanmaku);
            }
        }
    }

    /**
     * PositionRetainer and ScrollRetainer call this with each proposed placement before layout,
     * and returning true skips layout, list updates and any restart clear; DirectRetainer and type
     * 7 never call it.
     */
    public interface DisplayCallback {
        boolean onPlace(BaseDanmaku danmaku, float top, int row, boolean stackEnd);
    }

    /**
     * setNext links a retainer whose computeTop may move a proposed top; fromTop true pushes it
     * downward, false upward, as PositionRetainer and ScrollRetainer pass respectively.
     */
    public interface Retainer {
        void clear();

        float computeTop(Displayer displayer, float topOffset, BaseDanmaku danmaku, boolean fromTop);

        void render(BaseDanmaku baseDanmaku, Displayer displayer, DisplayCallback displayCallback);

        void setNext(Retainer retainer);
    }

    /**
     * Both visitors return this holder, and each fills only the fields it uses; the rest keep
     * these defaults.
     */
    private static class VisitResult {
        public int count = 0;
        public BaseDanmaku topDanmaku = null;
        public BaseDanmaku lastDanmaku = null;
        public BaseDanmaku neighbour = null;
        public BaseDanmaku rightmost = null;
        public BaseDanmaku leftmost = null;
        public boolean shown = false;
        public boolean overlapped = false;

        private VisitResult() {
        }

        public boolean fromTop = false;
    }
}
