/*
 * Base for controllers that answer playback and paging commands with a reply string. Every command
 * method returns DIRECTIVE_ANSWER_NO by default, except onCustomEvent, which returns
 * DIRECTIVE_ANSWER_DOING. Subclasses override only the commands they support and return one of the
 * reply constants.
 */
package app.core;

public abstract class PlaybackController {
    public static final String DIRECTIVE_ANSWER_DOING = "正在为您执行";
    public static final String DIRECTIVE_ANSWER_NO = "该界面暂不支持此功能";
    public static final String DIRECTIVE_ANSWER_NO_MORE_DATA = "没有更多了";
    public static final String DIRECTIVE_ANSWER_NO_NEXT_PAGE = "没有下一页了";
    public static final String DIRECTIVE_ANSWER_NO_PREVIOUS_DATA = "没有数据了";
    public static final String DIRECTIVE_ANSWER_NO_PREVIOUS_PAGE = "没有上一页了";
    public static final String DIRECTIVE_ANSWER_YES = "已为您切换";
    public String deleteNum(int count) {
        return DIRECTIVE_ANSWER_NO;
    }

    public String pause() {
        return DIRECTIVE_ANSWER_NO;
    }

    public String start() {
        return DIRECTIVE_ANSWER_NO;
    }

    public String next() {
        return DIRECTIVE_ANSWER_NO;
    }

    public String previous() {
        return DIRECTIVE_ANSWER_NO;
    }

    public String previousPage() {
        return DIRECTIVE_ANSWER_NO;
    }

    public String speedPlay() {
        return DIRECTIVE_ANSWER_NO;
    }

    public String nextPage() {
        return DIRECTIVE_ANSWER_NO;
    }

    public String seekTo(long position) {
        return DIRECTIVE_ANSWER_NO;
    }

    public String sort(int type) {
        return DIRECTIVE_ANSWER_NO;
    }

    /**
     * Both deprecated gotoItem overloads forward to onItemSelect, with the one-argument form
     * passing an empty extra. Overriding onItemSelect alone therefore covers callers of either
     * overload.
     */
    @Deprecated
    public String gotoItem(long id) {
        return onItemSelect(id, "");
    }

    @Deprecated
    public String gotoItem(long id, String extra) {
        return onItemSelect(id, extra);
    }

    public String gotoEpisode(long episode) {
        return DIRECTIVE_ANSWER_NO;
    }

    public String gotoPage(long page) {
        return DIRECTIVE_ANSWER_NO;
    }

    public String onItemSelect(long id, String extra) {
        return DIRECTIVE_ANSWER_NO;
    }

    public String seek(long offset) {
        return DIRECTIVE_ANSWER_NO;
    }

    /**
     * Unlike the other commands, a custom event is reported as being carried out even when no
     * subclass handles it.
     */
    public String onCustomEvent(String event) {
        return DIRECTIVE_ANSWER_DOING;
    }
}
