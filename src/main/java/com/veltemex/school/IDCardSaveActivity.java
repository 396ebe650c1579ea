/*
 * Lets a logged-in student review and edit ID-card details and a photo, then upload them. On
 * start, getuserInfo fills the form from the user_info service, and LastloadImage writes the
 * stored profile picture to a cache file. Tapping the photo opens a camera or gallery pick, then a
 * square crop that ends in a 500×500 JPEG. Each of these paths writes imageFilePath, the shared
 * state that decides which file uploadDataWithImage sends, so the one that runs last decides.
 * Saving copies the trimmed form text into fields, validates it and uploads it; on success the
 * returned values go to LoginUserPreference and the screen restarts.
 */
package com.veltemex.school;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.veltemex.school.util.loginuserdata.LoginUserPreference;

import cz.msebera.android.httpclient.Header;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class IDCardSaveActivity extends AppCompatActivity {
    /**
     * Form values copied from the EditTexts on save. uploadDataWithImage reads these fields rather
     * than taking them as arguments, so they must be set before it runs.
     */
    String admissionNo, studentName, studentClass, studentSection, fatherName, dob, mobileNumber;
    String address, bloodGroup;
    private static final String CATEGORY_URL = "https://app.schoolportal.example/school_app/ws_api_v2/get_tbls_data";
    private static final String PREF_NAME = "MyPrefs";
    String getImage,getsharedImage;
    /**
     * Shown for the whole save, from the button tap until validation fails or either Retrofit
     * callback runs.
     */
    private ProgressDialog progressDialog;
    private CircleImageView picImage;
    EditText studentAdNo, stuName, stuClass, stuSec, stuFatherNAme, stuBloodGrup, stuDob, stuMblNum, stuAddress, stuHouse;
    String house;
    Button saveButton;
    /**
     * Request codes that tell onActivityResult which screen returned. They must differ from each
     * other and from CropImage's own request code.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 1;
    /**
     * Path of the photo to upload, where the empty string means none. LastloadImage,
     * createImageFile and the crop result write it, and each save reads it once.
     */
    private String imageFilePath = "";
    private static final int GALLERY_IMAGE_PICK_CODE = 2;

    private Map<String, String> religionIdMap;
    private Map<String, String> casteIdMap;

    String selectedReligionId;
    String selectedCasteId;

    private ArrayList<String> religionList;
    private ArrayList<String> casteList;
    Spinner spinnerReligion,spinnerCaste;

    /**
     * Binds the views, starts the two asynchronous loads that prefill the form and photo, and
     * wires the photo tap and the save button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard_save);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Uploading Data...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        // Not cancelable, so back or an outside tap cannot close it during an upload; only the
        // code paths below dismiss it.
        progressDialog.setCancelable(false);

        picImage = findViewById(R.id.studentImage);
        studentAdNo = findViewById(R.id.studentAdNo);
        stuName = findViewById(R.id.stuName);
        stuClass = findViewById(R.id.stuClass);
        stuSec = findViewById(R.id.stuSec);
        stuFatherNAme = findViewById(R.id.stuFatherNAme);
        stuBloodGrup = findViewById(R.id.stuBloodGrup);
        stuDob = findViewById(R.id.stuDob);
        stuMblNum = findViewById(R.id.stuMblNum);
        stuAddress = findViewById(R.id.stuAddress);
        stuHouse = findViewById(R.id.stuHouse);
        spinnerCaste = findViewById(R.id.spnrCaste);
        spinnerReligion = findViewById(R.id.spnReligion);


        saveButton = findViewById(R.id.btnSave);

        // Both requests are asynchronous, so the form and photo fill in only when their answers
        // arrive; until then the fields keep their layout contents.
        getuserInfo();
        LastloadImage();

        picImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                takeImage();
            }
        });

        // The dialog is shown before validation. The invalid branch dismisses it again; otherwise
        // the upload callbacks do.
        saveButton.setOnClickListener(view -> {
            progressDialog.show();

            // Values are trimmed, so text made only of spaces counts as empty in isValidInput.
            admissionNo = studentAdNo.getText().toString().trim();
            studentName = stuName.getText().toString().trim();
            studentClass = stuClass.getText().toString().trim();
            studentSection = stuSec.getText().toString().trim();
            fatherName = stuFatherNAme.getText().toString().trim();
            dob = stuDob.getText().toString().trim();
            mobileNumber = stuMblNum.getText().toString().trim();
            address = stuAddress.getText().toString().trim();
            house = stuHouse.getText().toString().trim();
             // Blood group is neither read nor checked; the nine other text fields must all be
             // non-empty.
             if (isValidInput(admissionNo, studentName, studentClass, studentSection, fatherName, dob, mobileNumber, address, house)) {
                uploadDataWithImage(imageFilePath);
            } else {
                progressDialog.dismiss();
                Toast.makeText(this, "Please fill in all the fields", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Posts the stored user id and user type to user_info. When the JSON statusCode is "success",
     * it copies the fields of the data object into the form and loads its photo URL into picImage.
     */
    private void getuserInfo() {
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("user_id", LoginUserPreference.getInstance(IDCardSaveActivity.this).getUserId());
        params.put("user_type", LoginUserPreference.getInstance(IDCardSaveActivity.this).getusers_type_id());
        String url = "https://app.schoolportal.example/school_app/ws_api_v2/user_info";
        client.post(url, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // onSuccess fires for any 2xx code, so a 2xx other than 200 still ends in the
                // failure toast below.
                if (statusCode == 200) {
                    try {
                        String response = new String(responseBody);
                        JSONObject jsonResponse = new JSONObject(response);

                        String status = jsonResponse.optString("statusCode");

                        // Any other statusCode, including a missing key, shows the retry toast and
                        // leaves the form unchanged.
                        if ("success".equals(status)) {

                            JSONObject dataObject = jsonResponse.optJSONObject("data");

                            // With no data object the form keeps what it held. optString turns
                            // each missing key into an empty string, which clears that field.
                            if (dataObject != null) {

                                String students_number = dataObject.optString("students_number");
                                String name = dataObject.optString("name");
                                String semName = dataObject.optString("sem_name");
                                String section_name = dataObject.optString("section_name");
                                String fathers_name = dataObject.optString("fathers_name");
                                String dob = dataObject.optString("dob");
                                String mobile = dataObject.optString("mobile");
                                String address = dataObject.optString("address");
                                String house = dataObject.optString("house");

                                studentAdNo.setText(students_number);
                                stuName.setText(name);
                                // The server's sem_name fills the Class field, which is later
                                // uploaded under the part name class.
                                stuClass.setText(semName);
                                stuSec.setText(section_name);
                                stuFatherNAme.setText(fathers_name);
                                stuDob.setText(dob);
                                stuMblNum.setText(mobile);
                                stuAddress.setText(address);
                                stuHouse.setText(house);



                                // Both caches are skipped below, so the photo is fetched anew on
                                // every load rather than shown from Glide's memory or disk cache.
                                String photoUrl = dataObject.optString("photo");

                                // Load the image using Glide library, unless the screen was
                                // left before this answer arrived
                                if (!isDestroyed()) Glide.with(IDCardSaveActivity.this)
                                        .load(photoUrl)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .skipMemoryCache(true)
                                        .into(picImage);

                            }
                        } else {
                            Toast.makeText(IDCardSaveActivity.this, "Please Try Again ...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // A malformed body is only logged: the form stays as it was and no toast
                        // appears.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(IDCardSaveActivity.this, "Failed to fetch data. Status code: " + statusCode, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Network errors and non-2xx replies end here. getMessage() may return null, in
                // which case the toast ends in "null".
                Toast.makeText(IDCardSaveActivity.this, "Failed to fetch data: " + error.getMessage(), Toast.LENGTH_SHORT).show();
            }


        });
    }


    /**
     * This downloads the stored profile picture and writes it to the cache as resized_image.jpg,
     * so that a later save can upload it even when no new photo is taken. The field keeps the Target,
     * which Picasso holds only weakly, until the load completes.
     */
    private Target photoTarget;

    /**
     * Loads the picture URL that LoginUserPreference holds, which a successful save updates. The
     * Target is assigned to photoTarget in the same expression that hands it to Picasso. Nothing
     * is shown on screen; only the cache file and imageFilePath change.
     */
    private void LastloadImage() {
        String url = LoginUserPreference.getInstance(this).getUserPic();

        Picasso.get().load(url).into(photoTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                File cacheDir = getCacheDir();
                File imageFile = new File(cacheDir, "resized_image.jpg");
                try {
                    FileOutputStream outputStream = new FileOutputStream(imageFile);
                    // Quality 100 keeps the re-encoded JPEG as close as possible to the downloaded
                    // bitmap. The fixed name means each load overwrites the previous copy.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                    imageFilePath = imageFile.getAbsolutePath(); // Assign the file path to imageFilePath
                    System.out.println("imagePath==>" + imageFilePath);
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // On failure imageFilePath keeps its previous value.
            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {

            }

            // No placeholder is used, since this Target never displays anything.
            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        });
    }


    /**
     * Offers three choices. The listener's index follows the array order, so reordering the items
     * means changing the switch cases too.
     */
    private void takeImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Image Source");
        builder.setItems(new CharSequence[]{"Capture New Image", "Choose from Gallery", "Cancel"}, (dialog, which) -> {
            switch (which) {
                case 0:
                    dispatchTakePictureIntent();
                    break;
                case 1:
                    // The result returns to onActivityResult under GALLERY_IMAGE_PICK_CODE, with
                    // the chosen image in data.getData().
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryIntent.setType("image/*");
                    startActivityForResult(galleryIntent, GALLERY_IMAGE_PICK_CODE);
                    break;
                case 2:
                    dialog.dismiss();
                    break;
            }
        });
        builder.show();
    }

    /**
     * Returns true only when all nine values are non-empty; TextUtils.isEmpty treats both null and
     * "" as empty.
     */
    private boolean isValidInput(String admissionNo, String studentName, String studentClass,
                                 String studentSection, String fatherName, String dob, String mobileNumber, String address, String house) {
        return !TextUtils.isEmpty(admissionNo) &&
                !TextUtils.isEmpty(studentName) &&
                !TextUtils.isEmpty(studentClass) &&
                !TextUtils.isEmpty(studentSection) &&
                !TextUtils.isEmpty(fatherName) &&
                !TextUtils.isEmpty(dob) &&
                !TextUtils.isEmpty(mobileNumber) &&
                !TextUtils.isEmpty(address)&&
                !TextUtils.isEmpty(house);

    }

    /**
     * Builds a Retrofit client for each save and sends the shared form fields and the optional
     * photo as one multipart POST. It handles the JSON reply in the callback. Only imagePath
     * arrives as an argument; the text values come from the fields the save button sets.
     */
    private void uploadDataWithImage(String imagePath) {
        // Retrofit requires the base URL to end with '/', and it resolves save_student_enquiry
        // from IDApiService against it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://app.schoolportal.example/school_app/ws_api_v2/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        IDApiService apiService = retrofit.create(IDApiService.class);

        // Prepare the file part
        File file = new File(imagePath);
        // If imagePath is empty, as it is when no picture was loaded, captured or cropped, no
        // photo part is sent (Retrofit skips a null part).
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is named photo and carries the file's own name, for example resized_image.jpg
        // after a crop or a cache load.
        MultipartBody.Part filePart = imagePath.isEmpty() ? null : MultipartBody.Part.createFormData("photo", file.getName(), requestFile);

        // Prepare other form data parts
        RequestBody admissionNoBody = RequestBody.create(MediaType.parse("text/plain"), admissionNo);
        // Each text value goes as its own text/plain part. The part names come from the @Part
        // annotations in IDApiService, not from these variable names.
        RequestBody studentNameBody = RequestBody.create(MediaType.parse("text/plain"), studentName);
        RequestBody studentClassBody = RequestBody.create(MediaType.parse("text/plain"), studentClass);
        RequestBody studentSectionBody = RequestBody.create(MediaType.parse("text/plain"), studentSection);
        RequestBody fatherNameBody = RequestBody.create(MediaType.parse("text/plain"), fatherName);
        RequestBody dobBody = RequestBody.create(MediaType.parse("text/plain"), dob);
        RequestBody mobileBody = RequestBody.create(MediaType.parse("text/plain"), mobileNumber);
        RequestBody addressBody = RequestBody.create(MediaType.parse("text/plain"), address);
        RequestBody houseBody = RequestBody.create(MediaType.parse("text/plain"), house);


        // Arguments follow the parameter order of IDApiService, not the order of the bodies above:
        // father's name, mobile and dob come before class and section.
        Call<ResponseBody> call = apiService.saveStudentEnquiry(
                filePart, admissionNoBody, studentNameBody, fatherNameBody, mobileBody, dobBody,
                addressBody, studentClassBody, studentSectionBody, houseBody
        );

        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Dismissed first, so the dialog closes on every response, whatever its outcome.
                progressDialog.dismiss();

                ResponseBody responseBody = response.body();
                // A non-2xx response, a 2xx response with no body, or a JSON or read error ends in
                // the failure toast.
                if (response.isSuccessful() && responseBody != null) {
                    try {
                        // ResponseBody.string() reads the whole body into memory, and the body can
                        // be consumed only once.
                        String responseBodyString = responseBody.string();

                        JSONObject jsonResponse = new JSONObject(responseBodyString);

                        // getString throws JSONException when a key is missing, which jumps to the
                        // catch and its failure toast. Both statusCode and statusMsg are required
                        // here.
                        String statusCode = jsonResponse.getString("statusCode");
                        String statusMsg = jsonResponse.getString("statusMsg");

                        // Any status other than "success" shows the server's statusMsg.
                        if (statusCode.equals("success")) {
                            Toast.makeText(IDCardSaveActivity.this, "Data uploaded successfully", Toast.LENGTH_SHORT).show();
                            // Every postData key below is required in the same way. One missing
                            // key stops the storing that follows and sends control to the catch.
                            JSONObject postData = jsonResponse.getJSONObject("postData");

                            String studentsNumber = postData.getString("students_number");
                            String name = postData.getString("name");
                            String fathersName = postData.getString("fathers_name");
                            String mobile = postData.getString("mobile");
                            String dob = postData.getString("dob");
                            String address = postData.getString("address");
                            String studentClass = postData.getString("class");
                            String section = postData.getString("section");
                            String userId = postData.getString("user_id");
                            String image = postData.getString("profile_pic");
                            String house = postData.getString("house");


                            // Store the returned values in the login preferences
                            LoginUserPreference.getInstance(IDCardSaveActivity.this).setUserAdmNo(studentsNumber);
                            LoginUserPreference.getInstance(IDCardSaveActivity.this).setUserName(name);
                            LoginUserPreference.getInstance(IDCardSaveActivity.this).setUserFatherName(fathersName);
                            LoginUserPreference.getInstance(IDCardSaveActivity.this).setUserFatherNo(mobile);
                            LoginUserPreference.getInstance(IDCardSaveActivity.this).setUserDob(dob);
                            LoginUserPreference.getInstance(IDCardSaveActivity.this).setUserAddress(address);
                            LoginUserPreference.getInstance(IDCardSaveActivity.this).setUserClass(studentClass);
                            LoginUserPreference.getInstance(IDCardSaveActivity.this).setUserSec(section);
                            LoginUserPreference.getInstance(IDCardSaveActivity.this).setUserId(userId);
                            // profile_pic is stored twice, as the children value and as the user
                            // picture. The user picture is what LastloadImage and ProfileActivity
                            // read later.
                            LoginUserPreference.getInstance(IDCardSaveActivity.this).setChidrens(image);
                            LoginUserPreference.getInstance(IDCardSaveActivity.this).setUserPic(image);
                            LoginUserPreference.getInstance(IDCardSaveActivity.this).setsaveImage(house);

                            // Reads the picture back from preferences only to log it.
                            getImage = LoginUserPreference.getInstance(IDCardSaveActivity.this).getUserPic();
                            System.out.println("aftersaveImage==>" + getImage);

                            // Closing this screen and starting a new instance reruns onCreate, so
                            // the form is reloaded from the server and the newly stored picture is
                            // fetched again.
                            finish();
                            Intent intent = new Intent(IDCardSaveActivity.this, IDCardSaveActivity.class);
                            startActivity(intent);
                        } else {
                            Toast.makeText(IDCardSaveActivity.this, statusMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (IOException | JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(IDCardSaveActivity.this, "Failed to upload data", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(IDCardSaveActivity.this, "Failed to upload data", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Toast.makeText(IDCardSaveActivity.this, "Failed to upload data: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Starts the camera only if some app handles ACTION_IMAGE_CAPTURE and an output file could be
     * made; otherwise the tap does nothing.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            if (photoFile != null) {
                // The authority string must match the FileProvider declared in the app manifest,
                // or getUriForFile throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.veltemex.school.provider",
                        photoFile);
                // With EXTRA_OUTPUT the camera writes the full picture into that file instead of
                // returning a thumbnail, so onActivityResult finds it through imageFilePath.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * Creates an empty file in the app's external Pictures folder, named like
     * JPEG_<yyyyMMdd_HHmmss>_<random digits>.jpg. It points imageFilePath at that file before the
     * camera starts.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // getExternalFilesDir can return null when shared storage is unavailable; createTempFile
        // then falls back to the system temporary directory.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );

        imageFilePath = image.getAbsolutePath();  // Update imageFilePath here
        return image;
    }


    /**
     * Routes three results: camera and gallery images both go to the square cropper, and the crop
     * result is scaled and saved as the new upload photo. A result that is not RESULT_OK leaves
     * the shown photo unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // The camera wrote into the file from createImageFile, whose path is still in
            // imageFilePath, and the cropper gets a file URI to it.
            File imgFile = new File(imageFilePath);
            Uri imageUri = Uri.fromFile(imgFile);

            CropImage.activity(imageUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1) // You can adjust the aspect ratio as needed
                    .start(this); // 'this' refers to the activity
        }
        else if (requestCode == GALLERY_IMAGE_PICK_CODE && resultCode == RESULT_OK) {
            // If we are picking an image from the gallery
            Uri selectedImageUri = data.getData();
            // Gallery images go through the same 1:1 crop, starting from the content URI the
            // picker returned.
            CropImage.activity(selectedImageUri)
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setAspectRatio(1, 1) // You can adjust the aspect ratio as needed
                    .start(this);
        }else if (resultCode == RESULT_OK && requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // getActivityResult reads the cropper's result from the returned intent. Its URI
            // points to the cropped image file, whose path is decoded directly below.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            Uri resultUri = result.getUri();
            if (resultUri != null) {
                String filePath = resultUri.getPath();
                // Because the crop is 1:1, scaling to 500×500 keeps the proportions. For example,
                // an 800×800 crop shrinks by 0.625 on both sides, and a smaller crop is enlarged.
                int newWidth = 500; // Desired width
                int newHeight = 500; // Desired height
                Bitmap resizedBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeFile(filePath), newWidth, newHeight, true);

                // Save the resized image to a file
                File resizedFile = saveResizedBitmap(resizedBitmap);
                // imageFilePath switches to the new file only when the file was written, so a
                // failed write keeps the earlier photo for upload.
                if (resizedFile != null) {
                    imageFilePath = resizedFile.getAbsolutePath(); // Update imageFilePath to the new resized image path

                    // Show the cropped and resized image
                    picImage.setImageBitmap(resizedBitmap);
                } else {
                    Toast.makeText(this, "Failed to save resized image", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
            // This branch is checked whatever the request code. The cropper's error is only
            // logged, and the photo stays as it was.
            Exception error = CropImage.getActivityResult(data).getError();
            error.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to resized_image.jpg in the app's external files
     * root, overwriting any earlier crop, and returns null if writing fails. That folder differs
     * from the cache folder LastloadImage writes to, so the two copies never overwrite each other.
     */
    private File saveResizedBitmap(Bitmap bitmap) {
        File resizedFile = null;
        try {
            File storageDir = getExternalFilesDir(null);
            resizedFile = new File(storageDir, "resized_image.jpg");
            FileOutputStream outputStream = new FileOutputStream(resizedFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            outputStream.flush();
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return resizedFile;
    }
}
