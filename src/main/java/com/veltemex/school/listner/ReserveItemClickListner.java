/*
 * Callback that hands a clicked library book to its listener.
 */
package com.veltemex.school.listner;

import com.veltemex.school.library.LibraryModel;

public interface ReserveItemClickListner {

    void onItemClickListner(LibraryModel book);
}
