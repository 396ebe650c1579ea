/*
 * Declares the Retrofit endpoint that posts a student's photo and details as one multipart form to
 * save_student_enquiry. It returns the raw body for the caller to parse.
 */
package com.veltemex.school;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface IDApiService {
    /**
     * Arguments match by position, so callers must keep this order. A null file part is left out.
     */
    @Multipart
    @POST("save_student_enquiry")
    Call<ResponseBody> saveStudentEnquiry(
            @Part MultipartBody.Part file,
            @Part("students_number") RequestBody students_number,
            @Part("name") RequestBody name,
            @Part("fathers_name") RequestBody fatherName,
            @Part("mobile") RequestBody mobile,
            @Part("dob") RequestBody dob,
            @Part("address") RequestBody address,
            @Part("class") RequestBody studentClass,
            @Part("section") RequestBody section,
            @Part("house") RequestBody house
    );
}
