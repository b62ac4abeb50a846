/*
 * Checked exception constructed from either a wrapped cause or a plain message.
 */
package app.core;

public class WrappedException2
        extends Exception
{
    private static final long serialVersionUID = 3776799643468146601L;

    public WrappedException2(Throwable cause)
    {
        super(cause);
    }

    public WrappedException2(String message)
    {
        super(message);
    }
}
