/*
 * Signals through IOException that a file is already present; the File constructor builds its
 * message from the file's string form.
 */
package app.core;

import java.io.File;
import java.io.IOException;

public class FileExistsException extends IOException
{
    private static final long serialVersionUID = 1L;

    public FileExistsException() {}

    public FileExistsException( String detailMessage )
    {
        super( detailMessage );
    }

    public FileExistsException( File file )
    {
        super( "File " + file + " exists" );
    }
}
