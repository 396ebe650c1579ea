/*
 * Callback receiving a path, a name and a progress view when a download is requested.
 */
package com.veltemex.school.util;

import com.app.adprogressbarlib.AdCircleProgress;

public interface IDownloadClick {
    void onVideoDownloadClicked(String path, String name, AdCircleProgress progressbar);
}
