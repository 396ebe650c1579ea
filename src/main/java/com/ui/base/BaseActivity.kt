/*
 * Shared base for screens that hides the soft keyboard, fills a header with the stored login's
 * name, avatar and role from LoginUserPreference, builds four introduction items, and starts
 * VideoPlayerActivity. Subclasses call these helpers directly. Both video helpers hand the player
 * one string under the same "videoUrl" key.
 */
package com.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import coil.Coil
import coil.request.LoadRequestBuilder
import coil.transform.CircleCropTransformation

import com.google.android.material.textview.MaterialTextView
import com.veltemex.school.R
import com.veltemex.school.util.Constants
import com.veltemex.school.util.getContentUriFromInternalStorage
import com.veltemex.school.util.IntroductionItem
import com.veltemex.school.util.loginuserdata.LoginUserPreference
import com.veltemex.school.videoplayer.VideoPlayerActivity

import java.io.File
import java.util.ArrayList

open class BaseActivity : AppCompatActivity() {

    /**
     * Hiding needs a window token: the focused view's token when there is one, otherwise the root
     * content view's, so the call still works when nothing has focus.
     */
    fun hideSoftKeyboard() {
        val imm: InputMethodManager
        if (currentFocus != null) {
            imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        } else {
            val contentView = findViewById<View>(android.R.id.content)
            imm =
                this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(contentView.windowToken, 0)
        }
    }

    /**
     * Must run after setContentView with a layout holding loggedInUserName, loggedInUserAvatar and
     * loggedInUserType; a missing id makes findViewById return null and the property access below
     * throws.
     */
    fun bindLoggedInUserInfo() {
        val loggedInUserName = findViewById<MaterialTextView>(R.id.loggedInUserName)

        val userInfo = LoginUserPreference.getInstance(this)
        loggedInUserName.text = userInfo.userName
        // A TextView only runs marquee scrolling while selected, so this lets a long name scroll
        // if the layout uses that ellipsize mode.
        loggedInUserName.isSelected = true

        val loggedInUserAvatar = findViewById<ImageView>(R.id.loggedInUserAvatar)
        loadLoggedInUserAvatar(loggedInUserAvatar)

        val loggedInClassName = findViewById<MaterialTextView>(R.id.loggedInUserType)
        loadLoggedInUserClass(loggedInClassName)

    }

    /**
     * Known role ids map to fixed role names, and any other non-null id shows the stored class. A
     * null id or null class leaves the text unchanged. For example, a Teacher id shows Teacher's
     * name and returns before the class is read.
     */
    private fun loadLoggedInUserClass(loggedInClassName: TextView) {
        val userType: String? = LoginUserPreference.getInstance(this).getusers_type_id()
        if (userType!=null) {
            if (userType == Constants.UserType.Teacher.type){
                loggedInClassName.text = Constants.UserType.Teacher.name
                return
            }

           else if (userType == Constants.UserType.Admin.type){
                loggedInClassName.text = Constants.UserType.Admin.name
                return
            }

            else if (userType == Constants.UserType.Student.type){
                loggedInClassName.text = Constants.UserType.Student.name
                return
            }


            else{
                val userClass: String? = LoginUserPreference.getInstance(this).userClass
                if (userClass!=null){
                    loggedInClassName.text = userClass
                }
            }
        }
    }

    /**
     * With no stored picture URL no request is made and the ImageView keeps its layout image; a
     * failed load shows ic_user_placeholder.
     */
    private fun loadLoggedInUserAvatar(loggedInUserAvatar: ImageView) {
        val userInfo = LoginUserPreference.getInstance(this)
        val url = userInfo.userPic
        if (url!=null){
            val imageLoader = Coil.imageLoader(loggedInUserAvatar.context)
            val request = LoadRequestBuilder(loggedInUserAvatar.context)
                .data(url)
                .target(loggedInUserAvatar)
                .error(R.drawable.ic_user_placeholder)
                .crossfade(true)
                .crossfade(500)
                .transformations(CircleCropTransformation())
                .build()
            imageLoader.execute(request)
        }
    }

    /**
     * Builds a new list on each call, in fixed order; only the second field of each item is
     * localized.
     */
    fun dummyIntroductionArray(): ArrayList<IntroductionItem> {
        val dummyItems = ArrayList<IntroductionItem>()
        dummyItems.add(IntroductionItem("http://media.example/images/intro.png", getString(R.string.intro_one), "Children Information", ""))
        dummyItems.add(IntroductionItem("http://media.example/images/intro.png", getString(R.string.intro_two), "Children Report", ""))
        dummyItems.add(IntroductionItem("http://media.example/images/intro.png", getString(R.string.intro_three), "Updates", ""))
        dummyItems.add(IntroductionItem("http://media.example/images/intro.png", getString(R.string.intro_four), "Live Status", ""))

        return dummyItems
    }

    /**
     * The file becomes a content Uri string, so the player gets it through the same extra as an
     * online address.
     */
    fun openFromLocalStorage(downloadedFile: File) {

        val videoUrl = getContentUriFromInternalStorage(downloadedFile).toString()
        val videoPlayerIntent = Intent(this, VideoPlayerActivity::class.java)
        val bundle = Bundle();
        bundle.putString("videoUrl", videoUrl)
        videoPlayerIntent.putExtras(bundle)
        startActivity(videoPlayerIntent);
    }


    fun playVideoFromOnline(videoUrl: String) {
        val videoPlayerIntent = Intent(this, VideoPlayerActivity::class.java)
        val bundle = Bundle();
        bundle.putString("videoUrl", videoUrl)
        videoPlayerIntent.putExtras(bundle)
        startActivity(videoPlayerIntent);
    }
}
