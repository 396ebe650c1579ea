/*
 * A single callback that receives the category name to save.
 */
package com.veltemex.school.util

interface ICategoryAlertCallbacks {
    fun onSaveCategory(categoryName: String)
}
