/*
 * A CenteredDanmaku variant that differs only by reporting type 4.
 */
package app.core;

import master.flame.danmaku.danmaku.model.ContentContext;

public class ColorContent extends CenteredDanmaku {

    public ColorContent(ContentContext contentContext) {
        super(contentContext);
    }

    @Override
    public int getType() {
        return 4;
    }
}
