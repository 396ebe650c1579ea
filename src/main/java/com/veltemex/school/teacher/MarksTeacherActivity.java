/*
 * Runs a teacher's marks-entry screen as a chain of spinners: academic year, exam, class, section
 * and subject. Each selection stores ids in fields and posts a request whose response fills the
 * next spinner. The final subject selection loads the student marks rows and the subject max-mark
 * mapping into two RecyclerViews. Save turns those two lists into JSON strings and posts them as
 * form parameters, together with every selected id. The listeners read the response lists by
 * spinner position, so each list must arrive before its spinner reports a selection, and each
 * listener checks for null first.
 */
package com.veltemex.school.teacher;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.veltemex.school.CommonBaseActivity;
import com.veltemex.school.R;
import com.veltemex.school.adapters.AcadamicListAdapter;
import com.veltemex.school.adapters.AttendanceTeacherClassesAdapter;
import com.veltemex.school.adapters.SectionListAdapter;
import com.veltemex.school.adapters.TeachetSecListAdapter;
import com.veltemex.school.adapters.TeachetSubjListAdapter;
import com.veltemex.school.models.AcadamicApiRes;
import com.veltemex.school.models.TeacherSubjectsApiRes;
import com.veltemex.school.teacher.marksentry.StudentAdapter;
import com.veltemex.school.teacher.marksentry.StudentData;
import com.veltemex.school.teacher.marksentry.StudentMark;
import com.veltemex.school.teacher.marksentry.SubjectMaxMarksAdapter;
import com.veltemex.school.util.Utilities;
import com.veltemex.school.util.VolleyCallback;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;
import com.veltemex.school.models.AttendanceTeacherClassesModel;
import com.vjc.school.teacher.marksentry.TeacherSecApiRes;
import com.vjc.school.teacher.marksentry.TeacherSunjApiRes;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the spinner listeners and the Save button do work; onClick passes straight to the base
 * class, and onItemClick from StudentAdapter only logs the list it receives.
 */
public class MarksTeacherActivity extends CommonBaseActivity implements View.OnClickListener, StudentAdapter.OnItemClickListener {
    @BindView(R.id.academic_years)
    Spinner academic_years;
    @BindView(R.id.exams_type)
    Spinner exams_type;
    @BindView(R.id.get_teacher_classes)
    Spinner get_teacher_classes;
    @BindView(R.id.get_teacher_sections)
    Spinner get_teacher_sections;

    @BindView(R.id.get_teacher_subjects)
    Spinner get_teacher_subjects;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.subjectMaxMarksRV)
    RecyclerView subjectMaxMarksRV;

    @BindView(R.id.maxMarks)
    TextView maxMarks;
    @BindView(R.id.maxMarks1)
    TextView maxMarks1;

    @BindView(R.id.maxMarks2)
    TextView maxMarks2;

    @BindView(R.id.maxMarks3)
    TextView maxMarks3;

    @BindView(R.id.etMarks)
    EditText etMarks;

    @BindView(R.id.checkItem1)
    CheckBox checkBox1;

    @BindView(R.id.checkItem2)
    CheckBox checkBox2;

    @BindView(R.id.checkItem3)
    CheckBox checkBox3;

    @BindView(R.id.checkItem4)
    CheckBox checkBox4;

    @BindView(R.id.marksLayout)
    LinearLayout marksLayout;

    @BindView(R.id.marksLayout1)
    LinearLayout marksLayout1;

    @BindView(R.id.marksLayout2)
    LinearLayout marksLayout2;

    @BindView(R.id.marksLayout3)
    LinearLayout marksLayout3;

    /**
     * strMaxMarks is read once in initViews, and subjectIdLength holds the count from the last
     * entry parsed in gettecherSubjects.
     */
    String strMaxMarks,subjectIdLength;
    private Button btnSave;
    private ArrayList<AcadamicApiRes.Data> academicYears;
    private ArrayList<TeacherSubjectsApiRes.Data> listSubjects;
    private ArrayList<AttendanceTeacherClassesModel.Data> sectionList;
    private ArrayList<TeacherSecApiRes.Data> teacherSecApiList;
    private ArrayList<TeacherSunjApiRes.Data> teacherSubjApiList;
    /**
     * Filled only through updateMarks and keyed by student id, so a second entry for the same
     * student replaces the first.
     */
    private HashMap<String, String> updatedMarksMap;
    /**
     * These selection ids start as null and are filled by the spinner listeners; the request
     * builders and updateMarksOnServer read whatever value each holds at the moment they run.
     */
    String yearID;
    String examId;
    String exanName;
    String studentData;
    String jsonStuMarks;
    String semisterId;
    String sectionId;
    String collegeId;
    String courseId;
    String branchId;
    String subjectId;
    String subjectName;
    String subMaxStr;
    /**
     * Both strings are rebuilt on every Save click, just before updateMarksOnServer reads them.
     */
    String stuMarksStr;
    String subjectCount;
    private List<StudentMark> studentMarks = new ArrayList<>();

    public StudentAdapter studentAdapter;
    public SubjectMaxMarksAdapter subjectMaxMarksAdapter;
    /**
     * Both lists stay null until getstudentMarks first succeeds; the Save handler uses that null
     * state to refuse an early save.
     */
    ArrayList<StudentData.Data.StudentMarks> studentMarksList;
    ArrayList<StudentData.Data.SubjectMapping> subjectMapping;

    private JSONObject mStageOneObject = new JSONObject();

    @Override
    public int setView() {
        return R.layout.activity_marks_teacher;
    }

    /**
     * Each step of the chain has its own endpoint. Years are fetched with requestGet and saving
     * uses AsyncHttpClient; all the others go through Utilities.JsonRequestPost with a JSON body.
     */
    String getAcademicYears = "https://api.school-portal.example/school_app/ws_api_v2/get_academic_year";
    String getExams = "https://api.school-portal.example/school_app/ws_api_v2/get_exams";
    String getTeacherSections = "https://api.school-portal.example/school_app/ws_api_v2/get_teacher_sections";
    String getTeacherSubjects= "https://api.school-portal.example/school_app/ws_api_v2/get_teacher_subjects";
    String getTeacherClasses= "https://api.school-portal.example/school_app/ws_api_v2/get_teacher_classess";
    String getStudentMarksList= "https://api.school-portal.example/school_app/ws_api_v2/get_subject_marks";
    String saveMarksList= "https://api.school-portal.example/school_app/ws_api_v2/save_submarks";


    @Override
    public void handleIntent() {

        // The two requests are independent and start together. The years reply is handled by the
        // GET_YEARS branch of onRequestSuccess, and the classes list does not depend on a year.
        requestGet(getAcademicYears, "GET_YEARS");
        getTeacherClasses();

    }




    /**
     * Posts the logged-in teacher id and fills the class spinner from the reply. Each class row
     * carries the semister id that the class listener passes on to the sections request.
     */
    private void getTeacherClasses() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("teacher_id", LoginUserPreference.getInstance(this).getId());
            Utilities.JsonRequestPost(this, mJsonObject, getTeacherClasses, new VolleyCallback() {
                @Override
                public void onSuccessResponse(String result) {
                    AttendanceTeacherClassesModel cls = new Gson().fromJson(result, AttendanceTeacherClassesModel.class);

                    // An empty reply only shows a toast and leaves sectionList and the current
                    // adapter as they were.
                    if (cls.getData().size() > 0) {
                        sectionList = cls.getData();
                        get_teacher_classes.setAdapter(new SectionListAdapter(sectionList, MarksTeacherActivity.this, "academic_year"));

                    } else {
                        Toast.makeText(MarksTeacherActivity.this, "Please Try Again ...", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void initViews() {
        btnSave = findViewById(R.id.btnSave);
        // This captures only the text present while the views are being set up; anything typed
        // later does not reach the field.
        strMaxMarks =etMarks.getText().toString();

        updatedMarksMap = new HashMap<>();
        // The body is sent as two JSON arrays built from the current in-memory lists. Both lists
        // must have been loaded by getstudentMarks before a save can run; until then Save only
        // asks to try again.
        btnSave.setOnClickListener(view -> {
            if (studentMarksList == null || subjectMapping == null) {
                Toast.makeText(MarksTeacherActivity.this, "Please Try Again ...", Toast.LENGTH_SHORT).show();
                return;
            }

            Log.d("$$$$$$$$$", "onItemClick: " + studentMarksList);
            Log.d("$$$$$$$$$", "subjectMapping: " + subjectMapping);

            // An empty studentMarksList passes the null check above and is sent as the string [].
            Gson gson = new Gson();
            JsonArray jsonArray = new JsonArray();
            // Gson serialises each row by reflection into one array element, so two rows produce a
            // string of the form [{...},{...}], and the same goes for subjectMapping below.
            for (StudentData.Data.StudentMarks obj : studentMarksList) {
                jsonArray.add(gson.toJsonTree(obj));
            }
            stuMarksStr = jsonArray.toString();
            Log.d("studentMarksList", stuMarksStr);

            Gson gson1 = new Gson();
            JsonArray jsonArray1 = new JsonArray();
            for (StudentData.Data.SubjectMapping obj : subjectMapping) {
                jsonArray1.add(gson1.toJsonTree(obj));
            }
            subMaxStr = jsonArray1.toString();
            Log.d("subMaxListStr", subMaxStr);


            // Must run after both strings are built, because it reads subMaxStr and stuMarksStr
            // from the fields instead of taking them as arguments.
            updateMarksOnServer();

        });
        academic_years.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The guard covers a selection reported before the years reply arrives. pos lines
                // up with academicYears because the adapter is built from the same list after it
                // has been reversed.
                if (academicYears != null) {

                    yearID = academicYears.get(pos).getId();

                    System.out.println("academicYearID===>" + yearID);

                    // Changing the year reloads the exam list, which in turn fills the exam
                    // spinner again.
                    getexamList();
                }
            }

            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        exams_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // listSubjects holds the exam rows from getexamList, so position picks the chosen
                // exam's name and id.
                if (listSubjects != null) {

                    exanName = listSubjects.get(position).getName();
                    examId= listSubjects.get(position).getId();

                    System.out.println("examId===>" + examId);
                    // Sections are requested with whatever semisterId is current, which may still
                    // be null if no class has been chosen yet.
                    gettecherSections();

                }
            }
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        get_teacher_classes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (sectionList != null) {
                    // The class row gives only the semister id; the section rows fetched next
                    // supply the college, course, branch and section ids.
                    semisterId = sectionList.get(position).getSemister_id();

                    System.out.println("semisterId===>" + semisterId);
                    gettecherSections();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });


        get_teacher_sections.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (teacherSecApiList != null) {
                    // All five ids come from the same section row. This overwrites the semisterId
                    // set by the class spinner, and the later requests and the save use this
                    // value.
                    sectionId = teacherSecApiList.get(position).getSection_id();
                    collegeId = teacherSecApiList.get(position).getCollege_id();
                    courseId = teacherSecApiList.get(position).getCourse_id();
                    branchId = teacherSecApiList.get(position).getBranch_id();
                    semisterId = teacherSecApiList.get(position).getSemister_id();

                    System.out.println("sectionId===>" + sectionId);
                    System.out.println("collegeId===>" + collegeId);
                    System.out.println("courseId===>" + courseId);
                    System.out.println("branchId===>" + branchId);
                    System.out.println("semisterId===>" + semisterId);
                    // The subject list depends only on the teacher and sectionId, so it is fetched
                    // after sectionId is set.
                    gettecherSubjects();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });



        get_teacher_subjects.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (teacherSubjApiList != null) {
                    // subjectName is also passed to SubjectMaxMarksAdapter in getstudentMarks, so
                    // it has to be set before the marks request below.
                    subjectId = teacherSubjApiList.get(position).getSubject_id();
                    subjectName = teacherSubjApiList.get(position).getName();
                    // The four labels are the subject name plus a fixed suffix; for a subject
                    // named Maths the first reads Maths_Tool_1.
                    maxMarks.setText( subjectName +"_Tool_1" );
                    maxMarks1.setText(subjectName+ "_Tool_2");
                    maxMarks2.setText(subjectName +"_Tool_3");
                    maxMarks3.setText(subjectName +"_Tool_4");


                    System.out.println("subjectId===>" + subjectId);
                    System.out.println("subjectName===>" + subjectName);
                    // Loads the marks for the full set of ids chosen so far, so a stale id from an
                    // earlier step goes into this request unchanged.
                    getstudentMarks();

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
    }

    /**
     * Records the latest marks string for one student; the save request body is built from
     * studentMarksList and subjectMapping, not from this map.
     */
    public void updateMarks(String studentId, String marks) {
        updatedMarksMap.put(studentId, marks);
    }


    /**
     * Save / Update marks to server.
     */


    private void updateMarksOnServer() {
        // A new client is created for each save, and the data goes out as form-encoded parameters
        // instead of the JSON body used by the other requests.
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams saveDataParams = new RequestParams();
        saveDataParams.put("teacher_id", LoginUserPreference.getInstance(this).getId());
        saveDataParams.put("exam_id", examId);
        saveDataParams.put("college_id", collegeId);
        saveDataParams.put("course_id", courseId);
        saveDataParams.put("branch_id", branchId);
        saveDataParams.put("semister_id", semisterId);
        saveDataParams.put("section_id", sectionId);
        // Only the one subject id chosen in the subject spinner is sent, under the key
        // subject_ids.
        saveDataParams.put("subject_ids", subjectId);
        saveDataParams.put("sub_max_marks", subMaxStr);
        saveDataParams.put("stu_marks", stuMarksStr);
        // yearID comes from the academic-year spinner; the exam, section and subject steps do not
        // change it.
        saveDataParams.put("academic_id", yearID);
        System.out.println("saveDataParams==>" + saveDataParams);

        client.post(saveMarksList, saveDataParams, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBytes) {
                try {
                    // Success depends on the body's own statusCode string, not only on the HTTP
                    // code that routed the reply to onSuccess.
                    String response = new String(responseBytes);
                    JSONObject jsonObject = new JSONObject(response);
                    if ("success".equals(jsonObject.getString("statusCode"))) {
                        Toast.makeText(MarksTeacherActivity.this, "Marks Updated Successfully!", Toast.LENGTH_SHORT).show();
                    } else {
                        // The number shown here is the HTTP status (a 2xx code in this callback),
                        // not the statusCode value from the body.
                        Toast.makeText(MarksTeacherActivity.this, "Error: " + statusCode, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that lacks statusCode, is only printed, so the
                    // user sees no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
                // Network errors and non-2xx replies land here with the HTTP status, which is zero
                // if no response was received.
                Toast.makeText(MarksTeacherActivity.this, " Server Error: " + statusCode, Toast.LENGTH_SHORT).show();
            }
        });
    }



    /**
     * Posts every selected id and stores the raw reply in studentData. It then rebuilds both lists
     * and their adapters, which the Save handler later serialises.
     */
    private void getstudentMarks() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("teacher_id", LoginUserPreference.getInstance(this).getId());
            mJsonObject.put("exam_id", examId);
            mJsonObject.put("college_id", collegeId);
            mJsonObject.put("section_id", sectionId);
            mJsonObject.put("course_id",courseId);
            mJsonObject.put("branch_id",branchId);
            mJsonObject.put("semister_id", semisterId);
            mJsonObject.put("subject_id", subjectId);

            System.out.println("params==>" + mJsonObject);
            Utilities.JsonRequestPost(this, mJsonObject,getStudentMarksList, new VolleyCallback() {
                @Override
                public void onSuccessResponse(String result) {
                    studentData = result;
                    try {

                        Gson gson = new Gson();
                        StudentData response = gson.fromJson(studentData, StudentData.class);
                        // The list is reset before the size check, so an empty stu_marks leaves an
                        // empty list rather than null and Save will send []. If data is missing,
                        // the exception is caught after this reset, and subjectMapping keeps its
                        // previous value.
                        studentMarksList = new ArrayList<>();
                        if (response.data.stu_marks.size() > 0) {
                            studentMarksList = response.data.stu_marks;
                            // The adapter is given the same list object that Save serialises, so
                            // Save sends the state its rows hold at click time.
                            studentAdapter = new StudentAdapter(studentMarksList, MarksTeacherActivity.this);
                            recyclerView.setAdapter(studentAdapter);
                            recyclerView.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }

                        subjectMapping = new ArrayList<>();
                        if (response.data.sub_mapping.size() > 0) {
                            subjectMapping = response.data.sub_mapping;
                            // The subject name captured when the subject was chosen is passed with
                            // the mapping and the reply's subject_names.
                            subjectMaxMarksAdapter = new SubjectMaxMarksAdapter(subjectName, subjectMapping,response.data.subject_names);
                            subjectMaxMarksRV.setAdapter(subjectMaxMarksAdapter);
                            subjectMaxMarksRV.setVisibility(View.VISIBLE);
                        } else {
                            subjectMaxMarksRV.setVisibility(View.GONE);
                        }


                    } catch (Exception e) {
                        // Any parse or null failure ends up here; the screen keeps whatever lists
                        // and adapters it already had, apart from the reset above.
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Fetches the subjects for the chosen section. It reads the reply twice: once with org.json to
     * count ids, then with Gson to fill the subject spinner.
     */
    private void gettecherSubjects() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("teacher_id", LoginUserPreference.getInstance(this).getId());
            mJsonObject.put("section_id", sectionId);
            Utilities.JsonRequestPost(this, mJsonObject,getTeacherSubjects, new VolleyCallback() {
                @Override
                public void onSuccessResponse(String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONArray subjectsArray = jsonObject.getJSONArray("data");

                        // Each entry's subject_id is a comma-separated string, so a value of
                        // 12,15,20 splits into 3 ids.
                        for (int i = 0; i < subjectsArray.length(); i++) {
                            JSONObject subjectObject = subjectsArray.getJSONObject(i);
                            String subjectIds = subjectObject.getString("subject_id");
                            String[] subjectIdArray = subjectIds.split(",");

                             // The field is overwritten on every pass, so after the loop it holds
                             // only the last entry's count.
                             subjectIdLength = String.valueOf(subjectIdArray.length);

                            System.out.println("Subject IDs Length for " + subjectObject.getString("name") + ": " + subjectIdLength);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // This runs even when the counting loop above threw, because that exception is
                    // caught first.
                    TeacherSunjApiRes subjt = new Gson().fromJson(result, TeacherSunjApiRes.class);

                    if (subjt.getData().size() > 0) {
                        teacherSubjApiList = subjt.getData();
                        get_teacher_subjects.setAdapter(new TeachetSubjListAdapter(teacherSubjApiList, MarksTeacherActivity.this, "academic_year"));

                    } else {
                        // No subject here: the previous subject's rows are dropped, so Save cannot
                        // file them under this section.
                        studentMarksList = null;
                        recyclerView.setVisibility(View.GONE);
                        Toast.makeText(MarksTeacherActivity.this, "Please Try Again ...", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Both the exam and class listeners call this, so sections are fetched again whenever either
     * changes. The spinner it fills then drives gettecherSubjects.
     */
    private void gettecherSections() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("teacher_id", LoginUserPreference.getInstance(this).getId());
            // If semisterId is still null, org.json's put removes the key, so the request goes out
            // without semister_id.
            mJsonObject.put("semister_id", semisterId);
            Utilities.JsonRequestPost(this, mJsonObject, getTeacherSections, new VolleyCallback() {
                @Override
                public void onSuccessResponse(String result) {
                    TeacherSecApiRes sec = new Gson().fromJson(result, TeacherSecApiRes.class);

                    // An empty reply keeps the old teacherSecApiList and its adapter and only
                    // shows a toast.
                    if (sec.getData().size() > 0) {
                        teacherSecApiList = sec.getData();
                        get_teacher_sections.setAdapter(new TeachetSecListAdapter(teacherSecApiList, MarksTeacherActivity.this, "academic_year"));

                    } else {
                        Toast.makeText(MarksTeacherActivity.this, "Please Try Again ...", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Fetches the exams for the chosen year and puts them in listSubjects, which the exam listener
     * indexes by position.
     */
    private void getexamList() {
        try {
            JSONObject mJsonObject = new JSONObject();
            mJsonObject.put("acadamic_year_id", yearID);
            Utilities.JsonRequestPost(this, mJsonObject, getExams, new VolleyCallback() {
                @Override
                public void onSuccessResponse(String result) {
                    TeacherSubjectsApiRes subjt = new Gson().fromJson(result, TeacherSubjectsApiRes.class);

                    // The status is compared without regard to case. Only a success reply with
                    // rows replaces the list; every other case keeps the previous exams.
                    if (subjt.getStatusCode().equalsIgnoreCase("success")) {
                        if (subjt.getData().size() > 0) {
                            listSubjects = subjt.getData();
                            exams_type.setAdapter(new AttendanceTeacherClassesAdapter(MarksTeacherActivity.this, "subject", listSubjects));

                        } else {
                            Toast.makeText(MarksTeacherActivity.this, "Please Try Again ...", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Utilities.showDialog(MarksTeacherActivity.this, "", "Please Try Again ...");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onViewClick(View view) {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
    }



    @Override
    public void onServiceResponse(JSONObject jsonObject) {
    }

    @Override
    public void onRequestSuccess(JSONObject response, String requestType) {
        // Only the GET_YEARS tag from handleIntent is handled here; other request types are
        // ignored.
        if (requestType.equalsIgnoreCase("GET_YEARS")) {
            try {
                // The reply arrives as a JSONObject and is turned back into text so Gson can map
                // it onto AcadamicApiRes.
                String result = String.valueOf(response);
                AcadamicApiRes sub = new Gson().fromJson(result, AcadamicApiRes.class);
                if (sub.getAcademic_year() != null) {
                    academicYears = sub.getAcademic_year();
                    // The list is reversed in place before the spinner is populated. The year
                    // listener indexes academicYears by spinner position, so both must keep this
                    // reversed order.
                    Collections.reverse(academicYears);
                    academic_years.setAdapter(new AcadamicListAdapter(sub.getAcademic_year(), MarksTeacherActivity.this, "academic_year"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onItemClick(ArrayList<StudentData.Data.StudentMarks> updatedList) {
        // Only logs the list; saving waits for the Save button.
        Log.d("$$$$$$$$$", "onItemClick: " + updatedList);
    }

}
