/*
 * Chooses between controllers for vertical, landscape and vertical full-screen layouts by integer
 * type code, with -1 meaning none.
 */
package tv.danmaku.videoplayer.basic.mediacontroller;

/**
 *
 *  横、竖屏正常、竖屏全屏 的media controller 管理器
 */
public interface IMediaControllerSwitcher {

    int TYPE_VERTICAL = 0;
    int TYPE_LANDSCAPE = 1;
    int TYPE_VERTICAL_FULL_SCREEN = 2;
    int TYPE_EMPTY = -1;

    boolean isInTheFirstMediaController();

    IMediaController currentMediaController();

    IMediaController switchTo(int type);
}
