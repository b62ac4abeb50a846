/*
 * Converts between ModEntry lists and a fastjson array of mod objects, each with a name and a
 * resources array. toJson groups entries by mod id and writes each resource's id and major
 * version. parseResources walks the same shape and turns each resource object into a ModEntry
 * through parseResource, which reads the download, checksum, size and version fields.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bilibili.lib.mod.ModEntry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModResourceJson
{

    @Nullable
    public static String toJson( @Nullable List<ModEntry> modEntries )
    {
        // Null or empty input yields null rather than an empty array.
        if ( modEntries != null && modEntries.size() != 0 )
        {
            try
            {
                JSONArray js_modls = new JSONArray();
                ArrayMap<String, JSONArray> modResources = new ArrayMap<>();
                Iterator iterator = modEntries.iterator();

                ModEntry modEntry;
                while ( iterator.hasNext() )
                {
                    modEntry = ( ModEntry ) iterator.next();
                    String modId = modEntry.getModId();
                    // Groups resources by mod id; inside a mod they keep input order, but mod
                    // order follows the map's key iteration and may differ from input order.
                    JSONArray resArray = ( JSONArray ) modResources.get( modId );
                    if ( resArray == null )
                    {
                        resArray = new JSONArray();
                        modResources.put( modId, resArray );
                    }

                    JSONObject js_resource = new JSONObject();
                    js_resource.put( "name", modEntry.getResId() );
                    js_resource.put( "ver", modEntry.getVersion().getMajor() );
                    resArray.add( js_resource );
                }

                // For entries (a, x, major 1), (b, z, 1), (a, y, 2), the output holds a mod named
                // a with resources x ver 1 and y ver 2, and a mod named b with z ver 1.
                iterator = modResources.keySet().iterator();

                while ( iterator.hasNext() )
                {
                    String modId = ( String ) iterator.next();
                    JSONObject js_mod = new JSONObject();
                    js_mod.put( "name", modId );
                    js_mod.put( "resources", modResources.get( modId ) );
                    js_modls.add( js_mod );
                }

                return js_modls.toString();
            }
            catch ( JSONException e )
            {
                e.printStackTrace();
                return null;
            }
        }
        else
        {
            return null;
        }
    }

    @Nullable
    public static ModEntry parseResource( @NonNull String modId, @Nullable String resId, @Nullable JSONObject js_res, @Nullable ModEntry.Version2 version )
    {
        if ( js_res == null )
        {
            return null;
        }
        else
        {
            // An explicit resId overrides the object's name field.
            String tmp_resId = ( resId == null ) ? js_res.getString( "name" ) : resId;
            String url = js_res.getString( "url" );
            String md5 = js_res.getString( "md5" );
            String totalMd5 = js_res.getString( "total_md5" );
            // Absent numeric keys read as zero through fastjson's getIntValue and getLongValue.
            int ver = js_res.getIntValue( "ver" );
            int increment = js_res.getIntValue( "increment" );
            long size = js_res.getLongValue( "size" );
            int compressType = js_res.getIntValue( "compresstype" );
            // level falls back to 2 and is_wifi to 0 only when the key is missing.
            int level = js_res.containsKey( "level" ) ? js_res.getIntValue( "level" ) : 2;
            int isWifi = js_res.containsKey( "is_wifi" ) ? js_res.getInteger( "is_wifi" ) : 0;
            // A known version whose major equals ver advances through nextRevision; otherwise a
            // new Version2 is built from ver, e.g. known major 3 with ver 3 takes nextRevision,
            // ver 4 gives Version2(4).
            ModEntry.Version2 tmp_version = ( version != null && version.getMajor() == ver ) ? ModEntry.Version2.nextRevision( version ) : new ModEntry.Version2( ver );
            return new ModEntry( modId, tmp_resId, url, totalMd5, tmp_version, increment, md5, size, compressType, level, isWifi );
        }
    }

    @Nullable
    public static List<ModEntry> parseResources( @Nullable JSONArray js_modls )
    {
        if ( js_modls != null && js_modls.size() != 0 )
        {
            // Created lazily, so input with no usable resource objects returns null, not an empty
            // list.
            List<ModEntry> resources = null;

            for ( int i = 0; i < js_modls.size(); ++i )
            {
                JSONObject mod = js_modls.getJSONObject( i );
                // Null mod entries and mods without a non-empty resources array are skipped.
                if ( mod != null )
                {
                    String modId = mod.getString( "name" );
                    JSONArray res = mod.getJSONArray( "resources" );
                    if ( res != null && res.size() > 0 )
                    {
                        for ( int j = 0; j < res.size(); ++j )
                        {
                            JSONObject js_res = res.getJSONObject( j );
                            if ( js_res != null )
                            {
                                if ( resources == null )
                                {
                                    resources = new ArrayList<>();
                                }

                                // Each resource takes its mod's name as mod id and its own name as
                                // resource id, with no prior version.
                                ModEntry modEntry = parseResource( modId, null, js_res, null );
                                if ( modEntry != null )
                                {
                                    resources.add( modEntry );
                                }
                            }
                        }
                    }
                }
            }

            return resources;
        }
        else
        {
            return null;
        }
    }

}
