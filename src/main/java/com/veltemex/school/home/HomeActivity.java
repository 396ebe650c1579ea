/*
 * Runs the home screen for the logged-in account. handleIntent wires the toolbar avatar popup for
 * switching between stored accounts, the navigation drawer and its header, and asks for storage
 * and camera permissions. initViews needs the navigationView and context that handleIntent
 * assigns; it builds the icon pager, shows or hides drawer items by the stored user type, and
 * posts requests for messages, recent notifications and gallery albums. The answers come back
 * through onRequestSuccess, which picks a branch from the tag passed to requestPost and fills
 * lists that the adapters share with this activity. A video tap from MessageAdapter either plays a
 * local copy or downloads it with PRDownloader, keeping download ids and finished-file records in
 * LoginUserPreference.
 */
package com.veltemex.school.home;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.app.adprogressbarlib.AdCircleProgress;
import com.chahinem.pageindicator.PageIndicator;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Status;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.ui.search.view.SearchActivity;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.Constants;
import com.veltemex.school.R;
import com.veltemex.school.admin.SendMessageAdminActivity;
import com.veltemex.school.admin.attendance.AdminAttendance;
import com.veltemex.school.admin.fee.AdminFee;
import com.veltemex.school.home.fragments.MenuiconsFirst;
import com.veltemex.school.home.fragments.MenuiconsSecond;
import com.veltemex.school.home.fragments.MenuiconsThird;
import com.veltemex.school.models.DownloadFile;
import com.veltemex.school.models.MessageApiModel;
import com.veltemex.school.models.StudentMsgApiResModel;
import com.veltemex.school.models.UserModel;
import com.veltemex.school.models.VerifyUsersModelRes;
import com.veltemex.school.teacher.AttendanceTeacherActivity;
import com.veltemex.school.teacher.HomeWorkTeacherActivity;
import com.veltemex.school.teacher.MessagesTeacherActivity;
import com.veltemex.school.util.Apis;
import com.veltemex.school.util.IDownloadClick;
import com.veltemex.school.util.Navigation;
import com.veltemex.school.util.PaginationListener;
import com.veltemex.school.util.ToastUtil;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;
import com.veltemex.school.videoplayer.VideoPlayerActivity;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Receives drawer item taps through onNavigationItemSelected and video taps through
 * IDownloadClick. MessageAdapter is given this activity with setCallBack when the first page of
 * messages is shown.
 */
public class HomeActivity extends CommonBaseActivity implements NavigationView.OnNavigationItemSelectedListener, IDownloadClick {

    /**
     * Passed with every permission request, so onRequestPermissionsResult can tell its own answer
     * from others by matching this value.
     */
    private static final int PERMISSION_REQUEST_CODE = 2000;
    private static ArrayList<HomeModel> homeModels = new ArrayList<>();
    /**
     * Age in whole hours at which removeFileIfTimeElapsed deletes a downloaded video. A file
     * downloaded 25 hours ago gives 25, which is at least 24, so it is deleted.
     */
    private static int _durationInHours = 24;
    private static int _durationInMinutes = 5;
    ActionBar actionBar;
    ImageView studentPic;
    TextView studentName;
    TextView studentClass;
    LinearLayout profileView;
    /**
     * Assigned in handleIntent after the click listeners are created. This works because the
     * listeners read it only when clicked, not when they are built.
     */
    Context context;
    NavigationView navigationView;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.recentList)
    RecyclerView recentList;
    @BindView(R.id.recentMess)
    TextView recentMess;
    @BindView(R.id.noMessa)
    TextView noMessa;
    @BindView(R.id.noGallery)
    TextView noGallery;
    @BindView(R.id.gridView)
    GridView gridView;
    @BindView(R.id.gallery)
    RelativeLayout fullGallery;
    @BindView(R.id.pageIndicator)
    PageIndicator horizontalIndicator;
    @BindView(R.id.messageList)
    RecyclerView messageList;
    /**
     * The download overlay (progress ring, its frame and the percentage text) is made visible by
     * downloadVideo and hidden again on completion or error.
     */
    @BindView(R.id.downloadProgressView)
    AdCircleProgress _adCircleProgressView;
    @BindView(R.id.downloadingLayout)
    FrameLayout _frameProgressLayout;
    @BindView(R.id.downloadPercentage)
    TextView _txtDownloadPercentage;
    private HomeAdapter homeAdapter;
    private RecentAdapter recentAdapter;
    private ArrayList<RecentModel> recentModels = new ArrayList<>();
    private MessageAdapter messageAdapter;
    /**
     * Created empty in initViews, then replaced by the first page's list from the server and
     * appended to for later pages. The same list object is passed to MessageAdapter.
     */
    private ArrayList<MessageApiModel> messageModels;
    private ArrayList<UserModel> userArrayList = new ArrayList<>();
    /**
     * Holds album entries parsed by Gson as plain objects. The same list is handed to
     * MediaAlbumsAdapter, so it is cleared and refilled in place rather than replaced.
     */
    ArrayList<Object> gallery = new ArrayList<>();
    private MediaAlbumsAdapter mediaAlbumsAdapter;
    String jsonArray;
    /**
     * Keeps the raw "data" string from the last gallery answer. It is set before the status check.
     */
    String responseData;
    ImageView userPic;
    PopupMenu menu;
    /**
     * Filled from the installed package's versionName in initViews and compared with the fetched
     * store version in GetVersionCode.
     */
    String currentVersion = "";
    /**
     * Shared by both scroll listeners. While it is true, PaginationListener does not ask for
     * another page.
     */
    boolean isLoading = false;
    LinearLayoutManager messageLayoutManager;
    /**
     * Page number sent to the server as "limit". It starts at 1 and is raised before each
     * load-more request. It is lowered again when a later page is empty or unsuccessful, and set
     * back to 1 on an empty first page, on an account switch and in onDestroy.
     */
    int page_count=1;
    /**
     * Starts false; both pagination listeners read it through isLastPage().
     */
    private boolean isLastPage = false;

    JSONObject children_details;

    @Override
    public int setView() {
        return R.layout.activity_home;
    }

    /* displaying the selected menu item in the drawer*/
    @Override
    protected void onResume() {
        // Marks the first drawer item as checked each time the screen comes back to the front. The
        // null check covers calls before handleIntent has looked up the drawer.
        super.onResume();

        if (navigationView != null) {
            navigationView.getMenu().getItem(0).setChecked(true);

        }
    }

    /**
     * Sets up the toolbar, the account popup, the search button, permissions, the drawer with its
     * header, and the download housekeeping. initViews relies on navigationView and context being
     * set here.
     */
    @Override
    public void handleIntent() {
        FloatingActionButton fb=findViewById(R.id.fab);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        userPic=toolbar.findViewById(R.id.userPic);
        // Loads the current account's picture into the toolbar avatar. It is loaded again after an
        // account switch.
        Picasso.get().load(LoginUserPreference.getInstance(this).getUserPic()).into(userPic);

        /* Builds the list of users offered in the toolbar popup menu. */

        prepareUserMenu();

        userPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new PopupMenu is built on every tap, so its items always reflect the current
                // userArrayList.
                menu = new PopupMenu(HomeActivity.this,userPic);

                // userArrayList is filled by prepareUserMenu from the stored verify response; it
                // stays empty when none is stored.
                for (int i =0;i < userArrayList.size();i++){
                    try {
                        // Each item's id is its index in userArrayList. The click handler uses
                        // that id to look the account back up. A failure for one entry is logged
                        // and the rest are still added.
                        menu.getMenu().add(Menu.NONE, i, Menu.NONE, userArrayList.get(i).getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Relies on the item id being the list index set when the menu was built.
                        UserModel userModel = userArrayList.get(item.getItemId());
                        System.out.println("userModel==>" + userModel);
                        // Copies every field of the chosen account into LoginUserPreference, so
                        // later requests and screens act as that account. The section id is stored
                        // twice, once through setSecId and once through setStudentSectionId.
                        LoginUserPreference.getInstance(HomeActivity.this).setUserId(userModel.getUser_id());
                        LoginUserPreference.getInstance(HomeActivity.this).setClzId(userModel.getCollege_id());
                        LoginUserPreference.getInstance(HomeActivity.this).setCourseId(userModel.getCourse_id());
                        LoginUserPreference.getInstance(HomeActivity.this).setBranchId(userModel.getBranch_id());
                        LoginUserPreference.getInstance(HomeActivity.this).setSemId(userModel.getSem_id());
                        LoginUserPreference.getInstance(HomeActivity.this).setSecId(userModel.getSection_id());
                        LoginUserPreference.getInstance(HomeActivity.this).setId(userModel.getId());
                        LoginUserPreference.getInstance(HomeActivity.this).setUserPic(userModel.getPhoto_url());
                        LoginUserPreference.getInstance(HomeActivity.this).setUserName(userModel.getName());
                        LoginUserPreference.getInstance(HomeActivity.this).setUserClass(userModel.getSem_name());
                        LoginUserPreference.getInstance(HomeActivity.this).setUserEmail(userModel.getEmail());
                        LoginUserPreference.getInstance(HomeActivity.this).setUserMobile(userModel.getMobile());
                        LoginUserPreference.getInstance(HomeActivity.this).setUserSec(userModel.getSec_name());
                        LoginUserPreference.getInstance(HomeActivity.this).setUserAdmNo(userModel.getStudents_number());
                        LoginUserPreference.getInstance(HomeActivity.this).setUserFatherNo(userModel.getFather_mobile());
                        LoginUserPreference.getInstance(HomeActivity.this).setUserDob(userModel.getDob());
                        LoginUserPreference.getInstance(HomeActivity.this).setUserAddress(userModel.getAddress());
                        LoginUserPreference.getInstance(HomeActivity.this).setusers_type_id(userModel.getUsers_type_id());
                        LoginUserPreference.getInstance(HomeActivity.this).setStudentSectionId(userModel.getSection_id());
                        Picasso.get().load(LoginUserPreference.getInstance(HomeActivity.this).getUserPic()).into(userPic);
                        // The lists are reset and rebuilt only on Android 6.0 or newer. Below
                        // that, the preferences change but the screen keeps the old account's data
                        // until it is rebuilt.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            isLoading = false;
                            page_count=1;
                            // Setting the adapter to null makes the next successful message answer
                            // take the first-page branch in onRequestSuccess and build a fresh
                            // adapter. Setting page_count to 1 and isLoading to false restarts
                            // paging.
                            messageAdapter=null;
                          messageList.removeAllViews();
                          messageModels.clear();
                          messageModels=new ArrayList<>();
                            // initViews rebuilds the pager, lists, drawer items and header, and
                            // sends the three requests again for the new account.
                            initViews();
                        }

                        return true;
                    }
                });
                menu.show();
            }
        });
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              // Uses the context field, which is assigned further down. It is already set by the
              // time a user can tap the button.
              Intent intent=new Intent(context, SearchActivity.class);
                startActivity(intent);
            }
        });
        context = this;


        //permission

        requestPermission();

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Ties the toolbar's menu icon to the drawer. syncState sets the icon to match whether the
        // drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        /*navigation drawer*/

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        /* navigation header items initialize*/

        View headerView = navigationView.getHeaderView(0);
        studentPic = headerView.findViewById(R.id.studentPic);
        studentName = headerView.findViewById(R.id.studentName);
        studentClass = headerView.findViewById(R.id.studentClass);
        profileView = headerView.findViewById(R.id.profileView);

        // Only a student-type account gets a clickable header that opens the profile screen.
        if (LoginUserPreference.getInstance(this).getusers_type_id().equals(Constants.STUDENT_USER_TYPE)) {
            profileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Navigation.getInstance().profile(context);
                }
            });
        }

        // Start-up housekeeping for offline videos. It resumes the latest unfinished download,
        // then deletes copies past their age limit.
        checkAnyDownloadIsPausedOrIncomplete();
        removeFileIfTimeElapsed();
    }

    /**
     * Rebuilds userArrayList from the stored verify response: the first admin entry, then the
     * first staff entry, then every student. For example, admins [A], staff [S1, S2] and students
     * [K1, K2] give [A, S1, K1, K2]. It also sets the auth token from the admin response when an
     * admin login is recorded, and from the verify response otherwise. If nothing is stored, Gson
     * returns null and the list is left as it was.
     */
    private void prepareUserMenu() {
        VerifyUsersModelRes verifyUserApiRes = new Gson().fromJson(LoginUserPreference.getInstance(HomeActivity.this).getVerifyUserApiRes(), VerifyUsersModelRes.class);
        if(verifyUserApiRes!= null){
            userArrayList = new ArrayList<>();
            if(verifyUserApiRes.getData().getUser_details().getAdmin() != null && !verifyUserApiRes.getData().getUser_details().getAdmin().isEmpty()){
                userArrayList.add(verifyUserApiRes.getData().getUser_details().getAdmin().get(0));
            }
            if(verifyUserApiRes.getData().getUser_details().getStaff() != null && !verifyUserApiRes.getData().getUser_details().getStaff().isEmpty()){
                userArrayList.add(verifyUserApiRes.getData().getUser_details().getStaff().get(0));
            }
            if(verifyUserApiRes.getData().getUser_details().getStudent() != null && !verifyUserApiRes.getData().getUser_details().getStudent().isEmpty()){
                for(int i =0 ;i<verifyUserApiRes.getData().getUser_details().getStudent().size(); i++){
                    userArrayList.add(verifyUserApiRes.getData().getUser_details().getStudent().get(i));
                }
            }
            if(LoginUserPreference.getInstance(HomeActivity.this).isAdminUserLogin()){
                VerifyUsersModelRes apiRes = new Gson().fromJson(LoginUserPreference.getInstance(HomeActivity.this).getAdminUserApiRes(), VerifyUsersModelRes.class);
                LoginUserPreference.getInstance(HomeActivity.this).setAuthToken(apiRes.getData().getAuth_token());
            }else{
                LoginUserPreference.getInstance(HomeActivity.this).setAuthToken(verifyUserApiRes.getData().getAuth_token());
            }
        }
    }

    /* requests storage and camera permissions */
    private void requestPermission() {

        // Asks for read storage, write storage and camera in one request.
        // onRequestPermissionsResult reads the results in that same order.
        ActivityCompat.requestPermissions(this, new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults follows the order of the request: read, write, camera. It returns early
        // when all three are granted.
        if (requestCode == PERMISSION_REQUEST_CODE && grantResults.length > 0) {

            boolean readAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writeAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            boolean cameraAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;

            if (readAccepted && writeAccepted && cameraAccepted)
                return;

            // The explanation dialog appears only when the system wants a rationale for all three
            // permissions. In every other denied case nothing more happens. Pressing OK in the
            // dialog repeats the same request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                if (shouldShowRequestPermissionRationale(READ_EXTERNAL_STORAGE)) {
                    if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                        if (shouldShowRequestPermissionRationale(CAMERA)) {

                            showMessageOKCancel("You need to allow access to both permissions", (dialog, which) -> {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    HomeActivity.this.requestPermissions(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA}, PERMISSION_REQUEST_CODE);
                                }
                            });
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a dialog with OK and Cancel. Cancel has no listener and just closes the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Builds the main content for the account currently in LoginUserPreference. It runs again
     * after an account switch, so each view is reset here rather than added to.
     */
    @Override
    public void initViews() {
        // Get current version of the app
        try {
            // Records the installed versionName for the comparison in GetVersionCode. If the
            // lookup fails, the field keeps its previous value.
            PackageInfo pinfo = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersion = pinfo.versionName;
            Log.e("Current Version", "::" + currentVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Replaces the pager adapter, then attaches the indicator to it. Moving the indicator
        // forward and then back leaves it on the starting page.
        setupViewPager(viewPager);
        horizontalIndicator.attachTo(viewPager);
        horizontalIndicator.swipeNext();
        horizontalIndicator.swipePrevious();


        /* recent notifications list*/
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(HomeActivity.this);
        recentList.setLayoutManager(mLayoutManager);
        // recentAdapter shares recentModels with the notifications branch of onRequestSuccess,
        // which fills that list in place.
        recentAdapter = new RecentAdapter(context, recentModels);
        recentList.setAdapter(recentAdapter);

        // A fresh list and layout manager for messages. The first answer replaces this list
        // because messageAdapter is still null at that point.
        messageModels = new ArrayList<>();
         messageLayoutManager = new LinearLayoutManager(this);
        messageList.setLayoutManager(messageLayoutManager);
        // Sends the first messages page, then the recent notifications, then the gallery request.
        // Each answer is handled in onRequestSuccess by its tag.
        getMessageFromServer(false);
        setRecentNotifications();
        mediaAlbumsAdapter = new MediaAlbumsAdapter(this, gallery);
        gridView.setAdapter(mediaAlbumsAdapter);
        try {
            // A failure while building the JSON body or sending the request is only logged, so the
            // gallery stays as it was.
            requestPost(new JSONObject().put("user_id", LoginUserPreference.getInstance(this).getUserId()), Apis.API_GET_GALLERY, Apis.Tag.GET_GALLERY);
        } catch (Exception e) {
            e.printStackTrace();
        }


        messageList.addOnScrollListener(new PaginationListener(messageLayoutManager) {
            @Override
            protected void loadMoreItems() {
                // Set before the request so the PaginationListener stops calling this again. It is
                // cleared when the page's answer arrives (the else branch in onRequestSuccess, its
                // failure branch and its catch) or when the user is switched.
                isLoading = true;
                page_count+=1;
                showProgress();
                getMessageFromServer(true);

            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
        // This listener, on the recent notifications list, also loads the next page of messages.
        // It shares isLoading and page_count with the message list's listener.
        recentList.addOnScrollListener(new PaginationListener(mLayoutManager) {
            @Override
            protected void loadMoreItems() {
                isLoading = true;
                page_count+=1;
                showProgress();
                getMessageFromServer(true);

            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });

        // Shows or hides drawer items for the user types "2", "1" and "9". Any other type keeps
        // the visibility set in the menu resource.
        Menu nav_Menu = navigationView.getMenu();
        MenuItem dash = nav_Menu.findItem(R.id.nav_home);
        MenuItem attendance = nav_Menu.findItem(R.id.nav_attendance);
        MenuItem home_work = nav_Menu.findItem(R.id.nav_homewrk);
        MenuItem fee = nav_Menu.findItem(R.id.nav_fee);
        MenuItem examResults = nav_Menu.findItem(R.id.nav_examresults);
        MenuItem assignment = nav_Menu.findItem(R.id.nav_assig);
        MenuItem timetable = nav_Menu.findItem(R.id.nav_timetable);
        MenuItem sendMessage = nav_Menu.findItem(R.id.nav_send_message);
        MenuItem postMarks = nav_Menu.findItem(R.id.nav_post_marks);
        MenuItem library = nav_Menu.findItem(R.id.nav_library);
        MenuItem gallery = nav_Menu.findItem(R.id.nav_gallery);


        // Type "2" is labelled "Teacher" in the header below.
        if (LoginUserPreference.getInstance(context).getusers_type_id().equalsIgnoreCase("2")) {
            dash.setVisible(true);
            attendance.setVisible(true);
            home_work.setVisible(true);
            postMarks.setVisible(true);
            sendMessage.setVisible(true);
            fee.setVisible(false);
            examResults.setVisible(false);
            assignment.setVisible(false);
            timetable.setVisible(false);
            library.setVisible(false);
            gallery.setVisible(false);
        } else if (LoginUserPreference.getInstance(context).getusers_type_id().equalsIgnoreCase("1")) {
            dash.setVisible(true);
            attendance.setVisible(true);
            home_work.setVisible(true);
            postMarks.setVisible(true);
            fee.setVisible(true);
            examResults.setVisible(true);
            assignment.setVisible(true);
            timetable.setVisible(true);
            library.setVisible(false);
            sendMessage.setVisible(false);
            // Overrides the setVisible(true) for postMarks a few lines above, so students do not see
            // post marks. Gallery is not touched for type "1".
            postMarks.setVisible(false);


        } else if (LoginUserPreference.getInstance(context).getusers_type_id().equalsIgnoreCase("9")) {
            dash.setVisible(true);
            attendance.setVisible(true);
            sendMessage.setVisible(true);
            fee.setVisible(true);
            assignment.setVisible(false);
            timetable.setVisible(false);
            library.setVisible(false);
            home_work.setVisible(false);
            postMarks.setVisible(false);
            examResults.setVisible(false);
            gallery.setVisible(false);
        }

        // Refreshes the drawer header here so that an account switch updates the picture, name and
        // label.
        Picasso.get().load(LoginUserPreference.getInstance(this).getUserPic()).into(studentPic);
        studentName.setText(LoginUserPreference.getInstance(this).getUserName());

        // Every type other than "2" and "9" shows the stored class followed by " Class".
        if (LoginUserPreference.getInstance(context).getusers_type_id().equalsIgnoreCase("2")) {
            studentClass.setText("Teacher");
        } else if (LoginUserPreference.getInstance(context).getusers_type_id().equalsIgnoreCase("9")) {
            studentClass.setText("Admin");
        } else {
            studentClass.setText(LoginUserPreference.getInstance(this).getUserClass() + " Class");
        }

    }

    /**
     * Returns the installed versionName, or an empty string if the package lookup fails.
     */
    private String getCurrentVersion() {
        try {
            PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            return pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Shows a dialog that cannot be dismissed by tapping outside it. Update opens the app's store
     * listing through a market URI; Cancel shows a toast.
     */
    private void showUpdateAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New Version Available");
        builder.setMessage("A new version of the app is available. Please update to the latest version.");
        builder.setPositiveButton("Update", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Redirect to Play Store for update
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                Toast.makeText(HomeActivity.this, "You can update the app later.", Toast.LENGTH_SHORT).show();
            }
        });
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * doInBackground returns the constant "1" on every path. onPostExecute compares it with the
     * installed versionName and shows the update alert when they differ; for example, an installed
     * version "2.0" differs from "1", so the alert appears.
     */
    private class CheckVersionTask extends AsyncTask<Void, Void, String> {

        @Override
        protected String doInBackground(Void... voids) {
            try {
                return "1";
            } catch (Exception e) {
                e.printStackTrace();
                return "1";
            }
        }

        @Override
        protected void onPostExecute(String playStoreVersion) {
            super.onPostExecute(playStoreVersion);
            String currentVersion = getCurrentVersion();
            if (!playStoreVersion.isEmpty() && !playStoreVersion.equals(currentVersion)) {
                // A new version is available, show an alert to update
                showUpdateAlert();
            }

        }
    }

    /**
     * User type "2" gets two icon pages; type "9" and every other type get three. The fragments
     * are created here, in the order they are added.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("9")) {
            adapter.addFragment(new MenuiconsFirst());
            adapter.addFragment(new MenuiconsSecond());
        adapter.addFragment(new MenuiconsThird());
        }
       else if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("2")) {
            adapter.addFragment(new MenuiconsFirst());
            adapter.addFragment(new MenuiconsSecond());
        }

        else {
        adapter.addFragment(new MenuiconsFirst());
        adapter.addFragment(new MenuiconsSecond());
        adapter.addFragment(new MenuiconsThird());
        }
        // A new adapter is set on each initViews call, which replaces the previous page set.
        viewPager.setAdapter(adapter);

    }


    /**
     * Requests recent notifications for the stored user id. The answer is handled under the
     * "RECENT_NOTIFICATIONS" tag. A failure while building the request hides the progress
     * indicator.
     */
    private void setRecentNotifications() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", LoginUserPreference.getInstance(this).getUserId());
            requestPost(jsonObject, "https://api.school.example/ws_api_v2/notifications", "RECENT_NOTIFICATIONS");
            showProgress();
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }

    /**
     * Posts the stored user id and type, with page_count as "limit". A count of zero or less is
     * first reset to 1. For example, if the first page fails, onRequestSuccess lowers 1 to 0, and
     * the next call sends 1 again.
     */
    private void getMessageFromServer(boolean isLoad) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("user_id", LoginUserPreference.getInstance(this).getUserId());
            jsonObject.put("users_type_id",LoginUserPreference.getInstance(this).getusers_type_id());
            if (page_count > 0) {
                jsonObject.put("limit", page_count);
            } else {
                page_count = 1;
                jsonObject.put("limit", 1);
            }
            requestPost(jsonObject, "https://api.school.example/ws_api_v2/get_student_messages", "GET_STUDENT_MESSAGES");
            Log.e("page_count", page_count+"");
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        page_count = 1;
    }

    @Override
    public void onServiceResponse(JSONObject jsonObject) {

    }

    /**
     * A tap on the gallery area opens the full gallery screen.
     */
    @Override
    public void onViewClick(View view) {
        if (view.getId() == R.id.gallery) {
            Navigation.getInstance().gallery(this);

        }
    }

    /**
     * Routes each answer by the tag given to requestPost. Messages are handled first, then one
     * chain for gallery, recent notifications and the read update. The final hideProgress runs for
     * every tag.
     */
    @Override
    public void onRequestSuccess(JSONObject jsonObject, String type) {

        // A null messageAdapter marks the answer as the first page, either at start-up or right
        // after an account switch. Otherwise the answer is a later page from scrolling.
        if (type.equalsIgnoreCase("GET_STUDENT_MESSAGES")) {
            try {
                if (jsonObject.getString("statusCode").equals("success")) {

                    StudentMsgApiResModel studentMsgApiResModel = new Gson().fromJson(jsonObject.toString(), StudentMsgApiResModel.class);
                    if (messageAdapter == null) {
                        // The first page replaces the local list outright, sorted newest first by
                        // byDate, before the adapter is created around it.
                        messageModels = studentMsgApiResModel.getData();

                    if(messageModels.size()>0){
                            messageList.setVisibility(View.VISIBLE);
                            noMessa.setVisibility(View.INVISIBLE);
                            Collections.sort(messageModels, byDate);
                            messageAdapter = new MessageAdapter(messageModels, context, "home_msg");
                            messageAdapter.setCallBack(this);
                            messageList.setAdapter(messageAdapter);
                            hideProgress();
                    }
                    else{
                     // An empty first page resets paging to 1 and shows the empty-messages text
                     // instead of the list.
                     page_count=1;
                        messageList.setVisibility(View.INVISIBLE);
                        noMessa.setVisibility(View.VISIBLE);
                        ToastUtil.getInstance().showToast(this, "No data available!");
                        hideProgress();
                    }
                    }
                    else {
                        // Later pages clear isLoading first, so scrolling can ask again. The page
                        // is sorted on its own and then appended, so ordering is newest first
                        // within each page. For example, page one with days 5 and 3 plus page two
                        // with day 4 gives 5, 3, 4.
                        ArrayList<MessageApiModel> messageModelArrayList = studentMsgApiResModel.getData();
                        isLoading = false;
                        if(messageModelArrayList.size()>0){
                            Collections.sort(messageModelArrayList, byDate);
                            messageModels.addAll(messageModelArrayList);
                            messageAdapter.loadmore(messageModels);
                            hideProgress();
                        }
                        else {
                            hideProgress();
                            // Undoes the increment from loadMoreItems, so the next scroll asks for
                            // the same page number again.
                            page_count-=1;
                            ToastUtil.getInstance().showToast(this, "No more data available");
                        }

                    }
                } else {
                    // A non-success status also undoes the page increment and clears isLoading.
                    hideProgress();
                    page_count-=1;
                    isLoading = false;
                    ToastUtil.getInstance().showToast(this, "data not available!");
                }
            } catch (Exception e) {
                e.printStackTrace();
                isLoading = false;
                hideProgress();
            }
        }

        if (type.equalsIgnoreCase("GET_GALLERY")) {

            try {

                // getString throws when "data" is missing, which sends control to the catch. The
                // finally block still runs.
                responseData = jsonObject.getString("data");
                if (jsonObject.getString("statusCode").equals("success")) {
                    // An empty "data" string shows the no-gallery text, and the album list is left
                    // unchanged.
                    if (jsonObject.getString("data").equals("")) {
                        gridView.setVisibility(View.INVISIBLE);
                        noGallery.setVisibility(View.VISIBLE);
                    } else {
                        gridView.setVisibility(View.VISIBLE);
                        noGallery.setVisibility(View.INVISIBLE);
                        if (jsonObject.has("data")) {
                            if (gallery.size() > 0) {
                                gallery.clear();
                            }
                            // The albums come from the "albums" field inside the "data" object. If
                            // "data" is not an object, optJSONObject returns null and the
                            // resulting exception lands in the catch.
                            gallery.addAll(new Gson().fromJson(jsonObject.optJSONObject("data").optString("albums"), new TypeToken<ArrayList<Object>>() {
                            }.getType()));
                            System.out.println("gallery==>" + gallery);
                        } else {

                            ToastUtil.getInstance().showToast(this, "Something Error..!");
                            hideProgress();
                        }

                    }
                    hideProgress();


                } else {
                    ToastUtil.getInstance().showToast(this, "Something Error..!");
                    hideProgress();
                }

            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
            } finally {
                // Runs whether or not parsing failed. The adapter is told about changes only when
                // the list holds albums.
                if (gallery.size() > 0) {
                    mediaAlbumsAdapter.notifyDataSetChanged();

                }
                hideProgress();
            }
        } else if (type.equalsIgnoreCase("RECENT_NOTIFICATIONS")) {

            // Rebuilds recentModels from data.recent_notifications. An empty array shows the
            // no-notifications text. Each field is read with getString, so a missing key stops the
            // loop and keeps only the entries added before it.
            try {
                if (jsonObject.getString("statusCode").equals("success")) {
                    JSONObject jsonObject1 = jsonObject.getJSONObject("data");

                    if (recentModels.size() > 0) {
                        recentModels.clear();
                    }


                    JSONArray jsonArray = jsonObject1.getJSONArray("recent_notifications");

                    if (jsonArray.length() == 0) {
                        recentList.setVisibility(View.INVISIBLE);
                        recentMess.setVisibility(View.VISIBLE);
                    } else {
                        recentList.setVisibility(View.VISIBLE);
                        recentMess.setVisibility(View.INVISIBLE);

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);

                            RecentModel recentModel = new RecentModel();

                            recentModel.setRecentMdate(jsonObject2.getString("date_added"));
                            recentModel.setRecentMessage(jsonObject2.getString("message"));
                            recentModel.setRecentMtype(jsonObject2.getString("notification_for"));
                            recentModel.setRecentMid(jsonObject2.getString("id"));
                            recentModel.setRecentMread(jsonObject2.getString("is_read"));

                            recentModels.add(recentModel);

                            // The adapter is notified after each added entry, not once at the end.
                            if (recentAdapter != null) {
                                recentAdapter.notifyDataSetChanged();
                            }
                        }
                    }


                    hideProgress();
                } else {
                    ToastUtil.getInstance().showToast(this, "Something Error..!");
                    hideProgress();
                }
            } catch (Exception e) {
                e.printStackTrace();
                hideProgress();
            }
        } else if (type.equalsIgnoreCase("NOTIFICATIONS_READ_UPDATE")) {

        }
        hideProgress();


    }

    /**
     * Back closes an open drawer first. Only with the drawer closed does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
            drawer.closeDrawer(GravityCompat.START);
        else
            super.onBackPressed();
    }


    /**
     * Opens the screen for the tapped item. Attendance, fee, assignments, homework and send
     * message pick a target by user type, and some type branches do nothing. The drawer is closed
     * for every item, and returning true marks the item as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_home:
                Navigation.getInstance().home(this);
                break;
            case R.id.nav_attendance:
                if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("1")) {
                    Navigation.getInstance().attendance(this);
                } else if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("2")) {
                    startActivity(new Intent(this, AttendanceTeacherActivity.class));
                } else if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("9")) {
                    startActivity(new Intent(this, AdminAttendance.class));
                }
                break;

            case R.id.nav_fee:
                if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("1")) {
                    Navigation.getInstance().fee(this);
                } else if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("2")) {

                } else if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("9")) {
                    startActivity(new Intent(this, AdminFee.class));
                }
                break;
            case R.id.nav_examresults:
                Navigation.getInstance().exam(this);
                break;
            case R.id.nav_assig:
                if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("1")) {
                    Navigation.getInstance().assignments(this);
                } else if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("2")) {

                } else if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("9")) {

                }
                break;
            case R.id.nav_timetable:
                Navigation.getInstance().timetable(this);
                break;
            case R.id.nav_gallery:
                Navigation.getInstance().gallery(this);
                break;
            case R.id.nav_library:
                Navigation.getInstance().library(this);
                break;
            case R.id.nav_homewrk:
                if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("1")) {
                    Navigation.getInstance().homework(this);
                } else if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("2")) {
                    startActivity(new Intent(this, HomeWorkTeacherActivity.class));
                } else if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("9")) {

                }
                break;
            case R.id.nav_post_marks:
                Navigation.getInstance().postMarks(this);
                break;

            case R.id.nav_send_message:
                if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("1")) {
                } else if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("2")) {
                    startActivity(new Intent(this, MessagesTeacherActivity.class));
                } else if (LoginUserPreference.getInstance(this).getusers_type_id().equalsIgnoreCase("9")) {
                    startActivity(new Intent(this, SendMessageAdminActivity.class));
                }
                break;
            // Logout clears the stored user, then saves the current Firebase token again so that
            // it survives deleteUser. It then opens the login screen and finishes this activity.
            case R.id.nav_logout:
                    String fcmId=LoginUserPreference.getInstance(this).getFcmId();
                    LoginUserPreference.getInstance(this).deleteUser();
                    LoginUserPreference.getInstance(getApplicationContext()).setFcmId(FirebaseInstanceId.getInstance().getToken());
                    Navigation.getInstance().login(this);
                    finish();

                break;

            case R.id.nav_contact:
                Navigation.getInstance().contact(this);
                break;

        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Plays a downloaded copy by passing its file URI as the same "videoUrl" extra used for
     * streaming.
     */
    private void openFromLocalStorage(File file) {

        String fileUri = String.valueOf(Uri.fromFile(file));
        Intent intent = new Intent(HomeActivity.this, VideoPlayerActivity.class);
        intent.putExtra("videoUrl", fileUri);
        startActivity(intent);
    }

    /**
     * Download starts downloadVideo. Later streams the remote URL instead, and downloads nothing.
     */
    private void showAlertForDownloadingOffline(String downloadUrl, String dir, String fileName, String messageId, AdCircleProgress adCircleProgressView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to download this video?");
        builder.setCancelable(false);
        builder.setPositiveButton("Download", (dialog, which) -> {
            dialog.dismiss();
            downloadVideo(downloadUrl, dir, fileName, messageId, adCircleProgressView);
        });
        builder.setNegativeButton("Later", (dialog, which) -> {
            dialog.dismiss();
            startVideoPlayerActivity(downloadUrl);
        });
        builder.create().show();
    }

    private void startVideoPlayerActivity(String downloadUrl) {
        Intent intent = new Intent(HomeActivity.this, VideoPlayerActivity.class);
        intent.putExtra("videoUrl", downloadUrl);
        startActivity(intent);
    }

    @Override
    public void onVideoDownloadClicked(String downloadUrl, String messageId, AdCircleProgress adCircleProgressView) {
        String filename = downloadUrl.replaceAll(".*/", "");
        final String dir = Utilities.getDirectoryPath(getApplicationInfo().dataDir);

        File file = new File(dir, filename);

        if (file.exists()) {
            openFromLocalStorage(file);
        } else {
            showAlertForDownloadingOffline(downloadUrl, dir, filename, messageId, adCircleProgressView);
        }
    }

    /**
     * Shows the overlay and starts a PRDownloader download into dir/fileName. Progress is reported
     * as a percentage on the ring and in the text.
     */
    private void downloadVideo(String downloadUrl, String dir, String fileName, String messageId, AdCircleProgress adCircleProgressView) {
        _frameProgressLayout.setVisibility(View.VISIBLE);
        _adCircleProgressView.setProgress(0);
        _txtDownloadPercentage.setText("Downloading...");
        int downloadId = PRDownloader.download(downloadUrl, dir, fileName)
                .build()
                .setOnProgressListener(progress -> {
                    // The percentage is currentBytes / totalBytes * 100. For example, 512 of 2048
                    // bytes gives 25. While the total is unknown (0 or less), it stays 0.
                    Float progressPercentage = progress.totalBytes > 0 ? (((float) progress.currentBytes) / ((float) progress.totalBytes)) * 100 : 0f;
                    Log.e("DP", " " + Math.round(progressPercentage) + "%");
                    _adCircleProgressView.setProgress(progressPercentage);
                    _txtDownloadPercentage.setText("Downloading... " + Math.round(progressPercentage) + "%");
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        _frameProgressLayout.setVisibility(View.GONE);
                        // Calling the click handler again now finds the finished file and plays it
                        // from local storage.
                        onVideoDownloadClicked(downloadUrl, messageId, adCircleProgressView);
                        messageAdapter.notifyDataSetChanged();
                        // Records the file name, finish time and message id so
                        // removeFileIfTimeElapsed can later delete the copy by age.
                        DownloadFile downloadFile = new DownloadFile();
                        downloadFile.set_fileName(fileName);
                        downloadFile.set_downloadedTime(System.currentTimeMillis());
                        downloadFile.set_id(messageId);
                        saveDownloadedFileInfo(downloadFile);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        _frameProgressLayout.setVisibility(View.GONE);
                    }
                });

        // Keeps every started download id in preferences. A known id is resumed unless it is
        // completed, running or queued. A new id is appended and saved.
        ArrayList<Integer> progressIdList = LoginUserPreference.getInstance(this).getProgressId();

        if (progressIdList.contains(downloadId)) {
            Status downloadStatus = PRDownloader.getStatus(downloadId);
            Log.e("Status", "" + downloadStatus);
            if (downloadStatus != Status.COMPLETED &&
                    downloadStatus != Status.RUNNING &&
                    downloadStatus != Status.QUEUED) {
                PRDownloader.resume(downloadId);
            }
        } else {
            progressIdList.add(downloadId);
            LoginUserPreference.getInstance(this).setProgressId(progressIdList);
        }
    }

    /**
     * Reads the stored list, adds the record and writes the whole list back.
     */
    private void saveDownloadedFileInfo(DownloadFile downloadFile) {
        ArrayList<DownloadFile> downloadFileArrayList = LoginUserPreference.getInstance(this).getDownloadedFiles();
        downloadFileArrayList.add(downloadFile);
        LoginUserPreference.getInstance(this).setDownloadedFiles(downloadFileArrayList);
    }

    /**
     * Only the most recently stored download id is checked. It is resumed if PRDownloader reports
     * it as paused, failed, cancelled or unknown.
     */
    private void checkAnyDownloadIsPausedOrIncomplete() {
        ArrayList<Integer> progressIdList = LoginUserPreference.getInstance(this).getProgressId();

        if (progressIdList.size() > 0) {
            Integer downloadId = progressIdList.get(progressIdList.size() - 1);

            Status downloadStatus = PRDownloader.getStatus(downloadId);
            if (downloadStatus == Status.PAUSED || downloadStatus == Status.FAILED || downloadStatus == Status.CANCELLED || downloadStatus == Status.UNKNOWN) {
                PRDownloader.resume(downloadId);
            }
        }
    }

    /**
     * toHours truncates, so 23 h 59 min counts as 23 and the file is kept, while 24 h 0 min is
     * deleted. Entries stay in the stored list after their file is removed, so later runs call
     * removeFile again and find nothing.
     */
    private void removeFileIfTimeElapsed() {
        ArrayList<DownloadFile> downloadFileArrayList = LoginUserPreference.getInstance(this).getDownloadedFiles();

        for (int i = 0; i < downloadFileArrayList.size(); i++) {
            DownloadFile downloadFile = downloadFileArrayList.get(i);
            long elapsedTime = System.currentTimeMillis() - downloadFile.get_downloadedTime();
            long elapsedTimeInHours = TimeUnit.MILLISECONDS.toHours(elapsedTime);
            long elapsedTimeInMinutes = TimeUnit.MILLISECONDS.toMinutes(elapsedTime);

            if (elapsedTimeInHours >= _durationInHours) {
                removeFile(downloadFile.get_fileName());
            }
        }
    }

    /**
     * Builds the same path as the download step. A file that does not exist is skipped, and a
     * failed delete is not logged.
     */
    private void removeFile(String fileName) {
        String fileDir = Utilities.getDirectoryPath(getApplicationInfo().dataDir);
        File fileToDelete = new File(fileDir, fileName);

        if (fileToDelete.exists()) {
            if (fileToDelete.delete()) {
                Log.e("Deleted", "File Deleted");
            }
        }
    }

    /**
     * Orders messages by date_added parsed as "yyyy-MM-dd HH:mm:ss". Long.compare of the second
     * date against the first gives a positive result when ord2 is newer, which moves it ahead. The
     * comparator is static, so one SimpleDateFormat serves every comparison.
     */
    static final Comparator<MessageApiModel> byDate = new Comparator<MessageApiModel>() {
        private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        @Override
        public int compare(MessageApiModel ord1, MessageApiModel ord2) {
            Date date2 = null;
            Date date1 = null;
            try {
                date1 = sdf.parse(ord1.getDate_added());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                date2 = sdf.parse(ord2.getDate_added());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Newest first; a date that fails to parse counts as the oldest.
            return Long.compare(date2 == null ? 0 : date2.getTime(), date1 == null ? 0 : date1.getTime());     //newest first
        }
    };

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Holds the icon fragments in insertion order; the pager position is the list index.
     * setupViewPager fills it before it is attached to the pager.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment) {
            mFragmentList.add(fragment);
        }
    }

    /**
     * Fetches the app's store page with Jsoup, with a 30-second timeout and a browser user agent.
     * It finds elements whose own text contains "Current Version" and keeps the text of the last
     * sibling of the last match. An IOException leaves the result null.
     */
    private class GetVersionCode extends AsyncTask<Void, String, String> {

        @Override
        protected String doInBackground(Void... voids) {

            String newVersion = null;
            try {
                Document document = Jsoup.connect("https://play.google.com/store/apps/details?id=" + HomeActivity.this.context.getPackageName() + "&hl=en")
                        .timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();
                if (document != null) {
                    Elements element = document.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElemets = ele.siblingElements();
                            for (Element sibElemet : sibElemets) {
                                newVersion = sibElemet.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return newVersion;

        }

        @Override
        protected void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            // The dialog appears only for a non-empty fetched version that differs from the
            // installed one.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                if (!onlineVersion.equals(currentVersion)) {
                    AlertDialog alertDialog = new AlertDialog.Builder(HomeActivity.this.context).create();
                    alertDialog.setTitle("Update");
                    alertDialog.setIcon(R.drawable.school_logo_org);
                    alertDialog.setMessage("New Update is available");
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Update",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Tries the store app through a market URI. If no activity can
                                    // handle it, the store's web page is opened instead.
                                    try {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                                    }
                                }
                            });

                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                }
            }
            // Logged whether or not the dialog was shown, including when the fetched version is
            // null.
            Log.d("update", "Current version " + currentVersion + "playstore version " + onlineVersion);
        }
    }
}
