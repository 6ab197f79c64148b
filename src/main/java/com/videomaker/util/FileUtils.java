package com.videomaker.util;

import app.ads.PathHelper;

/**
 * The same folder helper under the name the editor screen uses.
 */
public class FileUtils extends PathHelper {
}
