/*
 * Loads an ICC color profile from a classpath resource, resolved against this class, and closes
 * the stream once the profile is read.
 */
package com.zalnerex.color_combine.model.resources;

import java.awt.color.ICC_Profile;
import java.io.IOException;
import java.io.InputStream;

public class ColorCombineResources {
    
    public static ICC_Profile loadICC_Profile(String name) throws IOException {
        // A missing resource gives a null stream, which is passed unchanged to
        // ICC_Profile.getInstance.
        final InputStream l_stream = ColorCombineResources.class.getResourceAsStream(name);
        final ICC_Profile l_profile = ICC_Profile.getInstance(l_stream);
        if (l_stream != null) l_stream.close();
        return l_profile;
    }

}
