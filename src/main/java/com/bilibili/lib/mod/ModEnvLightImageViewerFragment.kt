/*
 * Shows one image file whose path arrives in the rootPath argument, below the toolbar that the
 * base class sets up. With no path the image view stays empty. Decoding runs synchronously on the
 * main thread while the view is created.
 */
package com.bilibili.lib.mod

import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import app.core.IdRes8
import app.core.LayoutRes9
import app.core.StringResourceIds2

class ModEnvLightImageViewerFragment : BaseToolbarFragment() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(getString(StringResourceIds2.mod_file_browser_desc))

        val rootPath = arguments?.getString("rootPath")
        if (rootPath == null) {
            return
        }
        // An exception thrown while decoding or displaying shows a failure toast instead of
        // crashing. A file that just fails to decode gives a null bitmap and no toast.
        try {
            view.findViewById<ImageView>(IdRes8.image).setImageBitmap(
                BitmapFactory.decodeFile(rootPath)
            )
        } catch (e: Throwable) {
            Toast.makeText(
                context,
                StringResourceIds2.mod_file_browser_image_viewer_falied,
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutRes9.fragment_env_imageviewer, container, false)
    }
}
