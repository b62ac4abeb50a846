/*
 * Collects MergePaths in add order and, in drawTo, applies them to a Path from last added to first
 * through PathUtils.applyMergePaths.
 */
package app.core;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

public class ShapeList
{

    private List<MergePaths> shapes = new ArrayList<>();

    public void drawTo( Path result )
    {

        for ( int i = this.shapes.size() - 1; i >= 0; i--) PathUtils.applyMergePaths( result, this.shapes.get( i ) );


    }

    void add( MergePaths child )
    {
        this.shapes.add( child );
    }

}
