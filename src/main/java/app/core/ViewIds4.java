/*
 * Re-exports four view ids from the R.id resource class as static int constants.
 */
package app.core;

public final class ViewIds4
{

    public final static int ll_body = R.id.ll_body;

    public final static int web_frame = R.id.web_frame;
    public final static int web_iv_ing = R.id.web_iv_ing;

    public static final int iv_ing = R.id.iv_ing;
}
