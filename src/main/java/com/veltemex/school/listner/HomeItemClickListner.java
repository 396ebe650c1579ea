/*
 * Callback for clicks on home screen entries, with separate methods for regular and recent items.
 */
package com.veltemex.school.listner;

import com.veltemex.school.home.HomeModel;
import com.veltemex.school.home.RecentModel;

public interface HomeItemClickListner {

    void onItemClickListner(HomeModel homeModel);

    void onRecentClick(RecentModel recentModel);
}
